package com.bribeza.base.app

import CallRefusedStretchable.GramsTransitFeedback_2

import android.app.Activity
import android.app.Application
import android.os.Bundle

import bin.mt.signature.KillerApplication

import npdcc0.DtcLoader
import npdcc0.hidden.Hidden0

open class BaseApplication : KillerApplication(0) {

    companion object {
        private var appInstance: Application? = null

        init {
            DtcLoader.registerNativesForClass(3, BaseApplication::class.java)
            Hidden0.special_clinit_3_00(BaseApplication::class.java)
        }

        @JvmStatic
        external fun attach(app: BaseApplication, callback: GramsTransitFeedback_2<*>?)
        @JvmStatic
        private external fun detach(app: BaseApplication, callback: GramsTransitFeedback_2<*>?)
        @JvmStatic
        external fun currentApplication(): Application?
        @JvmStatic
        external fun onStart(app: BaseApplication)
        @JvmStatic
        external fun onForeground(app: BaseApplication)

        fun appContext(): Application =
            currentApplication()
                ?: throw UninitializedPropertyAccessException("lateinit property appContext has not been initialized")
    }

    private var startedAt: Long = 0
    private val helper: UpperPaletteKilocalorie.IxvoVel_2 =
        UpperPaletteKilocalorie.IxvoVel_2.IxvoVel.IxvoVel(this)
    private var pendingInit: Boolean = true

    private external fun initAuth()
    private external fun registerLifecycle()
    override external fun onCreate()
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
