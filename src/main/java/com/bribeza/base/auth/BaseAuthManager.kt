package com.bribeza.base.auth

import FilmSampleKashmiri.HomeBundleGranularity_2

import PanesAlignedMegawatts.FormsIterateEnumeration_2
import PanesAlignedMegawatts.TrashConfirmClusters_2

import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.bean.User
import com.bribeza.networklibrary.http.librequest.BaseRequest

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

open class BaseAuthManager : TrashConfirmClusters_2.GramsTransitFeedback_2 {

    private val listeners: MutableList<IxvoVel_2> =
        CopyOnWriteArrayList()
    private val pendingCallbacks: MutableList<Any> = CopyOnWriteArrayList()

    init {
        try {
            TrashConfirmClusters_2.UnionUnknownSubstitute(this)
            currentUser = CallsBankersDeparture.TrashConfirmClusters_2.FormsIterateEnumeration(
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
            CallsBankersDeparture.TrashConfirmClusters_2.IxvoVel(KEY_SP_USER)
        } else {
            CallsBankersDeparture.TrashConfirmClusters_2.HeapStaticVisibility(KEY_SP_USER, user, true)
        }
        currentUser = user
        if (BaseAuthManager.user() != null) {
            HomeBundleGranularity_2.IdiomIssuingKilocalorie(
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
        FormsIterateEnumeration_2
            .TrashConfirmClusters()
            .FormsIterateEnumeration(
                SelfDigestLocalization.IxvoVel_2.IdiomIssuingKilocalorie(),
                BaseRequest(),
                AuthResponse::class.java,
                object : CallRefusedStretchable.IxvoVel_2<AuthResponse>() {
                    override fun IxvoVel(response: CallRefusedStretchable.GramsTransitFeedback_2<AuthResponse>) {
                        if (!response.HomeBundleGranularity()) return
                        val resp = response.GramsTransitFeedback()
                        val user = User()
                        user.setLoginWith("visitor")
                        user.setUserProfile(resp.profile)
                        user.setUid(resp.uid)
                        user.setToken(resp.token)
                        setUser(user)
                    }
                })
    }

    override fun IxvoVel(status: Int) {
        handleEvent(status)
    }

    open fun handleEvent(status: Int) {
        throw NullPointerException()
    }

    protected fun notifyAuthStateChanged() {
        GlobalScope.launch(Dispatchers.Main) {
            for (listener in listeners) {
                listener.IxvoVel()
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
            return CallsBankersDeparture.TrashConfirmClusters_2.FormsIterateEnumeration(KEY_SP_USER, null, User::class.java)
        }
    }
}
