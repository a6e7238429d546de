// Stand-in for the patched OkHttp logging interceptor the app's HTTP client uses: at Level.BODY it
// logs each call's request and response lines and their JSON bodies, decrypted through the given
// logger when the message carries an X-Yolo-Auth IV. Logs go to android.util.Log under "HttpLog".
package okhttp3.logging

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

class HttpLoggingInterceptor(private val logger: BodyDecryptor) : Interceptor {

    enum class Level { NONE, BASIC, BODY }

    @Volatile
    private var level = Level.NONE

    /** Sets the level. */
    fun setLevel(level: Level): HttpLoggingInterceptor = apply { this.level = level }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        log("--> ${request.method} ${request.url}")
        val requestBody = request.body
        if (level == Level.BODY && requestBody != null && requestBody.contentType()?.subtype == "json") {
            val buffer = okio.Buffer()
            requestBody.writeTo(buffer)
            log(text(request.header("X-Yolo-Auth"), buffer.readByteArray()))
        }
        log("--> END ${request.method}")
        val response = chain.proceed(request)
        log("<-- ${response.code} ${response.request.url}")
        if (level == Level.BODY && response.header("Content-Type")?.contains("json") == true) {
            log(text(response.header("X-Yolo-Auth"), response.peekBody(Long.MAX_VALUE).bytes()))
        }
        log("<-- END HTTP")
        return response
    }

    private fun text(iv: String?, body: ByteArray): String =
        if (iv.isNullOrEmpty()) String(body, Charsets.UTF_8) else logger.decrypt(iv, body)

    private fun log(message: String) {
        Log.d("HttpLog", message)
    }
}
