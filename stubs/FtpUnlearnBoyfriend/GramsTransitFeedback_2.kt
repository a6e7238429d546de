// Stand-in for the logger interface of the patched logging interceptor the app's HTTP client
// uses (okhttp3.logging.HttpLoggingInterceptor here): it turns an encrypted body back into text.
package FtpUnlearnBoyfriend

interface GramsTransitFeedback_2 {
    /** The text of a body encrypted with initVector. */
    fun GramsTransitFeedback(initVector: String, encrypted: ByteArray): String
}
