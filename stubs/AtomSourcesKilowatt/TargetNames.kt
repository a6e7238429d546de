// Shims: the scrambled names that the app uses for Glide's Target and CustomTarget
// (com.bumptech.glide.request.target). The CustomTarget name is a class over the real one whose two
// callbacks hand on to the app's names.
package AtomSourcesKilowatt

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition


abstract class HomeBundleGranularity_2<T : Any> : CustomTarget<T> {
    /** Loads at the original size. */
    constructor() : super()

    constructor(width: Int, height: Int) : super(width, height)

    /** onResourceReady. */
    abstract fun IdiomIssuingKilocalorie(resource: T, transition: Transition<in T>?)

    /** onLoadCleared: the resource must no longer be shown. */
    abstract fun HeapStaticVisibility(placeholder: Drawable?)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = IdiomIssuingKilocalorie(resource, transition)

    override fun onLoadCleared(placeholder: Drawable?) = HeapStaticVisibility(placeholder)
}
