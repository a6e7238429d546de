/*
 * Routes feedback calls to remote sources. File downloads go through the injected download source.
 * The feedback form and the solved-thread calls go to the shared feedback source, which is fetched
 * again on each call. One process-wide instance comes from provide.
 */
package com.caldetec.chat.data.repository

import DortaNo.FeedbackParams
import DortaNo.FeedbackSolvedParams
import com.caldetec.chat.data.remote.DownloadRemoteDataSource
import com.caldetec.chat.data.remote.FeedbackRemoteDataSource

import okhttp3.ResponseBody

import kotlinx.coroutines.flow.Flow

class FeedbackRepository(
    private val remoteDataSource: DownloadRemoteDataSource,
) {

    /**
     * Returns the download source's flow for url unchanged; the body is only read once a caller
     * collects it.
     */
    fun download(url: String): Flow<ResponseBody> =
        remoteDataSource.download(url)

    /** Sends the feedback form (/api/v1/feedback). */
    fun postFeedback(params: FeedbackParams): Flow<Unit> =
        FeedbackRemoteDataSource.getInstance().markFeedback(params)

    /** Closes the support thread as solved (/api/v1/chat/user/qa/solved). */
    fun closeSession(request: FeedbackSolvedParams): Flow<Unit> =
        FeedbackRemoteDataSource.getInstance().reportFeedback(request)

    companion object {
        @Volatile private var instance: FeedbackRepository? = null

        // Only the first call's source is kept. Once the instance exists, a source passed later is
        // ignored.
        fun provide(
            remoteDataSource: DownloadRemoteDataSource = DownloadRemoteDataSource
                .getInstance()
        ): FeedbackRepository = instance ?: synchronized(this) {
            instance ?: FeedbackRepository(remoteDataSource).also { instance = it }
        }
    }
}
