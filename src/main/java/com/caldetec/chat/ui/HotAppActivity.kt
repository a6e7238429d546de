/*
 * Runs the app-open actions, sets the status bar color to 0 and finishes at once inside initView,
 * so this screen never stays visible.
 */
package com.caldetec.chat.ui

import WideReturnSnowboarding.AppOpenActions
import android.os.Bundle

import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.BaseActivity
import com.mimico.chat.apk.R

class HotAppActivity : BaseActivity(R.layout.activity_hot) {
    private fun finishScreen() {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppOpenActions.onAppOpened(applicationContext)

        BarUtils.setStatusBarColor(this, 0)
        finishScreen()
    }
}
