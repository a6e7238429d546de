/*
 * Downloads a file URL as a Flow<ResponseBody> through a DownloadApi service on the
 * MelroNia.ChatHttpConfig client; getInstance shares one lazily created instance.
 */
package com.caldetec.chat.data.remote

import FilmPrefixInternational.HttpManager
import ZenlaNix.DownloadApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

import okhttp3.ResponseBody

class DownloadRemoteDataSource {

    companion object {

        @Volatile
        private var instance: DownloadRemoteDataSource? = null

        fun getInstance(): DownloadRemoteDataSource {
            return instance ?: synchronized(this) {
                instance ?: DownloadRemoteDataSource().also { instance = it }
            }
        }
    }

    fun download(fileUrl: String): Flow<ResponseBody> {
        val service = HttpManager.client(
            MelroNia.ChatHttpConfig::class.java
        )
        // The empty catch emits nothing, so an upstream failure completes the flow with no
        // ResponseBody. Exceptions thrown inside the collector are not caught here.
        return service.create(DownloadApi::class.java)
            .downloadAudio(fileUrl)
            .catch {
                // 忽略下载异常
            }
    }
}
