// Stand-in for the ViewBindingPropertyDelegate library (by.kirich1409.viewbindingdelegate), which
// Maven Central does not serve: own small code with the entry points the app calls. A binding is
// made through its class's static bind(View) / inflate(LayoutInflater, ViewGroup?, Boolean) and
// kept per activity, or per fragment view.
package by.kirich1409.viewbindingdelegate

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.ActivityViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.FragmentViewBindingProperty
import kotlin.properties.ReadOnlyProperty

/** How the binding gets its view: bound to the view already shown, or inflated anew. */
enum class CreateMethod { BIND, INFLATE }

/** A delegated binding property, read through its owner (activity or fragment). */
interface ViewBindingProperty<in R : Any, out T : ViewBinding> : ReadOnlyProperty<R, T>

inline fun <reified T : ViewBinding> ComponentActivity.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<ComponentActivity, T> = ActivityViewBindingProperty(T::class.java, createMethod)

inline fun <reified T : ViewBinding> Fragment.viewBinding(
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<Fragment, T> = viewBinding(T::class.java, createMethod)

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingClass: Class<T>,
    createMethod: CreateMethod = CreateMethod.BIND
): ViewBindingProperty<Fragment, T> = FragmentViewBindingProperty(viewBindingClass, createMethod)

/** The library's class-based entry point for activities, with a callback run when the binding is dropped. */
object ReflectionActivityViewBindings {
    fun <T : ViewBinding> viewBinding(
        activity: ComponentActivity,
        viewBindingClass: Class<T>,
        createMethod: CreateMethod,
        onViewDestroyed: (T) -> Unit
    ): ViewBindingProperty<ComponentActivity, T> =
        ActivityViewBindingProperty(viewBindingClass, createMethod, onViewDestroyed)
}
