/*
 * Photo upload takes two calls. uploadPhoto sends the parameters to getSignUrl and returns the raw
 * BaseResponse holding the URL response. uploadPhotoSuspend then sends the local file to a given
 * URL and reports only whether the request succeeded.
 */
package com.caldetec.chat.data.remote

import DortaNo.UploadPhotoUrlParams

import FilmPrefixInternational.HttpManager
import ZenlaNix.UploadApi

import com.caldetec.chat.data.response.UploadPhotoUrlResp
import com.bribeza.networklibrary.common.model.BaseResponse
import com.bribeza.networklibrary.common.model.RequestContent

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.RequestBody.Companion.asRequestBody

class UploadPhotoRemoteDataSource {
  suspend fun uploadPhoto(
      params: UploadPhotoUrlParams
  ): BaseResponse<UploadPhotoUrlResp> {
    return HttpManager
        .client(MelroNia.ChatHttpConfig::class.java)
        .create(UploadApi::class.java)
        .getSignUrl(RequestContent.create(params))
  }

  suspend fun uploadPhotoSuspend(url: String, filePath: String): Boolean {
    // Only this method calls install before building the client.
    MelroNia.ChatHttpConfig.install()
    // execute is a blocking call, so it runs on Dispatchers.IO rather than on the caller's thread.
    return withContext(Dispatchers.IO) {
      // The result is true only for a successful HTTP status. The response body is never read.
      HttpManager
          .client(MelroNia.ChatHttpConfig::class.java)
          .create(UploadApi::class.java)
          .uploadToSignUrl(
              "1,${1024 * 1024 * 2}",
              url,
              File(filePath).asRequestBody(),
          )
          .execute()
          .isSuccessful
    }
  }

  companion object
}
