package com.bribeza.base.app

import CallRefusedStretchable.CallbackResponse

import UpperPaletteKilocalorie.ServerConfig
import android.app.Activity
import android.app.Application
import android.os.Bundle

import bin.mt.signature.KillerApplication

import com.bribeza.base.auth.BaseAuthManager

import npdcc0.DtcLoader
import npdcc0.hidden.Hidden0

open class BaseApplication : KillerApplication(0) {

    companion object {
        private var appInstance: Application? = null

        init {
            DtcLoader.registerNativesForClass(3, BaseApplication::class.java)
            Hidden0.special_clinit_3_00(BaseApplication::class.java)
        }

        /** Makes app the current application. */
        @JvmStatic
        fun attach(app: BaseApplication, callback: CallbackResponse<*>?) {
            appInstance = app
        }
        @JvmStatic
        private fun detach(app: BaseApplication, callback: CallbackResponse<*>?) {
            if (appInstance === app) appInstance = null
        }
        @JvmStatic
        fun currentApplication(): Application? = appInstance
        /** An activity of the app started. */
        @JvmStatic
        fun onStart(app: BaseApplication) {
            app.startedAt = System.currentTimeMillis()
        }
        /** The app came to the foreground: the first time, the user's sign-in starts. */
        @JvmStatic
        fun onForeground(app: BaseApplication) {
            if (app.pendingInit) {
                app.pendingInit = false
                app.initAuth()
            }
        }

        val appContext: Application
            get() = currentApplication()
                ?: throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")
    }

    private var startedAt: Long = 0
    private val helper: ServerConfig =
        ServerConfig.init(this)
    private var pendingInit: Boolean = true

    /** Signs a new user in as a visitor, through the auth manager the app attached. */
    private fun initAuth() {
        BaseAuthManager.attached()?.fetchVisitorAuth()
    }
    private fun registerLifecycle() {
        registerActivityLifecycleCallbacks(LifecycleCallbacks(this))
    }
    override fun onCreate() {
        super.onCreate()
        attach(this, null)
        registerLifecycle()
    }
    class LifecycleCallbacks internal constructor(
        private val application: BaseApplication,
    ) : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            onStart(application)
            onForeground(application)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}
