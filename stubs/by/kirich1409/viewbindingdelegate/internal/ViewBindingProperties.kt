// Stand-in internals of the ViewBindingPropertyDelegate library (see ../ViewBindingDelegate.kt):
// the activity and fragment properties, made by reflection on the binding class and cached per
// owner, so one property object may serve every instance of a page.
package by.kirich1409.viewbindingdelegate.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import java.util.WeakHashMap
import kotlin.reflect.KProperty

/** The binding class's static bind(View). */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> bindView(viewBindingClass: Class<T>, view: View): T =
    viewBindingClass.getMethod("bind", View::class.java).invoke(null, view) as T

/** The binding class's static inflate(inflater, null, false): the root is left unattached. */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> inflateView(viewBindingClass: Class<T>, inflater: LayoutInflater): T =
    viewBindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    ).invoke(null, inflater, null, false) as T

/** Drops [owner]'s binding from [cache] when [lifecycle] is destroyed, then runs the callback. */
internal fun <K, T : ViewBinding> clearOnDestroy(
    lifecycle: Lifecycle, cache: WeakHashMap<K, T>, owner: K, binding: T, onViewDestroyed: (T) -> Unit
) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_DESTROY) return
            source.lifecycle.removeObserver(this)
            if (cache[owner] === binding) cache.remove(owner)
            onViewDestroyed(binding)
        }
    })
}

/**
 * One binding per activity, made on first read and dropped when the activity is destroyed. BIND
 * binds the view set as the activity's content, so it is read only after setContentView.
 */
class ActivityViewBindingProperty<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
    private val createMethod: CreateMethod = CreateMethod.BIND,
    private val onViewDestroyed: (T) -> Unit = {}
) : ViewBindingProperty<ComponentActivity, T> {
    private val bindings = WeakHashMap<ComponentActivity, T>()

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        bindings[thisRef]?.let { return it }
        val binding = when (createMethod) {
            CreateMethod.INFLATE -> inflateView(viewBindingClass, thisRef.layoutInflater)
            CreateMethod.BIND -> {
                val content = thisRef.findViewById<ViewGroup>(android.R.id.content)
                val root = content?.getChildAt(0)
                    ?: error("${viewBindingClass.simpleName}: the activity has no content view yet")
                bindView(viewBindingClass, root)
            }
        }
        bindings[thisRef] = binding
        clearOnDestroy(thisRef.lifecycle, bindings, thisRef, binding, onViewDestroyed)
        return binding
    }
}

/**
 * One binding per fragment view: BIND binds the fragment's current view, and a binding whose root
 * is not that view any more (the view was destroyed and made again) is replaced. INFLATE may be
 * read in onCreateView, before the fragment has a view; its binding is kept for the view made
 * from it.
 */
class FragmentViewBindingProperty<T : ViewBinding>(
    private val viewBindingClass: Class<T>,
    private val createMethod: CreateMethod = CreateMethod.BIND,
    private val onViewDestroyed: (T) -> Unit = {}
) : ViewBindingProperty<Fragment, T> {
    private val bindings = WeakHashMap<Fragment, T>()
    private val watched = WeakHashMap<T, Boolean>()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
        val cached = bindings[thisRef]
        val binding = if (cached != null && (cached.root === view || (view == null && createMethod == CreateMethod.INFLATE))) {
            cached
        } else when (createMethod) {
            CreateMethod.BIND -> bindView(viewBindingClass, thisRef.requireView())
            CreateMethod.INFLATE -> inflateView(viewBindingClass, thisRef.layoutInflater)
        }
        bindings[thisRef] = binding
        // Once the binding's root is the fragment's view, it lives as long as that view.
        if (view != null && binding.root === view && watched.put(binding, true) == null) {
            clearOnDestroy(thisRef.viewLifecycleOwner.lifecycle, bindings, thisRef, binding, onViewDestroyed)
        }
        return binding
    }
}

/** Makes the fragment property for a binding class (bound to the fragment's view). */
object FragmentViewBindingFactory {
    fun <T : ViewBinding> create(viewBindingClass: Class<T>): FragmentViewBindingProperty<T> =
        FragmentViewBindingProperty(viewBindingClass)
}

/** The library's UtilsKt facade: the callback that does nothing when a binding is dropped. */
object UtilsKt {
    fun <T : ViewBinding> emptyVbCallback(): (T) -> Unit = {}
}
