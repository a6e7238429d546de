/*
 * Lazily creates one shared upload-photo remote source on its first use.
 */
package com.caldetec.chat.data.repository

import com.caldetec.chat.data.remote.UploadPhotoRemoteDataSource

/**
 * Holds one lazily created, shared [UploadPhotoRemoteDataSource].
 */
class UploadPhotoSourceHolder {
    companion object {
        @Volatile private var source: UploadPhotoRemoteDataSource? = null

        /**
         * The check under the lock stops concurrent first calls from creating two sources.
         */
        fun provide(): UploadPhotoRemoteDataSource = source ?: synchronized(this) {
            source ?: UploadPhotoRemoteDataSource().also { source = it }
        }
    }
}
