// Stand-in for Play services' One Tap sign-in (Identity, SignInClient, BeginSignInRequest,
// BeginSignInResult, SignInCredential). Google sign-in is a service that can't be had here: the
// stand-in client finds no Google account, so beginSignIn fails and nobody is signed in by it.
package com.google.android.gms.auth.api.identity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object Identity {
    @JvmStatic
    fun getSignInClient(activity: Activity): SignInClient = SignInClient()
}

class SignInClient internal constructor() {
    /** Fails with status 16 (cancelled: no account to choose), as the picker does with none. */
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> =
        Task.forException(ApiException(16, "no Google account on this device"))

    /** No picker ran, so no result carries a credential. */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential =
        throw ApiException(16, "no sign-in credential in the result")
}

class BeginSignInResult(val pendingIntent: PendingIntent)

class SignInCredential(val id: String, val displayName: String?, val googleIdToken: String?)

class BeginSignInRequest private constructor(
    val googleIdTokenRequestOptions: GoogleIdTokenRequestOptions?,
    val isAutoSelectEnabled: Boolean,
) {
    class Builder {
        private var options: GoogleIdTokenRequestOptions? = null
        private var autoSelect = false
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions) = apply { this.options = options }
        fun setAutoSelectEnabled(enabled: Boolean) = apply { autoSelect = enabled }
        fun build() = BeginSignInRequest(options, autoSelect)
    }

    class GoogleIdTokenRequestOptions private constructor(
        val isSupported: Boolean,
        val serverClientId: String?,
        val filterByAuthorizedAccounts: Boolean,
    ) {
        class Builder {
            private var supported = false
            private var clientId: String? = null
            private var filter = true
            fun setSupported(supported: Boolean) = apply { this.supported = supported }
            fun setServerClientId(id: String) = apply { clientId = id }
            fun setFilterByAuthorizedAccounts(filter: Boolean) = apply { this.filter = filter }
            fun build() = GoogleIdTokenRequestOptions(supported, clientId, filter)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
