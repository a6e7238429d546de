// Shims: the scrambled names that the app uses for Glide 4.16 (com.bumptech.glide): the Glide
// entry points (Glide.with for a view, a context or an activity) and the request-chain members the
// app calls in many places (asBitmap, load, placeholder, error, apply, listener, into).
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

/** Glide's static entry points. */
object GramsTransitFeedback_2 {
    fun UserOuncesTruncates(view: View): RequestManager = Glide.with(view)

    fun BuiltCosmicChildren(context: Context): RequestManager = Glide.with(context)

    fun BedCameraResponds(activity: FragmentActivity): RequestManager = Glide.with(activity)
}

/** RequestManager.asBitmap(). */
fun RequestManager.TrashConfirmClusters(): RequestBuilder<Bitmap> = asBitmap()

/** RequestBuilder.load(Object): a url, a file or a uri. */
fun <T> RequestBuilder<T>.WhiteCarrierDescribes(model: Any?): RequestBuilder<T> = load(model)

/** RequestBuilder.placeholder(resId). */
fun <T> RequestBuilder<T>.BevelClosingVariables(@DrawableRes resId: Int): RequestBuilder<T> = placeholder(resId)

/** RequestBuilder.error(resId). */
fun <T> RequestBuilder<T>.NodesGuidedHorizontally(@DrawableRes resId: Int): RequestBuilder<T> = error(resId)

/** RequestBuilder.apply(options). */
fun <T> RequestBuilder<T>.IxvoVel(options: BaseRequestOptions<*>): RequestBuilder<T> = apply(options)

/** RequestBuilder.listener(listener). */
fun <T> RequestBuilder<T>.StaleRenderHectares(requestListener: RequestListener<T>?): RequestBuilder<T> = listener(requestListener)

/** RequestBuilder.into(target). */
fun <T, Y : Target<T>> RequestBuilder<T>.BolusPluralParameters(target: Y): Y = into(target)

/** RequestBuilder.into(imageView). */
fun <T> RequestBuilder<T>.PriceRematchAppropriate(view: ImageView): ViewTarget<ImageView, T> = into(view)
