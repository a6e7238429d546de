package com.caldetec.chat.data.remote

import DortaNo.DoEditorsRegistered_2

import ZenlaNix.UnionUnknownSubstitute_2

import com.caldetec.chat.data.response.UploadPhotoUrlResp
import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2
import com.bribeza.networklibrary.common.model.RequestContent

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Unlike the other remote sources, this class has no getInstance, and its companion object is
 * empty.
 */
class UploadPhotoRemoteDataSource {
  suspend fun uploadPhoto(
      params: DoEditorsRegistered_2
  ): FormsIterateEnumeration_2<UploadPhotoUrlResp> {
    return FilmPrefixInternational.IxvoVel_2
        .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        .TrashConfirmClusters(UnionUnknownSubstitute_2::class.java)
        .GramsTransitFeedback(RequestContent.GramsTransitFeedback(params))
  }

  suspend fun uploadPhotoSuspend(url: String, filePath: String): Boolean {
    MelroNia.ChatHttpConfig.install()
    return withContext(Dispatchers.IO) {
      // 1024 * 1024 * 2 is 2097152, so the first argument is the string "1,2097152". The file body
      // has no media type and is read only when the request is written.
      FilmPrefixInternational.IxvoVel_2
          .IxvoVel(MelroNia.ChatHttpConfig::class.java)
          .TrashConfirmClusters(UnionUnknownSubstitute_2::class.java)
          .IxvoVel(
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
