/*
 * Resolves a picked Uri to a local file, requests an upload URL for it, compresses the image in
 * place and uploads it. Request, compression and upload outcomes go to photoUploadResults() as
 * Pair(success, viewUrl), with an empty URL on failure, while path failures only show a toast.
 */
package com.caldetec.chat.viewmodel

import DortaNo.UploadUrlParams
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.caldetec.chat.base.util.UriUtils
import com.caldetec.chat.data.repository.UploadUrlRepository
import com.caldetec.chat.widgets.ToastHelper
import com.bribeza.base.app.BaseApplication
import java.io.File
import kotlinx.coroutines.flow.catch

internal suspend fun FeedbackViewModel.uploadPhotoTask(uri: Uri
) {
    // A null path or a missing file stops here without emitting any result.
    val photoPath = UriUtils.getPath(BaseApplication.appContext, uri) ?: run {
        ToastHelper.show("Error")
        return
    }
    if (!File(photoPath).exists()) {
        ToastHelper.show("Error")
        return
    }
    val uploadUrlParams = UploadUrlParams().apply {
        updatePrefix("feedback")
        // With no dot, lastIndexOf gives -1, substring throws and ".jpg" is used instead;
        // "/x/a.png" yields ".png".
        val ext = runCatching {
            photoPath.substring(
                photoPath.lastIndexOf(".")
                )
        }.getOrNull() ?: ".jpg"
        updateSuffix(ext)
    }
    // 请求上传token
    UploadUrlRepository.getInstance()
        .getUploadUrl(uploadUrlParams)
        .catch { _: Throwable ->
       photoUploadResults().emit(Pair(false, ""))
        }.collect { wrappers ->
            val uploadUrl = wrappers.upload_url
            val viewUrl = wrappers.view_url
            //压缩
            val compressWrappers = ImageUtils.save(
                ImageUtils.bytes2Bitmap(
                    ImageUtils.compressByQuality(BitmapFactory.decodeFile(photoPath.toString()), 2L * 1024 * 1024)
                ),
                photoPath.toString(), Bitmap.CompressFormat.JPEG, 40, false
            )
            if (!compressWrappers) {
                photoUploadResults().emit(Pair(false, ""))
                return@collect
            }
            // 上传文件
            val compressedFile = File(photoPath)
            // This is the source path, so the compressed file written above is what gets uploaded.
            val postalPhotoWrappers = putFile(compressedFile, uploadUrl)
            if (postalPhotoWrappers) {
                photoUploadResults().emit(Pair(true, viewUrl))
            } else {
                photoUploadResults().emit(Pair(false, ""))
            }
        }

}
