package com.caldetec.chat.data.repository

import DortaNo.UploadUrlParams
import com.caldetec.chat.data.remote.FeedbackRemoteDataSource
import kotlinx.coroutines.flow.Flow

/**
 * The upload addresses for a file (the user's avatar, a feedback photo): /api/v1/upload/sign_url
 * answers where to PUT the file (upload_url) and where it is seen afterwards (view_url).
 */
class UploadUrlRepository private constructor() {

    fun getUploadUrl(request: UploadUrlParams): Flow<com.caldetec.chat.data.response.UploadUrlResponse> =
        FeedbackRemoteDataSource.getInstance().uploadUrl(request)

    companion object {
        private val INSTANCE by lazy { UploadUrlRepository() }

        fun getInstance(): UploadUrlRepository = INSTANCE
    }
}
