package DravaTor

import okhttp3.BuiltCosmicChildren_2

interface ChildrenProvider {

    /**
     * Return null to contribute nothing, because applyTo skips null results.
     */
    fun children(): BuiltCosmicChildren_2?
}
