package com.bribeza.base.auth

import CallRefusedStretchable.CallbackResponse
import CallRefusedStretchable.RequestCallback
import CallsBankersDeparture.SpUtils
import FilmSampleKashmiri.AnalyticsUser

import PanesAlignedMegawatts.CallbackHttpClient
import PanesAlignedMegawatts.LoginStatusNotifier

import SelfDigestLocalization.AuthUrls
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.bean.User
import com.bribeza.networklibrary.http.librequest.BaseRequest

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

open class BaseAuthManager : LoginStatusNotifier.StatusListener {

    private val listeners: MutableList<AuthStateListener> =
        CopyOnWriteArrayList()
    private val pendingCallbacks: MutableList<Any> = CopyOnWriteArrayList()

    init {
        try {
            LoginStatusNotifier.addListener(this)
            currentUser = SpUtils.getObject(
                KEY_SP_USER,
                null,
                User::class.java
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun setUser(user: User?) {
        if (user == null) {
            SpUtils.remove(KEY_SP_USER)
        } else {
            SpUtils.putObject(KEY_SP_USER, user, true)
        }
        currentUser = user
        if (BaseAuthManager.user() != null) {
            AnalyticsUser.setUser(
                BaseApplication.appContext,
                BaseAuthManager.user()!!.getUid()
            )
        }
        notifyAuthStateChanged()
    }

    open fun fetchVisitorAuth() {
        if (BaseAuthManager.user() != null) {
            if (!BaseAuthManager.user()!!.getUid().isBlank()) return
        }
        CallbackHttpClient
            .getInstance()
            .post(
                AuthUrls.visitorAuthUrl(),
                BaseRequest(),
                AuthResponse::class.java,
                object : RequestCallback<AuthResponse>() {
                    override fun onResponse(response: CallbackResponse<AuthResponse>) {
                        if (!response.isSuccess()) return
                        val resp = response.getData()
                        val user = User()
                        user.setLoginWith("visitor")
                        user.setUserProfile(resp.profile)
                        user.setUid(resp.uid)
                        user.setToken(resp.token)
                        setUser(user)
                    }
                })
    }

    override fun onStatusChanged(status: Int) {
        handleEvent(status)
    }

    open fun handleEvent(status: Int) {
        throw NullPointerException()
    }

    protected fun notifyAuthStateChanged() {
        GlobalScope.launch(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onAuthStateChanged()
            }
        }
    }

    companion object {
        private val KEY_SP_USER = "sp_key_auth_user"
        private var instance: BaseAuthManager? = null
        private var currentUser: User? = null

        fun attach(auth: BaseAuthManager) {
            instance = auth
        }

        fun attached(): BaseAuthManager? = instance

        fun user(): User? {
            if (currentUser != null) {
                if (!currentUser?.getUid()!!.isBlank()) {
                    return currentUser
                }
            }
            return SpUtils.getObject(KEY_SP_USER, null, User::class.java)
        }
    }
}
