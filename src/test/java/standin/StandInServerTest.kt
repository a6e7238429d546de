package standin

import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Talks to the stand-in the way the app's client does, with the JDK's crypto (no Android). */
class StandInServerTest {
    private val key = "0123456789abcdef"
    private val secret = "test-secret"
    private val port = ServerSocket(0).use { it.localPort }
    private val server = StandInServer(key, secret)

    @Before
    fun start() = server.start(port)

    @After
    fun stop() = server.stop()

    private fun aes(mode: Int, iv: String, bytes: ByteArray): ByteArray = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray())) }
        .doFinal(bytes)

    private fun hmac(text: String) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        .doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Base64 with line breaks, as android.util.Base64.DEFAULT writes it. */
    private fun post(path: String, json: String, signature: (String) -> String): HttpURLConnection {
        val iv = "abcdefghijklmnop"
        val body = Base64.getMimeEncoder(76, "\n".toByteArray()).encodeToString(aes(Cipher.ENCRYPT_MODE, iv, json.toByteArray()))
        return (URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("X-Yolo-Auth", iv)
            setRequestProperty("x-token", "")
            setRequestProperty("Authorization", signature(body))
            outputStream.use { it.write(body.toByteArray()) }
        }
    }

    @Test
    fun encryptedSignInAnswersEncrypted() {
        val connection = post("/api/v1/login/facebook", """{"ftoken":"fb-token-${"x".repeat(80)}"}""", ::hmac)
        assertEquals(200, connection.responseCode)
        val iv = connection.getHeaderField("X-Yolo-Auth")
        val cipherText = Base64.getMimeDecoder().decode(connection.inputStream.readBytes())
        val answer = JsonParser.parseString(String(aes(Cipher.DECRYPT_MODE, iv, cipherText))).asJsonObject
        assertEquals(0, answer["code"].asInt)
        val data = answer["data"].asJsonObject
        assertEquals(1, data["is_new_user"].asInt)
        assertTrue(data["facebook"].asJsonObject["nickname"].asString.startsWith("Facebook user"))
    }

    @Test
    fun wrongSignatureIsRefused() {
        val connection = post("/api/v1/login/facebook", """{"ftoken":"fb"}""") { hmac(it + "tampered") }
        assertEquals(401, connection.responseCode)
    }
}
