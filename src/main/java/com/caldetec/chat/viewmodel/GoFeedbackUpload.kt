/*
 * Fetches an upload URL and a view URL for a feedback JPEG from UploadRepository, then uploads the
 * picked image. The image at uri is resolved to a path, shrunk, re-encoded into the cache and sent
 * with uploadFile. On success the view URL is appended to _uploadedUrls.
 */
package com.caldetec.chat.viewmodel

import DortaNo.UploadKeyBuilder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.caldetec.chat.base.util.UriUtils
import com.caldetec.chat.data.repository.UploadRepository
import com.caldetec.chat.data.response.UploadUrlResponse
import com.bribeza.base.util.LogUtils
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

private suspend fun FeedbackViewModel.goFeedbackUpload(
    context: Context,
    uri: Uri,
    index: Int
) {
    val uploadRepository = UploadRepository.instance()
    val suffix = ".jpg"
    val request = UploadKeyBuilder()
    request.setPrefix("feedback")
    request.setSuffix(suffix)
    // Each response the flow emits runs the whole path-resolve, compress, save and upload chain.
    // An error from the URL request is dropped by the empty catch, so nothing is added and the
    // caller is not told.
    uploadRepository.getUploadUrl(request)
        .catch { }
        .collect { response: UploadUrlResponse ->
            val uploadUrl = response.upload_url
            val viewUrl = response.view_url
            val filePath = UriUtils.HomeBundleGranularity(context, uri)
            // A null path ends this upload quietly, with no log and no URL recorded.
            if (filePath != null) {
                val bitmap = BitmapFactory.decodeFile(filePath)
                // The limit is 2 * 1024 * 1024 = 2,097,152 bytes for compressBySize. Its bytes are
                // decoded back into a bitmap so ImageUtils.save can write them.
                val maxSize = 1024 * 1024 * 2L
                val compressedBitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressBySize(bitmap, maxSize))
                val compressFormat = Bitmap.CompressFormat.JPEG
                // Writes the compressed bitmap at JPEG quality 30 to a copy in the cache, so the
                // user's own file at filePath stays as it was.
                val file = File(context.cacheDir, "feedback_upload_$index$suffix")
                val ok = ImageUtils.save(
                    compressedBitmap,
                    file.path,
                    compressFormat,
                    30,
                    false
                )
                if (ok) {
                    // viewUrl is added only when both the save and uploadFile return true, so
                    // _uploadedUrls lists only images that were uploaded. index is used only in
                    // the cache file name and the log.
                    val result = uploadFile(file, uploadUrl)
                    if (result) {
                        _uploadedUrls.add(viewUrl)
                        LogUtils.d(
                            FeedbackViewModel::class.java.simpleName,
                            "完成第${index}张"
                        )
                    }
                }
            }
        }
}
