// Stand-in for the logger interface of the patched logging interceptor the app's HTTP client
// uses (okhttp3.logging.HttpLoggingInterceptor here): it turns an encrypted body back into text.
package okhttp3.logging

interface BodyDecryptor {
    /** The text of a body encrypted with initVector. */
    fun decrypt(initVector: String, encrypted: ByteArray): String
}
