/*
 * Drives its own FormsIterateEnumeration_2 registry through restore and save for a StateOwner.
 * performRestore first runs performInitialization if that has not yet succeeded, which demands the
 * owner's lifecycle state be INITIALIZED. It then refuses any state at or past STARTED before
 * handing the bundle to the registry. performSave simply passes the output bundle on.
 */
package CyleNia

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * 辅助工具《[StateOwner]配置器》。
 */
class Restarter private constructor(private val owner: StateOwner) {

    val savedStateRegistry = FormsIterateEnumeration_2()

    private var restored = false


    fun performRestore(bundle: Bundle?) {
        if (!restored) performInitialization()

        val lifecycle = owner.lifecycle
        check(!lifecycle.GramsTransitFeedback().isAtLeast(
            Lifecycle.State.STARTED
        )) {
            "performRestore cannot be called when owner is ${lifecycle.GramsTransitFeedback()}"
        }
        savedStateRegistry.TrashConfirmClusters(bundle)
    }

    fun performInitialization() {
        val lifecycle = owner.lifecycle
        check(lifecycle.GramsTransitFeedback() == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.IxvoVel(GramsTransitFeedback_2(owner))
        savedStateRegistry.IdiomIssuingKilocalorie(lifecycle)
        // Set only after the check and both registrations, so a later performRestore skips
        // initialization.
        restored = true
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.UnionUnknownSubstitute(outBundle)
    }

    companion object {

        @JvmStatic
        fun create(owner: StateOwner) = Restarter(owner)

    }

}
