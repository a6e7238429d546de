/*
 * Uploads a user's avatar image and then records its public address. uploadAvatar gets an
 * upload/view URL pair from UploadUrlRepository, shrinks and rewrites the image file in place,
 * PUTs it with putFileToGoogle, then passes the view URL to updatePreference. Each outcome is
 * emitted on resultFlow: (false, "") on any failure, or (true, viewUrl) on success. A result
 * emitted while nothing collects resultFlow is not kept.
 */
package com.caldetec.chat.viewmodel

import DortaNo.UploadUrlParams
import DortaNo.UpdateAvatarParams
import WantsReleaseServices.UserStore
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.data.repository.UploadUrlRepository
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.OkHttpClient
import kotlinx.coroutines.flow.catch

class UserProfileViewModel : ViewModel() {
    // broadcast flow
    val resultFlow = MutableSharedFlow<Pair<Boolean, String>>()

    /**
     * Sends the new avatar URL to the server. For each value the update flow emits, the URL is
     * saved to UserStore before success is reported; any error emits a failure instead.
     */
    private suspend fun updatePreference(avatarUrl: String) {
        val netParam = UpdateAvatarParams()
        netParam.updateAvatarUrl(avatarUrl)

        UserRepository.getInstance().updateAvatar(netParam)
            .catch { _: Throwable ->
                // failure
                resultFlow.emit(Pair(false, ""))
            }
            .collect {
                // success
                UserStore.saveAvatar(avatarUrl)
                resultFlow.emit(Pair(true, avatarUrl))
            }
    }

    /**
     * Returns true only for a 2xx response; network or I/O errors are recorded in Crashlytics and
     * give false. The call blocks, so it must run off the main thread, as uploadAvatar does on
     * Dispatchers.IO.
     */
    suspend fun putFileToGoogle(file: File, url: String): Boolean {
        val client = okhttp3.OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()

        val requestBody = okhttp3.RequestBody.Companion
            .run { file.asRequestBody(null) }
        // The length-range header makes the storage server accept only bodies of 1 to 2097152
        // bytes (2 MiB), the same limit used for compression in uploadAvatar.
        val request: Request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "application/octet-stream")
            .addHeader("X-Goog-Content-Length-Range", "1,2097152")
            .put(requestBody)
            .build()

        return try {
            var response = client.newCall(request).execute()

            // use closes the response once its status has been read.
            response.use { it.isSuccessful }
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            false
        }
    }

    fun uploadAvatar(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val netParam = UploadUrlParams()
            netParam.updatePrefix("user_avatar")

            // For "/img/a.png" this gives ".png". With no dot, lastIndexOf returns -1, substring
            // throws, and ".jpg" is used.
            val idx = try {
                filePath.substring(filePath.lastIndexOf("."))
            } catch (e: Throwable) {
                null
            } ?: ".jpg"
            netParam.updateSuffix(idx)

            UploadUrlRepository.getInstance().getUploadUrl(netParam)
                .catch { _: Throwable ->
                    // failure
                    resultFlow.emit(Pair(false, ""))
                }
                .collect {
                    // success
                    val uploadUrl = it.upload_url
                    val viewUrl = it.view_url

                    val bitmap = BitmapFactory.decodeFile(filePath.toString())
                    // The image is compressed to at most 2097152 bytes, then overwritten at
                    // filePath as a quality-40 JPEG, so the original file is replaced before
                    // upload.
                    val resizedBitmap = ImageUtils.bytes2Bitmap(
                        ImageUtils.compressByQuality(bitmap, 2097152L)
                    )
                    if (!ImageUtils.save(
                            resizedBitmap,
                            filePath.toString(),
                            Bitmap.CompressFormat.JPEG,
                            40,
                            false
                        )
                    ) {
                        resultFlow.emit(Pair(false, ""))
                    } else {
                        // upload path: it.upload_url
                        if (putFileToGoogle(File(filePath), uploadUrl)) {
                            // viewpath: it.view_url
                            updatePreference(viewUrl)
                        } else {
                            resultFlow.emit(Pair(false, ""))
                        }
                    }
                }
        }
    }
}
