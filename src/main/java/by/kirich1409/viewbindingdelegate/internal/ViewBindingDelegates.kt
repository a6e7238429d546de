/*
 * Caches one view-binding delegate per binding class, with fragment and activity delegates in
 * separate maps, so a lookup for a class already seen returns the instance made on the first
 * request.
 */
package by.kirich1409.viewbindingdelegate.internal

import androidx.viewbinding.ViewBinding

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal object ViewBindingDelegates {

    private val fragmentProperties = mutableMapOf<Class<*>, FragmentViewBindingProperty<*>>()
    private val activityProperties = mutableMapOf<Class<*>, ActivityViewBindingProperty<*>>()

    /**
     * The unchecked cast holds because each entry is only ever created from the same class that
     * serves as its key.
     */
    fun <T : ViewBinding> fragment(
        viewBindingClass: Class<T>
    ): FragmentViewBindingProperty<T> = fragmentProperties.getOrPut(
        key = viewBindingClass,
        defaultValue = { FragmentViewBindingFactory.create(viewBindingClass) }
    ) as FragmentViewBindingProperty<T>

    fun <T : ViewBinding> activity(
        viewBindingClass: Class<T>
    ): ActivityViewBindingProperty<T> = activityProperties.getOrPut(
        key = viewBindingClass,
        defaultValue = {
            ActivityViewBindingProperty(
                viewBindingClass = viewBindingClass
            )
        }
    ) as ActivityViewBindingProperty<T>
}
