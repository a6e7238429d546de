// Stand-in for the Facebook SDK's core classes the sign-in code calls (FacebookSdk, CallbackManager,
// FacebookCallback, FacebookException). Facebook sign-in is a service that can't be had here: the
// stand-in signs nobody in; see com.facebook.login.LoginManager.
package com.facebook

import android.content.Context
import android.content.Intent

object FacebookSdk {
    private var initialized = false

    @JvmStatic
    fun sdkInitialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}

open class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** Hands activity results to the login that asked for them; the stand-in login asks for none. */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
        }
    }
}

class AccessToken(val token: String)
