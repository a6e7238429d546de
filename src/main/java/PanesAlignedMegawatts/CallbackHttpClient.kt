package PanesAlignedMegawatts

import CallRefusedStretchable.CallbackResponse

import CallRefusedStretchable.RequestCallback
import android.os.Handler
import android.os.Looper

import com.bribeza.networklibrary.common.model.BaseResponse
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
class CallbackHttpClient private constructor() {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> post(url: String, request: Any, cls: Class<T>, callback: RequestCallback<T>) {
        post(url, request, cls) { callback.onResponse(it) }
    }

    fun <T> post(url: String, request: Any, cls: Class<T>, callback: (CallbackResponse<T>) -> Unit) {
        val body = gson.toJson(RequestContent.create(request)).toRequestBody(JSON)
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(callback, CallbackResponse<T>(-1, null, e.message ?: ""))
            }

            override fun onResponse(call: Call, response: Response) {
                val answer = runCatching {
                    val type = TypeToken.getParameterized(BaseResponse::class.java, cls).type
                    gson.fromJson<BaseResponse<T>>(response.body?.string(), type)
                }.getOrNull()
                deliver(
                    callback,
                    if (answer == null) CallbackResponse<T>(-1, null, "HTTP ${response.code}")
                    else CallbackResponse<T>(answer.getCode(), answer.getData(), answer.getMessage())
                )
            }
        })
    }

    private fun <T> deliver(callback: (CallbackResponse<T>) -> Unit, response: CallbackResponse<T>) {
        mainHandler.post { callback(response) }
    }

    companion object {
        private val JSON = "application/json; charset=UTF-8".toMediaType()
        private val INSTANCE: CallbackHttpClient by lazy { CallbackHttpClient() }

        fun getInstance(): CallbackHttpClient = INSTANCE
    }
}
