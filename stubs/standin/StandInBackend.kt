// Part of the stand-in for the app's backend (runs and tests on this machine): the in-memory state
// and the work behind each path. StandInServer does the wire (crypto, wrapper, streaming) and
// hands each call here as a flat map of params plus the caller's token.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.security.MessageDigest
import java.security.SecureRandom

/** A wrapper error: code goes into the answer's code, the message into msg. */
internal class Fail(val code: Int, message: String) : Exception(message)

internal class Answer(val code: Int, val msg: String, val data: Any?)

/** The request's params; empty strings, absent keys and nulls read alike. */
internal class Params(private val json: JsonObject) {
    private fun primitive(key: String): JsonPrimitive? = json.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive

    fun has(key: String) = primitive(key) != null || json.get(key)?.isJsonArray == true

    fun str(key: String): String = primitive(key)?.asString.orEmpty()

    fun int(key: String): Int? = long(key)?.toInt()

    fun long(key: String): Long? = primitive(key)?.asString?.trim()?.toDoubleOrNull()?.toLong()

    fun bool(key: String): Boolean? = primitive(key)?.let {
        if (it.isBoolean) it.asBoolean else when (it.asString.trim().lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
    }

    /** A JSON array, or a comma-separated string (how a list looks once flattened into a query). */
    fun list(key: String): List<String> = when (val e = json.get(key)) {
        is JsonArray -> e.map { if (it.isJsonPrimitive) it.asString else it.toString() }
        is JsonPrimitive -> e.asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        else -> emptyList()
    }
}

internal class StandInBackend {
    companion object {
        const val BAD_INPUT = 2
        const val NOT_FOUND = 3
        const val NO_TOKEN = 5
        const val TOKEN_ENDED = 6
    }

    private class Message(val id: String, val sender: String, var content: String)

    private class SupportMessage(val text: String, val image: String, val type: String, val ts: Long)

    private class Account(val uid: String, var visitor: Boolean) {
        val signInProfiles = mutableMapOf<String, Map<String, Any?>>()
        val preference = linkedMapOf<String, Any?>(
            "name" to "", "language" to "", "pronouns" to 0, "gender" to 0, "avatar_url" to "",
            "interests" to listOf<String>(), "favorite_roles" to listOf<String>(),
        )
        val unlocked = mutableSetOf<String>()
        val memories = mutableMapOf<String, String>()
        val roleImages = mutableMapOf<String, String>()
        val customRoles = linkedMapOf<String, MutableMap<String, Any?>>()
        val usedCustomRoles = mutableSetOf<String>()
        val conversations = mutableMapOf<String, MutableList<Message>>()
        val conversationRoles = mutableMapOf<String, String>()
        val photoTurns = mutableMapOf<String, Int>()
        val support = mutableListOf<SupportMessage>()
        var solved = false
        var unread = 0
        val feedback = mutableListOf<Map<String, String>>()
    }

    private class Req(val p: Params, val token: String)

    private val random = SecureRandom()
    private var counter = 100000
    private var base = ""
    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, String>()
    private val endedTokens = mutableSetOf<String>()
    private val links = mutableMapOf<String, String>()
    private val vipSince = mutableMapOf<String, Long>()
    private val roles = linkedMapOf<String, Map<String, Any?>>()
    private val photos = mutableMapOf<String, List<String>>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>()
    private val pendingUploads = mutableMapOf<String, String>()
    private val payStates = mutableMapOf<String, String>()

    /** Builds the role store and its images; URLs point at [base], the server's own address. */
    @Synchronized
    fun open(base: String) {
        this.base = base
        // One short clip (a solid colour, made for this stand-in) is every role's prologue video.
        files["videos/prologue.mp4"] = "video/mp4" to StandInBackend::class.java.getResourceAsStream("prologue.mp4")!!.readBytes()
        for (seed in StandInContent.roles) {
            val dir = "roles/${seed.id}"
            fun image(name: String, w: Int, h: Int, tint: Int = seed.color): String {
                files["$dir/$name.png"] = "image/png" to StandInContent.png(w, h, tint)
                return "$base/files/$dir/$name.png"
            }
            // The chat shows a photo by its preview URL and opens the same URL without "_preview".
            val shots = (1..3).map { n ->
                image("photo_$n", 96, 128, seed.color xor (n * 0x101010))
                image("photo_${n}_preview", 24, 32, seed.color xor (n * 0x101010))
            }
            photos[seed.id] = shots
            roles[seed.id] = linkedMapOf(
                "role_id" to seed.id, "role_name" to seed.name, "role_icon" to image("icon", 48, 48),
                "role_system" to "You are ${seed.name}. Stay in character, be warm and curious.",
                "gender" to seed.gender,
                "prologue" to mapOf("text" to seed.greeting, "preview" to shots.first(), "video" to "$base/files/videos/prologue.mp4"),
                "role_avatars" to listOf(image("avatar_1", 72, 96), image("avatar_2", 72, 96, seed.color xor 0x202020)),
                "vip_role_avatars" to listOf(image("vip_1", 72, 96, seed.color xor 0x404040)),
                "role_animations" to listOf<String>(), "vip_role_animations" to listOf<String>(),
                "role_memory" to "", "interests" to seed.interests, "vip" to seed.vip,
                "is_nsfw" to false, "custom_role" to false, "listed" to seed.listed,
            )
        }
    }

    @Synchronized
    fun setVip(uid: String, vip: Boolean) {
        if (vip) vipSince[uid] = System.currentTimeMillis() else vipSince.remove(uid)
    }

    /** null for a path this server does not have. */
    @Synchronized
    fun call(path: String, p: Params, token: String): Answer? {
        val route = routes[path] ?: return null
        return try {
            Answer(0, "ok", route(Req(p, token)))
        } catch (f: Fail) {
            Answer(f.code, f.message ?: "error", null)
        }
    }

    @Synchronized
    fun file(path: String): Pair<String, ByteArray>? = files[path]

    /** Keeps the bytes PUT to an address sign_url gave out; the answer is the HTTP status. */
    @Synchronized
    fun upload(key: String, bytes: ByteArray, range: String?): Int {
        if (key !in pendingUploads) return 404
        val bounds = range?.split(',')?.mapNotNull { it.trim().toLongOrNull() }
        if (bounds != null && bounds.size == 2 && bytes.size !in bounds[0]..bounds[1]) return 400
        val type = when (key.substringAfterLast('.', "").lowercase()) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "mp4" -> "video/mp4"
            else -> "application/octet-stream"
        }
        files[key] = type to bytes
        pendingUploads.remove(key)
        return 200
    }

    /** The page an authorize URL opens. Nothing can be paid here: only a test's setVip makes VIP. */
    @Synchronized
    fun payPage(state: String): String? {
        val uid = payStates[state] ?: return null
        return "<html><body><p>Stand-in payment page for $uid. No payment can be made on this machine.</p></body></html>"
    }

    /** Stores the question, writes the role's reply and stores it too; the server streams it. */
    @Synchronized
    fun chat(p: Params, token: String): String {
        val a = account(token)
        val roleId = p.str("role_id")
        val role = findRole(a, roleId) ?: throw Fail(NOT_FOUND, "unknown role $roleId")
        val again = p.bool("reply") == true
        val conversationId = p.str("conversation_id").ifEmpty { "default-$roleId" }
        val conversation = a.conversations.getOrPut(conversationId) { mutableListOf() }
        a.conversationRoles[conversationId] = roleId
        // Asking again replaces the last answer rather than adding a second one.
        if (again && conversation.lastOrNull()?.sender == "role") conversation.removeAt(conversation.lastIndex)
        val question = p.str("question").ifBlank { if (again) conversation.lastOrNull { it.sender == "user" }?.content.orEmpty() else "" }
        if (question.isBlank()) throw Fail(BAD_INPUT, "question is required")
        if (!again) conversation += Message(nextId("m"), "user", question)
        val turn = conversation.count { it.sender == "role" }
        val text = StandInContent.reply(role["role_name"] as String, greeting(role), question, turn, again)
        conversation += Message(nextId("m"), "role", text)
        return text
    }

    private val routes: Map<String, (Req) -> Any?> = mapOf(
        "/api/v1/auth/visitor" to { r: Req ->
            val a = newAccount(visitor = true)
            linkedMapOf("uid" to a.uid, "token" to issueToken(a), "profile" to linkedMapOf(
                "email" to "", "avatar" to "", "cat_name" to "", "channel" to r.p.str("cnl"), "phone" to "",
                "nickname" to "Visitor ${a.uid}", "plat" to listOf("visitor"),
            ))
        },
        "/prod/api/subscription/cfg" to { _: Req ->
            fun page(plans: List<Pair<String, String>>) = mapOf("purchase_list" to plans.map { mapOf("type" to it.first, "price" to it.second) })
            mapOf("purchase_page_bean" to mapOf("default" to page(StandInContent.plans), "new_user" to page(StandInContent.newUserPlans)))
        },
        "/api/v1/login/status" to { r: Req -> mapOf("is_login" to !account(r.token).visitor) },
        "/api/v1/login/facebook" to { r: Req -> signIn(r, "facebook", r.p.str("ftoken")) },
        "/api/v1/login/google" to { r: Req -> signIn(r, "google", r.p.str("gtoken").ifEmpty { r.p.str("id_token") }) },
        "/api/v1/login/logout" to { r: Req ->
            account(r.token)
            tokens.remove(r.token)
            endedTokens += r.token
            emptyMap<String, Any>()
        },
        "/api/v1/user/cancel" to { r: Req ->
            val a = account(r.token)
            accounts.remove(a.uid)
            tokens.filterValues { it == a.uid }.keys.forEach { tokens.remove(it); endedTokens += it }
            links.values.removeAll { it == a.uid }
            vipSince.remove(a.uid)
            emptyMap<String, Any>()
        },
        "/api/v1/vip/status" to { r: Req ->
            val a = tokens[r.token]?.let { accounts[it] } ?: accounts[r.p.str("uid")] ?: account(r.token)
            val since = vipSince[a.uid]
            linkedMapOf(
                "uid" to a.uid, "is_vip" to (since != null), "vip_level" to if (since != null) 1 else 0,
                "product_id" to if (since != null) "standin.vip.month" else "",
                "start" to (since ?: 0L), "expire" to (since?.plus(30L * 24 * 3600 * 1000) ?: 0L),
                "auto_renewing" to 0, "request_time" to System.currentTimeMillis(), "period_type" to "",
                "purchase_state" to 0, "in_grace_period" to 0, "is_trial_period" to 0, "type" to "",
                "platform" to 0, "use_vip_server" to (since != null), "disable_ad" to (since != null),
            )
        },
        "/api/v1/chat/user/preference" to { r: Req -> mapOf("preference" to account(r.token).preference) },
        "/api/v1/chat/user/update" to { r: Req -> updateUser(account(r.token), r.p) },
        "/api/v1/chat/user/interest/list" to { r: Req ->
            val picked = tokens[r.token]?.let { accounts[it] }?.preference?.get("interests") as List<*>? ?: emptyList<Any>()
            // The user's own interests come first.
            val list = StandInContent.interests.map { (id, title, weight) ->
                mapOf("interest_id" to id, "title" to title, "weight" to weight + if (id in picked) 100 else 0)
            }
            mapOf("interests" to list.sortedByDescending { it["weight"] as Int })
        },
        "/api/v2/chat/role/list" to { r: Req ->
            val a = tokens[r.token]?.let { accounts[it] }
            mapOf("chat_list" to roles.values.filter { it["listed"] == true }.map { view(a, it) })
        },
        "/api/v2/chat/role/recommend" to { r: Req -> mapOf("chat_list" to recommend(account(r.token))) },
        "/api/v2/chat/role/update" to { r: Req ->
            val a = account(r.token)
            val roleId = r.p.str("role_id")
            findRole(a, roleId) ?: throw Fail(NOT_FOUND, "unknown role $roleId")
            if (r.p.has("role_memory")) a.memories[roleId] = r.p.str("role_memory")
            if (r.p.bool("vip") == false) a.unlocked += roleId
            emptyMap<String, Any>()
        },
        "/api/v1/chat/customize/role/update" to { r: Req -> mapOf("role" to saveCustomRole(account(r.token), r.p)) },
        "/api/v1/chat/customize/role/delete" to { r: Req ->
            val a = account(r.token)
            val roleId = r.p.str("role_id")
            a.customRoles.remove(roleId) ?: throw Fail(NOT_FOUND, "no custom role $roleId")
            a.usedCustomRoles -= roleId
            emptyMap<String, Any>()
        },
        "/api/v1/chat/customize/role/list" to { r: Req ->
            val a = account(r.token)
            mapOf("chat_list" to a.customRoles.values.map { view(a, it) })
        },
        "/api/v1/chat/customize/role/used" to { r: Req ->
            val a = account(r.token)
            mapOf("modified" to r.p.list("role_ids").count { it in a.customRoles && a.usedCustomRoles.add(it) })
        },
        "/api/v1/chat/user/conversation/record" to { r: Req ->
            val a = account(r.token)
            val id = r.p.str("conversation_id").ifEmpty { throw Fail(BAD_INPUT, "conversation_id is required") }
            val texts = r.p.list("messages").ifEmpty { throw Fail(BAD_INPUT, "messages is required") }
            val conversation = a.conversations.getOrPut(id) { mutableListOf() }
            r.p.str("role_id").takeIf { it.isNotEmpty() }?.let { a.conversationRoles[id] = it }
            texts.forEach { conversation += Message(nextId("m"), "role", it) }
            mapOf("modified" to mapOf("conversation_id" to id, "conversation_message_id" to conversation.last().id))
        },
        "/api/v1/chat/user/conversation/message" to { r: Req ->
            val a = account(r.token)
            val id = r.p.str("conversation_id")
            val conversation = a.conversations[id] ?: throw Fail(NOT_FOUND, "no conversation $id")
            val content = r.p.str("content").ifEmpty { throw Fail(BAD_INPUT, "content is required") }
            val message = conversation.find { it.id == r.p.str("message_id") }
                ?: Message(nextId("m"), r.p.str("sender").ifEmpty { "role" }, content).also { conversation += it }
            message.content = content
            mapOf("conversation_id" to id, "message_id" to message.id)
        },
        "/api/v1/conversation/translate" to { r: Req ->
            account(r.token)
            val text = r.p.str("text").ifEmpty { throw Fail(BAD_INPUT, "text is required") }
            val to = r.p.str("to_lang").ifEmpty { "en" }
            val from = if (text.all { it.code < 128 }) "en" else "auto"
            mapOf("from_lang" to from, "to_lang" to to, "text" to if (from == to) text else "[$to] $text")
        },
        "/api/v1/chat/user/message/recommend" to { r: Req -> mapOf("messages" to suggestions(account(r.token))) },
        "/api/v1/chat/user/role/push_image" to { r: Req ->
            val a = account(r.token)
            val roleId = r.p.str("role_id")
            val role = findRole(a, roleId) ?: throw Fail(NOT_FOUND, "unknown role $roleId")
            mapOf("image" to mapOf("preview" to (nextPhoto(a, roleId, role) ?: throw Fail(NOT_FOUND, "role $roleId has no photo"))))
        },
        "/api/v1/chat/user/role/push_message" to { r: Req ->
            val a = account(r.token)
            mapOf("messages" to r.p.list("role_ids").mapNotNull { id -> findRole(a, id)?.let { pushMessage(a, id, it) } })
        },
        "/api/v1/chat/user/role/image" to { r: Req ->
            val a = account(r.token)
            val roleId = r.p.str("role_id")
            findRole(a, roleId) ?: throw Fail(NOT_FOUND, "unknown role $roleId")
            a.roleImages[roleId] = r.p.str("image_url").ifEmpty { throw Fail(BAD_INPUT, "image_url is required") }
            emptyMap<String, Any>()
        },
        "/api/v1/feedback" to { r: Req ->
            val content = r.p.str("content").ifBlank { throw Fail(BAD_INPUT, "content is required") }
            account(r.token).feedback += mapOf("content" to content, "email" to r.p.str("email"), "extra" to r.p.str("extra"))
            emptyMap<String, Any>()
        },
        "/api/v1/chat/user/qa/list" to { r: Req ->
            val a = account(r.token)
            val since = r.p.long("last_ts") ?: 0L
            a.unread = 0
            mapOf(
                "messages" to a.support.filter { it.ts > since }.map { mapOf("text" to it.text, "image" to it.image, "message_type" to it.type) },
                "is_solved" to a.solved,
            )
        },
        "/api/v1/chat/user/qa" to { r: Req -> mapOf("assistant" to askSupport(account(r.token), r.p)) },
        "/api/v1/chat/user/qa/faq" to { r: Req ->
            account(r.token)
            mapOf("faqs" to StandInContent.faq.map { (category, qas) ->
                mapOf("category" to category, "qas" to qas.map { mapOf("question" to it.question, "answer" to it.answer) })
            })
        },
        "/api/v1/chat/user/qa/auto_faq" to { r: Req ->
            account(r.token)
            mapOf("data" to StandInContent.faq.map { (category, qas) ->
                mapOf("category" to category, "qas" to qas.map {
                    mapOf("question" to it.question, "answer" to it.answer,
                        "answer_keywords" to it.answerKeywords, "question_keywords" to it.questionKeywords)
                })
            })
        },
        "/api/v1/chat/user/qa/solved" to { r: Req ->
            account(r.token).solved = r.p.bool("solved") ?: true
            emptyMap<String, Any>()
        },
        "/api/v1/chat/user/qa/unread" to { r: Req ->
            val a = account(r.token)
            mapOf("unread" to a.unread, "feedback_banner" to if (a.unread > 0) "${a.unread} new from support" else "Customer service")
        },
        "/api/v1/upload/sign_url" to { r: Req ->
            val a = account(r.token)
            val prefix = r.p.str("prefix").ifEmpty { r.p.str("dir") }.filter { it.isLetterOrDigit() || it == '_' || it == '-' }.ifEmpty { "file" }
            val suffix = r.p.str("suffix").takeIf { it.matches(Regex("\\.[A-Za-z0-9]{1,5}")) }.orEmpty()
            val key = "$prefix/${a.uid}_${nextId("")}$suffix"
            pendingUploads[key] = a.uid
            mapOf("upload_url" to "$base/upload/$key", "view_url" to "$base/files/$key", "access_url" to "$base/files/$key")
        },
        "/api/v1/pay/patreon/authorize" to { r: Req ->
            val a = account(r.token)
            val state = hex(ByteArray(8).also { random.nextBytes(it) })
            payStates[state] = a.uid
            mapOf("authorize_url" to "$base/pay/authorize?state=$state")
        },
    )

    /** The account behind a token; code 5 for a token never seen, 6 for one logged out or deleted. */
    private fun account(token: String): Account {
        tokens[token]?.let { uid -> accounts[uid]?.let { return it } }
        if (token in endedTokens) throw Fail(TOKEN_ENDED, "token is logged out")
        throw Fail(NO_TOKEN, "token is not logged in")
    }

    private fun newAccount(visitor: Boolean) = Account("u${++counter}", visitor).also { accounts[it.uid] = it }

    private fun issueToken(a: Account) = hex(ByteArray(16).also { random.nextBytes(it) }).also { tokens[it] = a.uid }

    private fun nextId(prefix: String) = "$prefix${++counter}"

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    /**
     * The given token stands for the outside account. A first sign-in links it to the caller's
     * account: a visitor's is taken over (its chats stay), a signed-in one gains a second platform;
     * with no live caller a new account is made. The answer carries every linked platform's profile.
     */
    private fun signIn(r: Req, plat: String, outsideToken: String): Any {
        if (outsideToken.isBlank()) throw Fail(BAD_INPUT, "a $plat token is required")
        val link = "$plat:$outsideToken"
        val known = links[link]?.let { accounts[it] }
        val a = known ?: tokens[r.token]?.let { accounts[it] } ?: newAccount(visitor = false)
        val newUser = if (known == null && a.signInProfiles.isEmpty()) 1 else 0
        if (known == null) {
            val id = hex(MessageDigest.getInstance("SHA-256").digest(link.toByteArray())).take(8)
            files["avatars/$id.png"] = "image/png" to StandInContent.png(48, 48, id.take(6).toInt(16))
            val nickname = "${plat.replaceFirstChar { it.uppercase() }} user $id"
            a.signInProfiles[plat] = linkedMapOf(
                "nickname" to nickname, "avatar" to "$base/files/avatars/$id.png", "phone" to "",
                "plat" to plat.replaceFirstChar { it.uppercase() },
                "mail" to "$id@$plat.example", "is_visitor" to "0", "cnl" to "", "ct" to "", "cat_name" to "",
            )
            a.visitor = false
            links[link] = a.uid
            if (a.preference["name"] == "") a.preference["name"] = nickname
        }
        return linkedMapOf<String, Any?>("uid" to a.uid, "token" to issueToken(a), "is_new_user" to newUser) + a.signInProfiles
    }

    /** Applies the keys present; the common params every request carries are left alone. */
    private fun updateUser(a: Account, p: Params): Any {
        for (key in listOf("pronoun", "gender")) {
            val code = p.int(key) ?: continue
            if (code !in 0..2) throw Fail(BAD_INPUT, "$key must be 0, 1 or 2")
            a.preference[if (key == "pronoun") "pronouns" else key] = code
        }
        if (p.has("name")) a.preference["name"] = p.str("name").trim()
        if (p.has("avatar_url")) a.preference["avatar_url"] = p.str("avatar_url")
        if (p.has("locale")) a.preference["language"] = p.str("locale")
        if (p.has("interests")) a.preference["interests"] = p.list("interests")
        val roleId = p.str("role_id")
        if (roleId.isNotEmpty()) {
            findRole(a, roleId) ?: throw Fail(NOT_FOUND, "unknown role $roleId")
            a.preference["favorite_roles"] = (listOf(roleId) + (a.preference["favorite_roles"] as List<*>)).distinct()
            // An ad unlock sends the role with vip false.
            if (p.bool("vip") == false) a.unlocked += roleId
        }
        return mapOf("preference" to a.preference)
    }

    private fun findRole(a: Account?, roleId: String): Map<String, Any?>? = roles[roleId] ?: a?.customRoles?.get(roleId)

    private fun greeting(role: Map<String, Any?>) = (role["prologue"] as Map<*, *>)["text"] as String

    /** A role as this user sees it: their memory for it, and unlocked roles no longer VIP. */
    private fun view(a: Account?, role: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(role).apply {
        remove("listed")
        val id = role["role_id"] as String
        if (a != null) {
            put("role_memory", a.memories[id].orEmpty())
            if (id in a.unlocked) put("vip", false)
        }
    }

    /** Roles sharing the user's interests first, then those of the gender their pronoun picks. */
    private fun recommend(a: Account): List<Map<String, Any?>> {
        val interests = (a.preference["interests"] as List<*>).toSet()
        val pronoun = a.preference["pronouns"] as Int
        return roles.values.filter { it["listed"] == true }.sortedByDescending { role ->
            (role["interests"] as List<*>).count { it in interests } * 10 + if (pronoun != 0 && role["gender"] == pronoun) 5 else 0
        }.map { view(a, it) }
    }

    private fun saveCustomRole(a: Account, p: Params): Map<String, Any?> {
        val name = p.str("role_name").trim().ifEmpty { throw Fail(BAD_INPUT, "role_name is required") }
        val roleId = p.str("role_id").ifEmpty { nextId("c") }
        if (p.str("role_id").isNotEmpty() && roleId !in a.customRoles) throw Fail(NOT_FOUND, "no custom role $roleId")
        val role = linkedMapOf<String, Any?>(
            "role_id" to roleId, "role_name" to name, "role_icon" to p.str("role_icon"),
            "role_system" to p.str("role_system"), "gender" to (p.int("gender") ?: 0),
            "prologue" to mapOf("text" to p.str("prologue"), "preview" to "", "video" to ""),
            "role_avatars" to p.list("role_avatars"), "vip_role_avatars" to listOf<String>(),
            "role_animations" to listOf<String>(), "vip_role_animations" to listOf<String>(),
            "role_memory" to "", "interests" to listOf<String>(), "vip" to false, "is_nsfw" to false, "custom_role" to true,
        )
        a.customRoles[roleId] = role
        return view(a, role)
    }

    /** Built-in roles cycle through their photos; a custom role sends its own avatars. */
    private fun nextPhoto(a: Account, roleId: String, role: Map<String, Any?>): String? {
        val shots = photos[roleId] ?: (role["role_avatars"] as List<*>).map { it.toString() }
        if (shots.isEmpty()) return null
        val turn = a.photoTurns.getOrDefault(roleId, 0)
        a.photoTurns[roleId] = turn + 1
        return shots[turn % shots.size]
    }

    /** A role writes first, picking up the last thing the user told it. */
    private fun pushMessage(a: Account, roleId: String, role: Map<String, Any?>): Map<String, Any?> {
        val who = (a.preference["name"] as String).ifEmpty { "there" }
        val lastSaid = a.conversations.filterKeys { a.conversationRoles[it] == roleId }.values.flatten().lastOrNull { it.sender == "user" }
        val lines = mutableListOf("Hey $who, it's ${role["role_name"]}.")
        lines += if (lastSaid != null) "I keep thinking about what you said: \"${lastSaid.content}\"" else greeting(role)
        val vipLocked = role["vip"] == true && roleId !in a.unlocked && a.uid !in vipSince
        return mapOf("role_id" to roleId, "messages" to lines, "preview" to if (vipLocked) "" else nextPhoto(a, roleId, role).orEmpty())
    }

    /** Ready-made replies built from the user's interests and name. */
    private fun suggestions(a: Account): Map<String, Any> {
        val titles = StandInContent.interests.associate { it.first to it.second }
        val topics = (a.preference["interests"] as List<*>).map { titles[it] ?: it.toString() }.ifEmpty { listOf("your day") }
        val name = a.preference["name"] as String
        val two = listOfNotNull("What are you doing now?", "Tell me a secret", if (name.isNotEmpty()) "Call me $name" else null)
        return mapOf(
            "gpt" to mapOf("one" to topics.map { "Tell me something new about $it" }, "two" to listOf("Help me write a message", "Explain it simply")),
            "man" to mapOf("one" to topics.map { "Do you like $it?" }, "two" to two),
            "girl" to mapOf("one" to topics.map { "What do you love about $it?" }, "two" to two),
        )
    }

    /** Answers from the FAQ when the text matches one; otherwise support answers later (unread). */
    private fun askSupport(a: Account, p: Params): String {
        val text = p.str("content").ifEmpty { p.str("text") }.trim()
        val image = p.str("image")
        if (text.isEmpty() && image.isEmpty()) throw Fail(BAD_INPUT, "content or image is required")
        val now = System.currentTimeMillis() / 1000
        a.support += SupportMessage(text, image, "user", now)
        a.solved = false
        val words = text.lowercase()
        val match = StandInContent.faq.values.flatten()
            .map { qa -> qa to qa.questionKeywords.count { it in words } }
            .filter { it.second > 0 }.maxByOrNull { it.second }?.first
        if (match != null) {
            a.support += SupportMessage(match.answer, "", "assistant", now)
            return match.answer
        }
        val reply = if (text.isEmpty()) "Thanks for the picture. Support will look at it." else "Thanks, we got your message about \"$text\". Support will answer here."
        a.support += SupportMessage(reply, "", "assistant", now)
        a.support += SupportMessage("Support has read your message and is looking into it.", "", "support", now)
        a.unread++
        return reply
    }
}
