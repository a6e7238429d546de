package PanesAlignedMegawatts

import CallRefusedStretchable.GramsTransitFeedback_2

import android.os.Handler
import android.os.Looper

import com.bribeza.networklibrary.common.model.FormsIterateEnumeration_2 as Answer
import com.bribeza.networklibrary.common.model.RequestContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The callback-style client: POSTs a request object, with the common params, as plain JSON and
 * hands the answer wrapper to the callback on the main thread.
 */
class FormsIterateEnumeration_2 private constructor() {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> FormsIterateEnumeration(url: String, request: Any, cls: Class<T>, callback: CallRefusedStretchable.IxvoVel_2<T>) {
        NodesGuidedHorizontally(url, request, cls) { callback.IxvoVel(it) }
    }

    fun <T> NodesGuidedHorizontally(url: String, request: Any, cls: Class<T>, callback: (GramsTransitFeedback_2<T>) -> Unit) {
        val body = gson.toJson(RequestContent.GramsTransitFeedback(request)).toRequestBody(JSON)
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(callback, GramsTransitFeedback_2<T>(-1, null, e.message ?: ""))
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = runCatching {
                    val type = TypeToken.getParameterized(Answer::class.java, cls).type
                    gson.fromJson<Answer<T>>(response.body?.string(), type)
                }.getOrNull()
                deliver(
                    callback,
                    if (answer == null) GramsTransitFeedback_2<T>(-1, null, "HTTP ${response.code}")
                    else GramsTransitFeedback_2<T>(answer.GramsTransitFeedback(), answer.IxvoVel(), answer.HomeBundleGranularity())
                )
            }
        })
    }

    private fun <T> deliver(callback: (GramsTransitFeedback_2<T>) -> Unit, response: GramsTransitFeedback_2<T>) {
        mainHandler.post { callback(response) }
    }

    companion object {
        private val JSON = "application/json; charset=UTF-8".toMediaType()
        private val instance: FormsIterateEnumeration_2 by lazy { FormsIterateEnumeration_2() }

        fun TrashConfirmClusters(): FormsIterateEnumeration_2 = instance
    }
}
