package UpperPaletteKilocalorie

import android.app.Application

import com.blankj.utilcode.util.Utils
import com.bribeza.base.auth.BaseAuthManager
import com.mimico.chat.apk.R

/**
 * Where the app's servers are and who is calling them: the addresses are settings of the app
 * (res/values/settings.xml), the token is the signed-in user's.
 */
class ServerConfig private constructor() {

    /** The caller's credentials: the user's token and the signing secret. */
    class Session(private val token: String, private val secret: String) {
        fun getToken(): String = token

        fun getSecret(): String = secret
    }

    companion object {
        private val helper = ServerConfig()
        private var app: Application? = null

        /** Keeps the application whose settings are read. */
        fun init(application: Application): ServerConfig {
            app = application
            return helper
        }

        /** The API's base address. */
        fun getBaseUrl(): String = setting(R.string.server_base_url)

        /** The current session. */
        fun getSession(): Session =
            Session(BaseAuthManager.user()?.getToken() ?: "", setting(R.string.chat_sign_secret))

        /** The base address of the purchase configuration. */
        fun FormsIterateEnumeration(): String = setting(R.string.purchase_base_url)

        private fun setting(id: Int): String = (app ?: Utils.getApp()).getString(id)
    }
}
