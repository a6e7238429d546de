// A stand-in for the app's backend, for runs and tests on this machine: a plain JDK HttpServer on
// 127.0.0.1 with in-memory state. It speaks the app's wire protocol (signed, AES-encrypted JSON,
// the {code, msg, data} wrapper, the streamed chat reply) and does each path's work in
// StandInBackend. Robolectric tests start it in their own JVM; main(port, key, secret) runs it
// alone. Nobody is VIP unless a test calls setVip.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class StandInServer(private val cipherKey: String, private val signSecret: String) {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val backend = StandInBackend()
    private val random = SecureRandom()
    private var http: HttpServer? = null
    private var threads: ExecutorService? = null

    init {
        require(cipherKey.toByteArray().size in setOf(16, 32)) { "cipherKey must be 16 or 32 bytes" }
        require(signSecret.isNotEmpty()) { "signSecret must not be empty" }
    }

    @Synchronized
    fun start(port: Int) {
        check(http == null) { "already started" }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val pool = Executors.newCachedThreadPool { Thread(it, "standin-http").apply { isDaemon = true } }
        server.executor = pool
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                runCatching { exchange.sendResponseHeaders(500, -1) }
            } finally {
                exchange.close()
            }
        }
        backend.open("http://127.0.0.1:${server.address.port}")
        server.start()
        http = server
        threads = pool
    }

    @Synchronized
    fun stop() {
        http?.stop(0)
        threads?.shutdownNow()
        http = null
        threads = null
    }

    /** The only way anyone becomes VIP here. */
    fun setVip(uid: String, vip: Boolean) = backend.setVip(uid, vip)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        when {
            ex.requestMethod == "GET" && path.startsWith("/files/") -> {
                val file = backend.file(path.removePrefix("/files/"))
                if (file == null) send(ex, 404, TEXT, "no such file") else send(ex, 200, file.first, file.second)
            }
            ex.requestMethod == "PUT" && path.startsWith("/upload/") -> {
                val range = ex.requestHeaders.getFirst("X-Goog-Content-Length-Range")
                send(ex, backend.upload(path.removePrefix("/upload/"), ex.requestBody.readBytes(), range), TEXT, "")
            }
            ex.requestMethod == "GET" && path == "/pay/authorize" -> {
                val page = backend.payPage(query(ex.requestURI.rawQuery).get("state")?.asString.orEmpty())
                if (page == null) send(ex, 404, TEXT, "unknown state") else send(ex, 200, "text/html; charset=utf-8", page)
            }
            else -> api(ex, path)
        }
    }

    private fun api(ex: HttpExchange, path: String) {
        val iv = ex.requestHeaders.getFirst("X-Yolo-Auth")
        val params = when (ex.requestMethod) {
            "GET" -> query(ex.requestURI.rawQuery)
            "POST" -> {
                var text = String(ex.requestBody.readBytes(), Charsets.UTF_8)
                if (iv != null) {
                    val signature = ex.requestHeaders.getFirst("Authorization").orEmpty()
                    if (!MessageDigest.isEqual(signature.toByteArray(), sign(text).toByteArray())) {
                        return send(ex, 401, TEXT, "bad signature")
                    }
                    text = runCatching { decrypt(text, iv) }.getOrNull() ?: return send(ex, 400, TEXT, "cannot decrypt")
                }
                runCatching { JsonParser.parseString(text.ifBlank { "{}" }).asJsonObject }.getOrNull()
                    ?: return answer(ex, iv, Answer(StandInBackend.BAD_INPUT, "body is not a JSON object", null))
            }
            else -> return send(ex, 405, TEXT, "method not allowed")
        }
        val p = Params(params)
        val token = ex.requestHeaders.getFirst("x-token").orEmpty().ifBlank { p.str("token") }
        if (path == "/api/v2/chat/chat_stream") return stream(ex, p, token)
        val result = backend.call(path, p, token) ?: return send(ex, 404, TEXT, "no such path")
        answer(ex, iv, result)
    }

    /** The wrapper as JSON; encrypted under a fresh iv when the request came encrypted. */
    private fun answer(ex: HttpExchange, iv: String?, answer: Answer) {
        val json = gson.toJson(linkedMapOf("code" to answer.code, "msg" to answer.msg, "data" to answer.data))
        if (iv == null) return send(ex, 200, JSON, json)
        val fresh = (1..16).map { IV_CHARS[random.nextInt(IV_CHARS.length)] }.joinToString("")
        ex.responseHeaders.set("X-Yolo-Auth", fresh)
        send(ex, 200, JSON, Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, fresh).doFinal(json.toByteArray())))
    }

    /** The reply as plain text in small flushed chunks, never encrypted. */
    private fun stream(ex: HttpExchange, p: Params, token: String) {
        val reply = try {
            backend.chat(p, token)
        } catch (f: Fail) {
            val status = when (f.code) {
                StandInBackend.NOT_FOUND -> 404
                StandInBackend.NO_TOKEN, StandInBackend.TOKEN_ENDED -> 403
                else -> 400
            }
            return send(ex, status, TEXT, f.message.orEmpty())
        }
        ex.responseHeaders.set("Content-Type", TEXT)
        ex.sendResponseHeaders(200, 0)
        ex.responseBody.use { out ->
            for (piece in reply.split(Regex("(?<= )")).chunked(3)) {
                out.write(piece.joinToString("").toByteArray())
                out.flush()
                Thread.sleep(10)
            }
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, body: String) = send(ex, status, type, body.toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun query(raw: String?) = JsonObject().apply {
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.forEach {
            val pair = it.split('=', limit = 2)
            addProperty(URLDecoder.decode(pair[0], Charsets.UTF_8), URLDecoder.decode(pair.getOrElse(1) { "" }, Charsets.UTF_8))
        }
    }

    /** Lowercase hex HMAC-SHA256 of the body exactly as sent (the Base64 text). */
    private fun sign(text: String): String = Mac.getInstance("HmacSHA256")
        .apply { init(SecretKeySpec(signSecret.toByteArray(), "HmacSHA256")) }
        .doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun cipher(mode: Int, iv: String): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        .apply { init(mode, SecretKeySpec(cipherKey.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray())) }

    /** The MIME decoder skips the line breaks Android's Base64.DEFAULT puts in. */
    private fun decrypt(text: String, iv: String) =
        String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getMimeDecoder().decode(text)))

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private const val TEXT = "text/plain; charset=utf-8"
        private const val IV_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        /** Runs the server alone: port, cipher key, sign secret. */
        @JvmStatic
        fun main(args: Array<String>) {
            require(args.size == 3) { "usage: StandInServer <port> <cipherKey> <signSecret>" }
            StandInServer(args[1], args[2]).start(args[0].toInt())
            println("stand-in backend on http://127.0.0.1:${args[0]}")
            Thread.currentThread().join()
        }
    }
}
