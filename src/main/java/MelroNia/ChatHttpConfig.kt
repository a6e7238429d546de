/*
 * Supplies the chat HttpConfig: a lazily built OkHttpClient.Builder plus a base URL from
 * ServerConfig. Its first interceptor makes a random 16-character value per request, sends it in
 * X-Yolo-Auth and passes it as the iv to AesCipher, which encrypts JSON POST bodies into Base64
 * text signed with the session secret. A response carrying its own X-Yolo-Auth header has its body
 * decoded and decrypted with that value. A second interceptor logs full bodies through the same
 * decryption. install registers the Retrofit builder under the key getKey returns.
 */
package MelroNia

import ClipsActualTranslating.AesCipher
import FilmPrefixInternational.HttpConfig
import IxbeNo.RetrofitBuilderStore
import NoiseReportsTelephony.HmacSigner
import UpperPaletteKilocalorie.ServerConfig
import android.text.TextUtils
import android.util.Base64

import com.blankj.utilcode.util.AwakePersonExposure_2
import com.blankj.utilcode.util.GsonUtils
import com.bribeza.networklibrary.http.retrofit.adapter.flow.FlowCallAdapterFactory
import com.google.gson.GsonBuilder
import com.bribeza.networklibrary.common.util.RandomStrings
import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.http.gson.KotlinJsonTypeAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.ResponseBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.BodyDecryptor
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class ChatHttpConfig : HttpConfig {

    /**
     * Cached after the first getOkHttpBuilder call, so interceptors are added only once and later
     * calls return the same builder.
     */
    private var builder: OkHttpClient.Builder? = null

    /**
     * Timeouts are in milliseconds and read only when the builder is first built: 10000L is 10
     * seconds, the write and read values 30 seconds.
     */
    private var connectTimeout = 10000L

    private var writeTimeout = 30000L

    private var readTimeout = 30000L

    //---------------------------------------------------------------------------------------------
    // region 接口定义
    //---------------------------------------------------------------------------------------------

    override fun getKey(): String = "chat_http_key"

    /**
     * configure runs after both interceptors are added, and its result is what gets cached.
     */
    override fun getOkHttpBuilder(): OkHttpClient.Builder {
        if (builder == null) {
            builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(object : Interceptor {
                    // Added first, so it is the outer interceptor: it rewrites the request before
                    // proceed and the response after it.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        //---------------------------------------------------------------------
                        // region 构造请求
                        //---------------------------------------------------------------------

                        val request = chain.request()
                        val requestBody = request.body
                        val requestBuilder = request.newBuilder()

                        var finalRequest: Request
                        val interfaceIv = RandomStrings.alphanumeric(16)
                        // Only POST requests whose body content type equals MediaTypes.json() are
                        // encrypted; other requests keep their body and still get the two headers
                        // below.
                        if (request.method == "POST" && requestBody != null && requestBody.contentType() == MediaTypes.json()) {
                            val requestBuffer = okio.Buffer()

                            // 加密接口参数
                            requestBody.writeTo(requestBuffer)
                            // The body is read as UTF-8 text, so the plaintext encrypted is the
                            // JSON string itself.
                            val requestBufferBytes = requestBuffer.readByteString().utf8()
                            val encryptedBodyBytes = encryptBytes(requestBufferBytes, interfaceIv)
                            // Base64.DEFAULT inserts line breaks every 76 characters plus a
                            // trailing newline, and that exact text is both signed and sent.
                            val encryptedBody = Base64.encodeToString(encryptedBodyBytes, Base64.DEFAULT)

                            // 修改请求头
                            val authorization = HmacSigner.sign(
                                encryptedBody,
                                secret()
                            ) ?: ""
                            // A null signature becomes an empty string, so no Authorization header
                            // is added, yet the encrypted body is still sent.
                            if (!TextUtils.isEmpty(authorization)) {
                                requestBuilder.addHeader("Authorization", authorization)
                            }

                            // 修改请求体
                            requestBuilder.post(encryptedBody.toRequestBody(MediaTypes.json()))
                        }
                        // Added for every request regardless of method or body.
                        requestBuilder.addHeader("X-Yolo-Auth", interfaceIv)
                        requestBuilder.addHeader("x-token", token())
                        finalRequest = requestBuilder.build()

                        // endregion

                        //---------------------------------------------------------------------
                        // region 解密返回
                        //---------------------------------------------------------------------

                        var response = chain.proceed(finalRequest)
                        // The response's own X-Yolo-Auth value, not the request's, is the iv for
                        // decryption; without it the response passes through unchanged.
                        val iv = response.header("X-Yolo-Auth") ?: ""

                        if (!TextUtils.isEmpty(iv)) {
                            val body = response.body
                            if (body != null) {
                                // body.bytes() consumes the original body, so it is replaced by
                                // the decrypted text with the same content type; a null decrypt
                                // result gives an empty body.
                                val decryptedString = decryptString(iv, body.bytes()) ?: ""
                                val responseBuilder = response.newBuilder()
                                val decryptedBody = decryptedString.toResponseBody(body.contentType())
                                val stringBuilder = responseBuilder.body(decryptedBody)
                                response = stringBuilder.build()
                            }
                        }

                        // endregion

                        return response
                    }
                })
                .addInterceptor(
                    HttpLoggingInterceptor(object :
                        BodyDecryptor {
                        // The logging interceptor sits inside the first one, so it sees the
                        // encrypted request and the raw response, hence this decryptor.
                        override fun decrypt(initVector: String, encrypted: ByteArray): String = decryptString(initVector, encrypted) ?: ""
                    })
                        .setLevel(HttpLoggingInterceptor.Level.BODY)
                )
            // configure returns its argument unchanged here, so this keeps the same builder.
            builder = configure(builder!!)
        }
        return builder!!
    }

    /**
     * Ignores cls, so every service interface gets the same base URL.
     */
    override fun getBaseUrl(cls: Class<*>): String = ServerConfig.getBaseUrl()

    override fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    //---------------------------------------------------------------------------------------------
    // endregion

    //---------------------------------------------------------------------------------------------
    // region 辅助方法
    //---------------------------------------------------------------------------------------------

    private fun encryptBytes(input: String, iv: String): ByteArray = AesCipher.encrypt(AwakePersonExposure_2.IxvoVel(), iv, input)

    /**
     * Base64-decodes the raw bytes before AES decryption, matching the Base64 text sent on the
     * request side; both directions use the key from AwakePersonExposure_2.IxvoVel().
     */
    private fun decryptString(iv: String, encrypted: ByteArray): String? = AesCipher.decrypt(AwakePersonExposure_2.IxvoVel(), iv,
        Base64.decode(encrypted, Base64.DEFAULT))

    /**
     * Read on every request, so a new session token or secret applies to the next call without
     * rebuilding the client.
     */
    private fun token() = ServerConfig.getSession().getToken()

    private fun secret() = ServerConfig.getSession().getSecret()

    //---------------------------------------------------------------------------------------------
    // endregion

    //---------------------------------------------------------------------------------------------
    // region 静态方法
    //---------------------------------------------------------------------------------------------

    companion object {

        // Registers the client under "chat_http_key", which must equal getKey. The same Gson
        // instance, with the custom number strategy, is passed both to GsonUtils
        // and to the converter.
        fun install() {
            // Numbers read into Object or untyped map values go through SafeNumberStrategy, so 5
            // becomes Int rather than Gson's default Double.
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(KotlinJsonTypeAdapterFactory.create(true))
                .setObjectToNumberStrategy(BelsaZo.SafeNumberStrategy())
                .create()
            GsonUtils.setGsonDelegate(gson)

            // No base URL or client is set on this Retrofit.Builder here.
            RetrofitBuilderStore.register(
                "chat_http_key",
                Retrofit.Builder()
                    .addConverterFactory(
                        retrofit2.converter.gson.GsonConverterFactory.create(gson)
                    )
                    .addCallAdapterFactory(
                        FlowCallAdapterFactory.create()
                    )
            )
        }

    }

    //---------------------------------------------------------------------------------------------
    // endregion

}
