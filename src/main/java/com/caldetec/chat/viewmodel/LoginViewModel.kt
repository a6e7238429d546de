/*
 * Runs sign-in with Google One Tap or Facebook, then sends the resulting login response through a
 * chain of server calls before it stores the user and reports success. initGoogle or initFacebook
 * prepares a client. Google's token arrives through onGoogleSignInResult and Facebook's through
 * the registered callback, and each is exchanged for a LoginResponse on an IO coroutine. That
 * response goes through refreshVipStatus, requestUserPreference and requestRoleList in turn, and
 * each step retries itself up to three attempts. saveUserInfo ends the chain: it writes the user
 * and role data to the stores and emits true on loginSuccessFlow.
 */
package com.caldetec.chat.viewmodel

import DaldeVik.LoginResponseHelper
import JalvaFen.SignInEvents
import JalvaFen.LoginEvents

import DaldeVik.LoginResponse
import DaldeVik.SocialProfile

import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.repository.LoginRepository
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.UserPreference
import com.caldetec.chat.widgets.LoadingDialogHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.mimico.chat.apk.R
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.bribeza.base.auth.bean.UserProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Callers set source and isSignIn before sign-in starts, because they decide which analytics event
 * each success or failure sends. setContext must also be called, since every message is read
 * through appContext and a null context shows nothing.
 */
class LoginViewModel : ViewModel() {
    private var appContext: Context? = null
    private var loadingDialog: LoadingDialogHelper? = null
    /**
     * refreshVipStatus sets this to "google" or "facebook". The later steps' failure reports and
     * saveUserInfo's success events read it, and it stays empty until the first login response
     * arrives.
     */
    private var signType: String = ""
    var isSignIn: Boolean = true
    var source: String = ""
    /**
     * Stays null until saveUserInfo sets it to what LoginResponseHelper.isNewUser returns for the
     * response.
     */
    var isLoggedIn: Boolean? = null

    /**
     * Only the Google path sets this, and saveUserInfo copies it into savedDisplayName. A Facebook
     * sign-in keeps whatever value an earlier Google attempt left, or the empty string.
     */
    private var displayName: String = ""

    private var savedDisplayName: String = ""

    private var oneTapClient: SignInClient? = null
    private var signInRequest: BeginSignInRequest? = null
    private var callbackManager: CallbackManager? = null

    /**
     * Created with no replay and no buffer, so a value emitted while nothing collects is dropped.
     * Only saveUserInfo emits, and it only emits true.
     */
    val loginSuccessFlow = MutableSharedFlow<Boolean>()

    fun setContext(context: Context) {
        appContext = context
    }

    /**
     * Must run before startGoogleSignIn and onGoogleSignInResult, which both return quietly while
     * the client or request is null. Filtering is off, so every Google account on the device is
     * offered, and auto-select is off, so the user always picks one.
     */
    fun initGoogle(activity: Activity) {
        oneTapClient = Identity.getSignInClient(activity)
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(activity.getString(R.string.google_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()
    }

    /**
     * Shows the loading dialog, then asks One Tap for a pending intent. The listeners are tied to
     * the activity's lifecycle, and every failure before the intent launches hides the dialog and
     * reports a "google" failure.
     */
    fun startGoogleSignIn(activity: Activity) {
        val request = signInRequest ?: return
        val client = oneTapClient ?: return
        showLoading()
        val googleSignInTask: Task<BeginSignInResult> = client.beginSignIn(request)
        val googleSignInSuccess: (BeginSignInResult) -> Unit = { result ->
            try {
                // Launches the account picker with request code 0 and no fill-in intent or flags.
                // The activity's result for that request should be passed to onGoogleSignInResult.
                activity.startIntentSenderForResult(result.pendingIntent.intentSender, 0, null, 0, 0, 0)
            } catch (e: IntentSender.SendIntentException) {
                hideLoading()
                reportSignFail("google", "error_message: ${e.message}")
            }
        }
        googleSignInTask.addOnSuccessListener(activity, googleSignInSuccess)
            .addOnFailureListener(activity) { e: Exception ->
                hideLoading()
                reportSignFail("google", "error_message: ${e.message}")
            }
    }

    /**
     * Reads the credential out of the picker result. A non-null ID token continues to
     * realSignWithGoogle, which keeps the loading dialog up. Every other outcome hides the dialog,
     * shows a toast and reports a failure.
     */
    fun onGoogleSignInResult(data: Intent?) {
        val client = oneTapClient ?: return
        try {
            val credential: SignInCredential = client.getSignInCredentialFromIntent(data)
            val idToken = credential.googleIdToken
            val id = credential.id
            displayName = credential.displayName ?: ""
            if (idToken != null) {
                realSignWithGoogle(idToken)
            } else {
                reportSignFail("google", "error_message: token is null")
                showToast(appContext?.getString(R.string.login_account_retrieval_fail))
                hideLoading()
            }
        } catch (e: ApiException) {
            hideLoading()
            // 4 and 5: no usable account, 16: the user cancelled the sign-in
            when (e.statusCode) {
                4, 5 -> showToast(appContext?.getString(R.string.login_account_retrieval_fail))
                16 -> showToast(appContext?.getString(R.string.login_user_auth_deny))
                else -> showToast(appContext?.getString(R.string.login_network_error))
            }
            reportSignFail("google", "error_code: ${e.statusCode}, error_message: ${e.message}")
        }
    }

    /**
     * Registers the callback on the shared LoginManager. The activity must forward its activity
     * results to getCallbackManager() for onSuccess or onError to fire.
     */
    fun initFacebook(activity: Activity) {
        FacebookSdk.sdkInitialize(activity)
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, facebookCallback())
    }

    private fun facebookCallback(): FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            startFacebookLogin(result.accessToken.token)
        }

        // A cancelled Facebook login sends no event and shows nothing. No dialog is open yet,
        // because showLoading only runs once startFacebookLogin has a token.
        override fun onCancel() {
        }

        override fun onError(error: FacebookException) {
            reportSignFail("facebook", "error_message: ${error.message}")
        }
    }

    fun getCallbackManager(): CallbackManager? = callbackManager

    /**
     * Exchanges the Facebook token on an IO coroutine. An error shows the server-error toast and
     * reports a failure, and a response starts refreshVipStatus at attempt 0.
     */
    private fun startFacebookLogin(accessToken: String) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            LoginRepository.getInstance()
                .signInWithFacebook(accessToken)
                .catch { exception ->
                    showServerError()
                    reportSignFail("facebook", "error_message: ${exception.message}")
                }
                .collect {
                    refreshVipStatus(it, 0, "facebook")
                }
        }
    }

    /**
     * Works the same way as startFacebookLogin, with the Google ID token and "google" as the
     * method reported to analytics.
     */
    private fun realSignWithGoogle(idToken: String) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            LoginRepository.getInstance()
                .signInWithGoogle(idToken)
                .catch { exception ->
                    showServerError()
                    reportSignFail("google", "error_message: ${exception.message}")
                }
                .collect {
                    refreshVipStatus(it, 0, "google")
                }
        }
    }

    /**
     * Last step of the chain, running on the IO coroutine. It writes the account, the preference
     * and the roles to their stores, sends the success events, then hides the dialog and emits on
     * the main thread.
     */
    private fun saveUserInfo(
        response: LoginResponse,
        preference: UserPreference?,
        chatRoleResponse: ChatRoleResponse?
    ) {
        val user = User().apply {
            loginWith = "user"
            uid = response.userId()
            token = response.authToken()
        }
        // A Google profile takes priority and a Facebook profile is the fallback. With neither,
        // the user is saved without a userProfile, and plat always holds a single platform.
        val googleInfo: SocialProfile? = response.googleProfile() ?: response.facebookProfile()
        googleInfo?.let {
            user.userProfile = UserProfile().apply {
                email = it.email()
                avatar = it.avatarUrl()
                catName = it.categoryName()
                channel = it.channel()
                phone = it.phoneNumber()
                nickname = it.nickname()
                plat = arrayListOf(it.platform())
            }
        }
        AppAuthManager.getInstance().saveUser(user)

        UserStore.saveLoginInfo(response)
        savedDisplayName = displayName
        if (preference != null) {
            UserStore.saveNickname(preference.name)
            UserStore.savePronoun(preference.pronouns)
            val interests = preference.interests
            // For example, interests ["3", "7"] are stored as "3,7", while a null or empty list is
            // stored as "".
            if (interests.isNullOrEmpty()) {
                UserStore.saveInterestIds("")
            } else {
                UserStore.saveInterestIds(TextUtils.join(",", interests))
            }
            UserStore.saveAvatar(preference.avatarUrl)
            UserStore.saveGender(preference.gender)
        }
        if (chatRoleResponse != null) {
            UserRoleListManager.saveRoleResponse(chatRoleResponse)
            RoleAnimationManager.setQueue(chatRoleResponse.chatList)

            RoleAnimationManager.prefetch(chatRoleResponse.chatList)
            // Uses postValue because this runs on an IO thread, not the main thread.
            UserRoleListManager.userRoleList.postValue(
                chatRoleResponse.chatList
            )
        }

        // Setup is only marked done when sign-in came from "setup" and the user is not new. A new
        // user leaves the flag untouched.
        if (source == "setup" && !LoginResponseHelper.isNewUser(
                response
            )) {
            UserStore.setSetupDone(true)
        }
        isLoggedIn = LoginResponseHelper.isNewUser(response)
        ChatConfigManager.loginState.postValue(true)
        reportSignSuccess(signType)
        SignInEvents.track(
            eventName = "ud_sign_status",
            step = "30_sign_success",
            type = sourceTag(),
            method = signType
        )
        // Switches to Main only after every store write above, so anything collecting
        // loginSuccessFlow sees the saved data.
        viewModelScope.launch(Dispatchers.Main) {
            hideLoading()
            loginSuccessFlow.emit(true)
        }
    }

    /**
     * Picks the success event from source. Under "setting", isSignIn chooses between the sign-in
     * and link events, and any other source sends nothing.
     */
    private fun reportSignSuccess(type: String) {
        when (source) {
            "setting" -> {
                if (isSignIn) {
                    SignInEvents.track(
                        eventName = "ud_account_sign_status",
                        step = "41_sign_success",
                        method = type
                    )
                } else {
                    SignInEvents.track(
                        eventName = "ud_account_link_status",
                        step = "51_link_success",
                        method = type
                    )
                }
            }
            "setup" -> {
                SignInEvents.track(
                    eventName = "ud_sign_status",
                    step = "30_sign_success",
                    type = sourceTag(),
                    method = type
                )
            }
        }
    }

    /**
     * Mirrors reportSignSuccess with the failure steps and the error message attached. Sources
     * other than "setting" and "setup" send nothing.
     */
    private fun reportSignFail(
        type: String,
        errorMessage: String
    ) {
        when (source) {
            "setting" -> {
                if (isSignIn) {
                    SignInEvents.track(
                        eventName = "ud_account_sign_status",
                        step = "42_sign_fail",
                        error_message = errorMessage,
                        method = type
                    )
                } else {
                    SignInEvents.track(
                        eventName = "ud_account_link_status",
                        step = "52_link_fail",
                        error_message = errorMessage,
                        method = type
                    )
                }
            }
            "setup" -> {
                SignInEvents.track(
                    eventName = "ud_sign_status",
                    step = "31_sign_fail",
                    type = sourceTag(),
                    method = type,
                    error_message = errorMessage
                )
            }
        }
    }

    /**
     * requestTime counts attempts. Attempt 3 stops the chain with the server-error toast, which
     * also hides the dialog, and a success passes the preference to requestRoleList.
     */
    private suspend fun requestUserPreference(
        loginResponse: LoginResponse,
        requestTime: Int = 0
    ) {
        if (requestTime >= 3) {
            showServerError()
            return
        }
        ChatRepository.provide()
            .userPreference(
                loginResponse.userId(),
                loginResponse.authToken()
            )
            .catch { exception ->
                requestUserPreference(loginResponse, requestTime + 1)
                // The retry inside catch runs to completion before this report. If every attempt
                // fails, attempts 0, 1 and 2 each report a failure, innermost first, after attempt
                // 3 has already shown the error.
                val errorMessage = "error_message: request user preference fail, ${exception.message}"
                reportSignFail(signType, errorMessage)
            }
            .collect {
                requestRoleList(loginResponse, it.preference)
            }
    }

    /**
     * Uses the same three-attempt retry as requestUserPreference. On success it refreshes the
     * stored preference, filters the list through filterNsfw and then calls saveUserInfo.
     */
    private suspend fun requestRoleList(
        loginResponse: LoginResponse,
        preference: UserPreference?,
        requestTime: Int = 0
    ) {
        if (requestTime >= 3) {
            showServerError()
            return
        }
        ChatRepository.provide()
            .fetchRecommendRoleList()
            .catch { exception ->
                requestRoleList(loginResponse, preference, requestTime + 1)
                val errorMessage = "error_message: request role list fail, ${exception.message}"
                reportSignFail(signType, errorMessage)
            }
            .collect {
                ChatConfigManager.fetchUserPreference()
                val chatRoleResponse = UserRoleListManager.filterNsfw(it)
                saveUserInfo(loginResponse, preference, chatRoleResponse)
            }
    }

    /**
     * signType is recorded before the attempt check, so even the final give-up uses the right
     * method name. The VIP result itself is not read, and any emission moves on to
     * requestUserPreference.
     */
    private suspend fun refreshVipStatus(
        loginResponse: LoginResponse,
        requestTime: Int,
        type: String
    ) {
        signType = type
        if (requestTime >= 3) {
            showServerError()
            return
        }
        LoginRepository.getInstance()
            .fetchVipStatus(loginResponse.userId(), BaseAuthManager.user()?.token ?: "")
            .catch { exception ->
                refreshVipStatus(loginResponse, requestTime + 1, type)
                val errorMessage = "error_message: request vip status fail, ${exception.message}"
                reportSignFail(type, errorMessage)
            }
            .collect {
                requestUserPreference(loginResponse)
            }
    }

    /**
     * Dismisses any open dialog before creating a new one, so repeated calls leave exactly one
     * dialog on screen.
     */
    private fun showLoading() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingDialog?.dismiss()
            loadingDialog = null
            loadingDialog = LoadingDialogHelper.newInstance()
            loadingDialog?.show()
        }
    }

    private fun hideLoading() {
        viewModelScope.launch(Dispatchers.Main) {
            // Errors thrown by dismiss are swallowed, and the field is left as it was when that
            // happens.
            runCatching {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
    }

    private fun showToast(content: String?) {
        // A null message, for example because appContext was never set or has been cleared, shows
        // nothing.
        if (content == null) return
        viewModelScope.launch(Dispatchers.Main) {
            toastMessage(content)
        }
    }

    private fun promptEmailHasBound(content: String) {
        viewModelScope.launch(Dispatchers.Main) {
            showEmailHasBindDialog(content)
        }
    }

    /**
     * Every step that gives up after three attempts, and every token-exchange error, ends here.
     */
    private fun showServerError() {
        hideLoading()
        showToast(appContext?.getString(R.string.login_server_error))
    }

    /**
     * Maps source to the type field of the "setup" events. For example, "setup" gives "guide", and
     * an unknown source gives "".
     */
    fun sourceTag(): String {
        return when(source) {
            "other" -> {
                "limited"
            }
            "setup" -> {
                "guide"
            }
            "setting" -> {
                "me"
            }
            else -> {
                ""
            }
        }
    }

    private fun toastMessage(content: String) {
        com.caldetec.chat.widgets.ToastHelper.show(content)
    }

    /** The email of this sign-in is bound to another account: the user is told so. */
    private fun showEmailHasBindDialog(content: String) {
        com.caldetec.chat.widgets.ToastHelper.show(content)
    }

    /**
     * Drops the context reference when the ViewModel is cleared, so it is not held past its
     * owner's lifetime. Any later message is skipped.
     */
    override fun onCleared() {
        super.onCleared()
        appContext = null
    }
}
