/*
 * Builds POST requests for the translate and chat-stream endpoints, each with a Gson-encoded
 * RequestContent body, and sends them through one lazily built OkHttp client. That client's
 * AuthInterceptor encrypts JSON POST bodies with a fresh random string, Base64-encodes them and
 * signs the result with the session secret. It then tags every request with auth headers.
 */
package com.caldetec.chat.help

import ClipsActualTranslating.AesCipher
import DortaNo.ChatStreamParams
import DortaNo.TextTranslateParams

import NoiseReportsTelephony.HmacSigner
import UpperPaletteKilocalorie.ServerConfig
import com.blankj.utilcode.util.AwakePersonExposure_2
import com.blankj.utilcode.util.GsonUtils
import com.bribeza.networklibrary.common.model.RequestContent
import com.bribeza.networklibrary.common.util.RandomStrings
import com.bribeza.networklibrary.common.util.MediaTypes

import android.text.TextUtils
import android.util.Base64

import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object StreamHttpClient {

    /**
     * Created on first access and shared afterwards; lazy's default mode synchronizes that first
     * creation across threads.
     */
    val client by lazy { buildClient() }

    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .writeTimeout(120000L, TimeUnit.MILLISECONDS)
            .readTimeout(120000L, TimeUnit.MILLISECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .retryOnConnectionFailure(true)
            .addInterceptor(AuthInterceptor())
            .build()
    }

    fun translateRequest(params: TextTranslateParams): Request {
        val paramsStr = GsonUtils.toJson(RequestContent.Companion.create(params))
        return Request.Builder()
            .url("${ServerConfig.getBaseUrl()}/api/v1/conversation/translate")
            .post(
                paramsStr.toRequestBody(MediaTypes.json())
            )
            .build()
    }

    fun streamRequest(params: ChatStreamParams): Request {
        val paramsStr = GsonUtils.toJson(RequestContent.Companion.create(params))
        // This header differs from the body's own JSON media type, and the interceptor tests the
        // body type, so this body is still encrypted.
        return Request.Builder()
            .url("${ServerConfig.getBaseUrl()}/api/v2/chat/chat_stream")
            .addHeader("Content-Type", "application/octet-stream")
            .post(
                paramsStr.toRequestBody(MediaTypes.json())
            )
            .build()
    }

    /**
     * 符合类型的 POST 请求体在这里加密并签名，所有请求都附带鉴权头
     */
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val requestBody = request.body
            val requestBuilder = request.newBuilder()
            // A new value for each request; the same string goes to AesCipher.encrypt and into the
            // X-Yolo-Auth header.
            val authStr = RandomStrings.alphanumeric(16)
            if (request.method == "POST") {
                val contentType = requestBody?.contentType()
                // An equality check, so a body whose media type is not exactly MediaTypes.json()
                // is sent unchanged.
                if (requestBody != null && contentType != null && contentType == MediaTypes.json()) {
                    val buffer = okio.Buffer()
                    requestBody.writeTo(buffer)
                    val body = buffer.readByteString().utf8()
                    val encrypt = AesCipher.encrypt(AwakePersonExposure_2.IxvoVel(), authStr, body)
                    val finalBody = Base64.encodeToString(encrypt, Base64.DEFAULT)
                    // A null signature becomes empty, and then no Authorization header is added,
                    // though the body is still replaced.
                    val token = HmacSigner.sign(finalBody, ServerConfig.getSession().getSecret()) ?: ""
                    if (!TextUtils.isEmpty(token)) {
                        requestBuilder.addHeader("Authorization", token)
                    }
                    requestBuilder.post(
                        finalBody.toRequestBody(
                            MediaTypes.json()
                        )
                    )
                }
            }
            // Added to every request, GET or unencrypted POST included; addHeader appends, so any
            // existing header of the same name stays.
            requestBuilder
                .addHeader("X-Yolo-Auth", authStr)
                .addHeader("x-token", ServerConfig.getSession().getToken())
            return chain.proceed(requestBuilder.build())
        }
    }
}
