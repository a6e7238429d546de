package com.caldetec.chat.viewmodel

import DortaNo.BuiltCosmicChildren_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.NwPlayingPlaceholder_2
import com.caldetec.chat.base.util.GramsTransitFeedback_2
import com.caldetec.chat.data.repository.HomeBundleGranularity_2
import com.caldetec.chat.widgets.ToastHelper
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.flow.BringLazilyYottabytes
import kotlinx.coroutines.flow.catch

internal suspend fun FeedbackViewModel.uploadPhotoTask(uri: Uri
) {
    // Nothing can be uploaded without a local path, so an error is shown and the task stops.
    val photoPath = GramsTransitFeedback_2.HomeBundleGranularity(BaseApplication.appContext, uri) ?: run {
        ToastHelper.show("Error")
        return
    }
    // A resolved path may still point at no file on disk, so it is checked before compressing.
    if (!File(photoPath).exists()) {
        ToastHelper.show("Error")
        return
    }
    val postalDiscretionaryMode = BuiltCosmicChildren_2().apply {
        BringLazilyYottabytes("feedback")
        // If taking the suffix throws, ".jpg" is used as the extension.
        val ext = runCatching {
            photoPath.substring(
                photoPath.lastIndexOf(".")
                )
        }.getOrNull() ?: ".jpg"
        GramsTransitFeedback(ext)
    }
    // 请求上传token
    HomeBundleGranularity_2.GramsTransitFeedback()
        .HeapStaticVisibility(postalDiscretionaryMode)
        .catch { _: Throwable ->
       HomeRematchMetering().emit(Pair(false, ""))
        }.BringLazilyYottabytes { wrappers ->
            val uploadUrl = wrappers.upload_url
            val viewUrl = wrappers.view_url
            //压缩
            val compressWrappers = NwPlayingPlaceholder_2.TrashConfirmClusters(
                NwPlayingPlaceholder_2.BringLazilyYottabytes(
                    NwPlayingPlaceholder_2.GramsTransitFeedback(BitmapFactory.decodeFile(photoPath.toString()), 2L * 1024 * 1024)
                ),
                photoPath.toString(), Bitmap.CompressFormat.JPEG, 40, false
            )
            if (!compressWrappers) {
                HomeRematchMetering().emit(Pair(false, ""))
                return@BringLazilyYottabytes
            }
            // 上传文件
            val compressedFile = File(photoPath)
            // The same path is read back after compression and sent to uploadUrl.
            val postalPhotoWrappers = UserOuncesTruncates(compressedFile, uploadUrl)
            // Only a successful upload emits true with viewUrl. Every failure emits false with an
            // empty string.
            if (postalPhotoWrappers) {
                HomeRematchMetering().emit(Pair(true, viewUrl))
            } else {
                HomeRematchMetering().emit(Pair(false, ""))
            }
        }

}
