package com.caldetec.chat.data.remote

import DortaNo.BedCameraResponds_2
import DortaNo.BuiltCosmicChildren_2
import DortaNo.DoOnlineAllocated_2
import DortaNo.PlaysRestoreThousands_2
import DortaNo.SerifServiceSurrogate_2

import com.caldetec.chat.data.response.AddFeedbackResponse
import com.caldetec.chat.data.response.AutoFaqListResponse
import com.caldetec.chat.data.response.FeedbackListResponse
import com.caldetec.chat.data.response.UploadUrlResponse
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.IxvoVel
import com.bribeza.networklibrary.common.util.GramsTransitFeedback

import kotlinx.coroutines.flow.Flow

/**
 * Singleton for feedback calls. Each call builds its service fresh and turns one request into one
 * flow.
 */
class FeedbackRemoteDataSource {

    companion object {

        @Volatile
        private var instance: FeedbackRemoteDataSource? = null

        fun getInstance(): FeedbackRemoteDataSource {
            // Rechecked under the lock so two threads racing here still share one instance.
            return instance ?: synchronized(this) {
                instance ?: FeedbackRemoteDataSource().also { instance = it }
            }
        }
    }

    /**
     * The only feedback call with no input; its request is built with no params.
     */
    fun autoFaqList(): Flow<AutoFaqListResponse> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.FormsIterateEnumeration_2::class.java)
            .GramsTransitFeedback(RequestContent.GramsTransitFeedback()).IxvoVel()
    }

    fun addFeedback(param: DortaNo.GramsTransitFeedback_2): Flow<AddFeedbackResponse> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.FormsIterateEnumeration_2::class.java)
            .HomeBundleGranularity(RequestContent.GramsTransitFeedback(param)).IxvoVel()
    }

    fun feedbackList(param: SerifServiceSurrogate_2): Flow<FeedbackListResponse> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.FormsIterateEnumeration_2::class.java)
            .FormsIterateEnumeration(RequestContent.GramsTransitFeedback(param)).IxvoVel()
    }

    /**
     * Ends with GramsTransitFeedback rather than IxvoVel, giving Flow<Unit>, so
     * callers get no response body.
     */
    fun reportFeedback(params: BedCameraResponds_2): Flow<Unit> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.FormsIterateEnumeration_2::class.java)
            .IdiomIssuingKilocalorie(RequestContent.GramsTransitFeedback(params)).GramsTransitFeedback()
    }

    /**
     * Like reportFeedback, no response data reaches the caller, only Unit.
     */
    fun markFeedback(params: PlaysRestoreThousands_2): Flow<Unit> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.FormsIterateEnumeration_2::class.java)
            .IxvoVel(RequestContent.GramsTransitFeedback(params)).GramsTransitFeedback()
    }

    /**
     * Returns a typed model from DaldeVik instead of a class from the response
     * package.
     */
    fun getConfig(param: DoOnlineAllocated_2): Flow<DaldeVik.TrashConfirmClusters_2> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.FormsIterateEnumeration_2::class.java)
            .TrashConfirmClusters(RequestContent.GramsTransitFeedback(param)).IxvoVel()
    }

    /**
     * The only call here built on IdiomIssuingKilocalorie_2 instead of FormsIterateEnumeration_2.
     */
    fun uploadUrl(request: BuiltCosmicChildren_2): Flow<UploadUrlResponse> {
        val service = FilmPrefixInternational.IxvoVel_2
            .IxvoVel(MelroNia.ChatHttpConfig::class.java)
        return service.TrashConfirmClusters(ZenlaNix.IdiomIssuingKilocalorie_2::class.java)
            .IxvoVel(RequestContent.GramsTransitFeedback(request)).IxvoVel()
    }
}
