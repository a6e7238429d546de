// Part of the stand-in for the app's backend (runs and tests on this machine): the fixed content
// the server starts with (built-in roles, interests, FAQ, purchase plans), the images it serves
// for them, and a plain stand-in for the language model that writes the roles' replies.
package standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

internal object StandInContent {

    class RoleSeed(
        val id: String,
        val name: String,
        val gender: Int,
        val interests: List<String>,
        val vip: Boolean,
        val greeting: String,
        val color: Int,
        /** False for the app's default role, which the app ships itself and never lists. */
        val listed: Boolean = true,
    )

    val roles = listOf(
        RoleSeed("10001", "Luna", 2, listOf("music", "travel"), false,
            "Hi, I'm Luna. I just got back from a night walk by the sea. Want to hear about it?", 0x5B7FD6),
        RoleSeed("10002", "Kai", 1, listOf("sports", "games"), false,
            "Hey, Kai here. Up for a match, or just a talk?", 0xD6855B),
        RoleSeed("10003", "Mira", 2, listOf("books", "art"), true,
            "I'm Mira. I keep a sketchbook of the people I meet. May I draw you?", 0xB45BD6),
        RoleSeed("10004", "Orion", 1, listOf("science", "travel"), false,
            "Orion. I map stars for a living. What's on your mind tonight?", 0x3A9E8C),
        RoleSeed("30784561", "Chat Assistant", 0, emptyList(), false,
            "Hello! Ask me anything.", 0x777777, listed = false),
    )

    /** id, title, weight. */
    val interests = listOf(
        Triple("music", "Music", 90), Triple("travel", "Travel", 80), Triple("sports", "Sports", 70),
        Triple("games", "Games", 60), Triple("books", "Books", 50), Triple("art", "Art", 40),
        Triple("science", "Science", 30), Triple("food", "Food", 20),
    )

    class Qa(val question: String, val answer: String, val questionKeywords: List<String>, val answerKeywords: List<String>)

    val faq = linkedMapOf(
        "Account" to listOf(
            Qa("How do I delete my account?", "Open Settings, then Account, then Delete account.",
                listOf("delete", "account"), listOf("settings")),
        ),
        "Subscription" to listOf(
            Qa("How do I cancel my subscription?", "Subscriptions are managed in the store you bought them from.",
                listOf("cancel", "subscription"), listOf("store")),
            Qa("Why can't I see some photos?", "Some photos are for VIP members; an ad can unlock a role.",
                listOf("photo", "see"), listOf("vip")),
        ),
        "Chat" to listOf(
            Qa("Why does a character not answer?", "Check your connection, then tap the message to send it again.",
                listOf("answer", "respond", "reply"), listOf("connection")),
        ),
    )

    /** type to price in dollars, for the default page and for a new user. */
    val plans = listOf("week" to "6.99", "month" to "14.99", "year" to "69.99")
    val newUserPlans = listOf("week" to "2.99", "month" to "9.99", "year" to "49.99")

    /**
     * The language model's stand-in: answers from the user's words and the role's name, falling
     * back on the role's greeting when the text has no word to pick up.
     */
    fun reply(name: String, greeting: String, question: String, turn: Int, again: Boolean): String {
        val q = question.trim().replace(Regex("\\s+"), " ")
        val topic = q.split(Regex("[^\\p{L}\\p{N}']+")).filter { it.length > 3 }
            .maxByOrNull { it.length }?.lowercase()
        val opener = listOf("Mm.", "Oh!", "Well,", "Hey,")[turn % 4]
        val body = when {
            topic == null -> "$opener $greeting"
            q.endsWith("?") -> "You asked \"$q\" As $name, I'd say it depends on what $topic means to you. What do you think?"
            else -> "$opener you said \"$q\". I'm $name, and I could talk about $topic with you all night. Tell me more?"
        }
        return if (again) "Let me put it another way. $body" else body
    }

    /** A small PNG in one color, darker towards the bottom: enough for an image view to show. */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0)
            val shade = 1.0 - 0.5 * y / height
            repeat(width) {
                raw.write(((rgb shr 16 and 0xFF) * shade).toInt())
                raw.write(((rgb shr 8 and 0xFF) * shade).toInt())
                raw.write(((rgb and 0xFF) * shade).toInt())
            }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val packed = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer))
        val header = ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", packed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val typed = type.toByteArray(Charsets.US_ASCII) + data
        val crc = CRC32().apply { update(typed) }
        DataOutputStream(out).apply { writeInt(data.size); write(typed); writeInt(crc.value.toInt()) }
    }
}
