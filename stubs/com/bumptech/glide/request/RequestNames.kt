// Shims: the scrambled names that the app uses for Glide's RequestOptions and RequestListener. The
// listener name is an interface over the real one whose two callbacks hand on to the app's names.
package com.bumptech.glide.request

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target


interface UnionUnknownSubstitute_2<R> : RequestListener<R> {
    /** onLoadFailed: true when the failure was handled here. */
    fun TrashConfirmClusters(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean

    /** onResourceReady: true when the resource was handled here (the target then gets nothing). */
    fun IxvoVel(resource: R, model: Any, target: Target<R>, dataSource: DataSource, isFirstResource: Boolean): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean =
        TrashConfirmClusters(e, model, target, isFirstResource)

    override fun onResourceReady(
        resource: R & Any, model: Any, target: Target<R>, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean = IxvoVel(resource, model, target, dataSource, isFirstResource)
}
