package com.caldetec.chat.data

import CallsBankersDeparture.SpUtils
import TimedTriggerCancelled.AppAuthManager
import android.os.Looper
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.mimico.chat.apk.R
import java.net.BindException
import java.net.URI
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The stand-in backend on the app's configured port, for the manager tests. Another test class
 * may already have one listening there (test classes share the JVM); then that one answers.
 */
object StandInBackend {

    private var server: StandInServer? = null
    private var installed = false

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        SpUtils.init(app)
        if (server == null) {
            val standIn = StandInServer(app.getString(R.string.chat_cipher_key), app.getString(R.string.chat_sign_secret))
            try {
                standIn.start(URI(app.getString(R.string.server_base_url)).port)
                server = standIn
            } catch (e: BindException) {
                // Already served by another test class's stand-in.
            }
        }
        if (!installed) {
            MelroNia.ChatHttpConfig.install()
            installed = true
        }
    }

    fun stop() {
        server?.stop()
        server = null
    }

    /** Signs in as the visitor the app makes at its first start. */
    fun visitor(): User {
        BaseAuthManager.user()?.let { return it }
        AppAuthManager.getInstance().fetchVisitorAuth()
        return waitFor("visitor sign-in") { BaseAuthManager.user() }
    }

    /** Runs the main looper until [value] gives a result, for up to ten seconds. */
    fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
