/*
 * Wraps the feedback and FAQ endpoints plus upload URL signing, and each method returns a Flow.
 * Every call gets the MelroNia.ChatHttpConfig client from HttpManager, creates an API service and
 * wraps its argument in RequestContent. Five calls that yield a response model end in dataOrThrow,
 * and the two that yield Flow<Unit> end in asCompletion. The only state is the shared instance, so
 * this class imposes no order between calls.
 */
package com.caldetec.chat.data.remote

import DaldeVik.FeedbackUnreadResponse
import DortaNo.AddFeedbackParams
import DortaNo.FeedbackSolvedParams
import DortaNo.UploadUrlParams
import DortaNo.FeedbackUnreadParams
import DortaNo.FeedbackParams
import DortaNo.FeedbackListParams

import FilmPrefixInternational.HttpManager
import ZenlaNix.FeedbackApi
import ZenlaNix.UploadUrlApi
import com.caldetec.chat.data.response.AddFeedbackResponse
import com.caldetec.chat.data.response.AutoFaqListResponse
import com.caldetec.chat.data.response.FeedbackListResponse
import com.caldetec.chat.data.response.UploadUrlResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.dataOrThrow
import com.bribeza.networklibrary.common.util.asCompletion

import kotlinx.coroutines.flow.Flow

class FeedbackRemoteDataSource {

    companion object {

        @Volatile
        private var instance: FeedbackRemoteDataSource? = null

        fun getInstance(): FeedbackRemoteDataSource {
            // Double-checked locking over the @Volatile field: the lock is taken only while no
            // instance exists. The recheck inside it stops concurrent first calls from creating
            // two instances.
            return instance ?: synchronized(this) {
                instance ?: FeedbackRemoteDataSource().also { instance = it }
            }
        }
    }

    /**
     * The only method here without a parameter; getAutoFaqList receives a RequestContent.create()
     * built without arguments.
     */
    fun autoFaqList(): Flow<AutoFaqListResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(FeedbackApi::class.java)
            .getAutoFaqList(RequestContent.create()).dataOrThrow()
    }

    /**
     * Wraps AddFeedbackParams in the body for addQa. The FeedbackApi endpoints say Qa where these
     * methods say Feedback, as feedbackList maps to getQaList.
     */
    fun addFeedback(param: AddFeedbackParams): Flow<AddFeedbackResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(FeedbackApi::class.java)
            .addQa(RequestContent.create(param)).dataOrThrow()
    }

    fun feedbackList(param: FeedbackListParams): Flow<FeedbackListResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(FeedbackApi::class.java)
            .getQaList(RequestContent.create(param)).dataOrThrow()
    }

    /**
     * Ends with asCompletion rather than dataOrThrow, giving Flow<Unit>, so
     * callers get no response body.
     */
    fun reportFeedback(params: FeedbackSolvedParams): Flow<Unit> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(FeedbackApi::class.java)
            .markQaSolved(RequestContent.create(params)).asCompletion()
    }

    /**
     * Posts FeedbackParams to sendFeedback. The flow carries only Unit, so a collector can tell
     * success only from how the flow ends.
     */
    fun markFeedback(params: FeedbackParams): Flow<Unit> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(FeedbackApi::class.java)
            .sendFeedback(RequestContent.create(params)).asCompletion()
    }

    /**
     * Returns a typed model from DaldeVik instead of a class from the response
     * package.
     */
    fun getConfig(param: FeedbackUnreadParams): Flow<FeedbackUnreadResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(FeedbackApi::class.java)
            .getQaUnread(RequestContent.create(param)).dataOrThrow()
    }

    /**
     * The only call here built on UploadUrlApi instead of FeedbackApi.
     */
    fun uploadUrl(request: UploadUrlParams): Flow<UploadUrlResponse> {
        val service = HttpManager
            .client(MelroNia.ChatHttpConfig::class.java)
        return service.create(UploadUrlApi::class.java)
            .getSignUrl(RequestContent.create(request)).dataOrThrow()
    }
}
