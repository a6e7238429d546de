// Stand-in for the Facebook SDK's LoginManager and LoginResult. There is no Facebook service here:
// a login request signs in only the account a test's own call (chooseNextAccount) has handed it,
// once; with none handed, it reports an error to the registered callback and nobody is signed in.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        this.callback = callback
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val account = nextAccount
        nextAccount = null
        // The SDK answers after its login screen closes, on the main thread.
        Handler(Looper.getMainLooper()).post {
            if (account == null) {
                callback?.onError(FacebookException("Facebook sign-in is not available on this device"))
            } else {
                callback?.onSuccess(LoginResult(AccessToken("standin-facebook-token:$account")))
            }
        }
    }

    fun logOut() {}

    companion object {
        private val shared by lazy { LoginManager() }
        private var nextAccount: String? = null

        /** For tests only: the next login request signs in the Facebook account [accountId]. */
        @JvmStatic
        fun chooseNextAccount(accountId: String) {
            nextAccount = accountId
        }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
