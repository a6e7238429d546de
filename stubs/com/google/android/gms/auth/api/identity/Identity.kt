// Stand-in for Play services' One Tap sign-in (Identity, SignInClient, BeginSignInRequest,
// BeginSignInResult, SignInCredential), answering through Play services' real Task and ApiException.
// Google sign-in is a service that can't be had here: the
// stand-in client offers only the account a test's own call (Identity.chooseNextAccount) has handed
// it, once; its picker hands that account back as the result. With none handed it finds no
// Google account, so beginSignIn fails and nobody is signed in.
package com.google.android.gms.auth.api.identity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Identity {
    internal var nextAccount: SignInCredential? = null

    @JvmStatic
    fun getSignInClient(activity: Activity): SignInClient = SignInClient(activity)

    /** For tests only: the next sign-in offers (and its picker returns) this Google account. */
    @JvmStatic
    fun chooseNextAccount(email: String, displayName: String) {
        nextAccount = SignInCredential(email, displayName, "standin-google-id-token:$email")
    }
}

class SignInClient internal constructor(private val activity: Activity) {
    private var picked: SignInCredential? = null

    /**
     * With an account handed by a test, the answer is the picker's pending intent; otherwise it
     * fails with status 16 (cancelled: no account to choose), as the picker does with none.
     */
    fun beginSignIn(request: BeginSignInRequest): Task<BeginSignInResult> {
        val account = Identity.nextAccount ?: return Tasks.forException(ApiException(Status(16, "no Google account on this device")))
        Identity.nextAccount = null
        picked = account
        val picker = Intent("com.google.android.gms.auth.api.identity.SIGN_IN").setPackage(activity.packageName)
            .putExtras(Bundle().apply { putString("account", account.id) })
        return Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(activity, 0, picker, PendingIntent.FLAG_IMMUTABLE)))
    }

    /** The account the picker of the last beginSignIn returned; a result with no data carries none. */
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val account = picked?.takeIf { data != null } ?: throw ApiException(Status(16, "no sign-in credential in the result"))
        picked = null
        return account
    }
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
