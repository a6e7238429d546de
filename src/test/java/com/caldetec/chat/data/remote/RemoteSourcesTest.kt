/*
 * Calls the app's remote data sources and repositories through its own HTTP client setup. They run
 * against a StandInServer listening on the port of the configured server base URL and built from
 * the app's cipher key and sign secret. The server and the client config are set up once per class
 * loader and then reused. Each test first signs in as a visitor, reusing the user if one is
 * already signed in. The tests cover a VIP flag round trip, the role list, a file upload and
 * download, Facebook sign-in, a streamed chat reply and three error paths.
 */
package com.caldetec.chat.data.remote

import DortaNo.ChatStreamParams
import DortaNo.FacebookSignParams
import DortaNo.UpdatePronounParams
import DortaNo.UploadUrlParams
import TimedTriggerCancelled.AppAuthManager
import com.bribeza.base.app.BaseApplication
import android.os.Looper
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.bribeza.networklibrary.common.model.ResponseErrorException
import com.caldetec.chat.data.repository.FeedbackRepository
import com.caldetec.chat.data.repository.VipRepository
import com.caldetec.chat.help.StreamHttpClient
import com.mimico.chat.apk.R
import java.io.File
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The remote sources through the app's own client stack against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RemoteSourcesTest {

    companion object {
        /** One stand-in per test class loader: the client stack and the signed-in user are static. */
        private var server: StandInServer? = null
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        // The static field guards against a second test trying to bind the same port again.
        if (server == null) {
            server = StandInServer(app.getString(R.string.chat_cipher_key), app.getString(R.string.chat_sign_secret))
                .also { it.start(URI(app.getString(R.string.server_base_url)).port) }
            MelroNia.ChatHttpConfig.install()
        }
    }

    /** Signs in as the visitor the app makes at its first start. */
    private fun visitor(): User {
        BaseAuthManager.user()?.let { return it }
        AppAuthManager.getInstance().fetchVisitorAuth()
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper so the sign-in callback can run, for up to ten seconds.
        while (BaseAuthManager.user() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return BaseAuthManager.user() ?: throw AssertionError("no visitor sign-in")
    }

    @Test
    fun vipStatusGoesEncryptedAndComesBackDecoded() = runBlocking {
        val user = visitor()
        val repository = VipRepository.provide()
        assertFalse(repository.fetchVipStatus(user.uid, user.token).first().isVip)
        // Changing the flag on the server changes what the next fetch decodes.
        server!!.setVip(user.uid, true)
        assertTrue(repository.fetchVipStatus(user.uid, user.token).first().isVip)
    }

    @Test
    fun roleListComesWithItsImages() = runBlocking {
        visitor()
        val roles = ChatRoleRemoteDataSource.getInstance().chatRoles().first().chatList
        assertTrue(roles.isNotEmpty())
        assertTrue(roles.all { it.roleName.isNotEmpty() && it.roleAvatars.isNotEmpty() })
    }

    @Test
    fun uploadedFileIsServedBack() = runBlocking {
        visitor()
        val sign = FeedbackRemoteDataSource.getInstance()
            .uploadUrl(UploadUrlParams().apply { prefix = "feedback"; suffix = ".jpg" }).first()
        val file = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The signed upload URL receives the file's bytes, and view_url then serves the same bytes
        // back.
        assertTrue(UploadPhotoRemoteDataSource().uploadPhotoSuspend(sign.upload_url, file.path))
        val served = FeedbackRepository.provide().download(sign.view_url).first()
        assertEquals(listOf<Byte>(1, 2, 3, 4), served.bytes().toList())
    }

    @Test
    fun facebookSignInAnswersTheAccount() = runBlocking {
        visitor()
        val account = AccountRemoteSource.getInstance()
            .loginWithFacebook(FacebookSignParams("facebook-token-1")).first()
        assertTrue(account.userId().isNotEmpty())
        assertTrue(account.authToken().isNotEmpty())
    }

    @Test
    fun chatReplyStreamsBackNamingTheQuestion() {
        visitor()
        val params = ChatStreamParams().apply {
            question = "Do you like the sea?"
            conversationId = "c1"
            // The role id comes from the fetched list, so the server knows the role.
            roleId = ChatRoleRemoteDataSource.getInstance().let { runBlocking { it.chatRoles().first().chatList.first().roleId } }
        }
        // Executed synchronously and read whole, so the streamed chunks join into one string.
        val reply = StreamHttpClient.client.newCall(StreamHttpClient.streamRequest(params)).execute().body!!.string()
        assertTrue(reply, reply.contains("sea"))
    }

    @Test
    fun errorsTheCodeHandles() = runBlocking {
        visitor()
        // A pronoun the server doesn't know: the wrapper's error code reaches the caller.
        try {
            ChatRemoteDataSource.getInstance().updatePronoun(UpdatePronounParams().apply { updatePronoun(7) }).first()
            fail("an unknown pronoun was taken")
        } catch (e: ResponseErrorException) {
            // The server's error state is carried in the exception's state().
            assertEquals(2, e.state())
        }
        // A download the server doesn't have ends quietly: the source catches the HTTP error.
        val base = app.getString(R.string.server_base_url)
        // toList collects nothing, because the flow completes without emitting.
        assertEquals(0, FeedbackRepository.provide().download("$base/files/missing").toList().size)
        // An answer that can't be decrypted reaches the caller as an empty body, not an error.
        MockWebServer().use { web ->
            web.enqueue(MockResponse().setHeader("X-Yolo-Auth", "0123456789abcdef").setBody("bm90IGVuY3J5cHRlZA=="))
            // A new client from the app's config, so its response handling also applies to a plain
            // server.
            val client = MelroNia.ChatHttpConfig().getOkHttpBuilder().build()
            val body = client.newCall(okhttp3.Request.Builder().url(web.url("/x")).build()).execute().body!!.string()
            assertEquals("", body)
        }
    }
}
