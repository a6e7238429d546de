/*
 * Base for the app's screens: on creation it runs the subclass hooks, pushes the screen's class
 * name onto a shared stack, applies the stored dark-mode choice and matches the status-bar style
 * to the night mode; on destroy it pops that name again.
 */
package com.caldetec.chat

import CallsBankersDeparture.SpUtils
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.base.common.LocalizationActivity
import java.util.Stack

abstract class BaseActivity : LocalizationActivity {
    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * 页面名称
     */
    private val mPageName: String = javaClass.simpleName

    open fun onPreCreate() {}

    fun isDarkMode(): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order is super.onCreate, then onPreCreate, then initView, then the stack push.
        onPreCreate()
        initView(savedInstanceState)
        lastPageStack.push(this.javaClass.simpleName)

        // The stored flag defaults to true, so with nothing saved the app runs in night mode.
        if (SpUtils.getBoolean("sp_key_main_dark_mode", true)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        val isDarkMode = isDarkMode()

        // Dark mode turns light status-bar mode off, and light mode turns it on.
        if (isDarkMode) {
            BarUtils.setStatusBarLightMode(this, false)
        } else {
            BarUtils.setStatusBarLightMode(this, true)
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        // lastIndexOf removes the newest entry with this class name, which may belong to a later
        // instance of the same screen.
        lastPageStack.removeAt(lastPageStack.lastIndexOf(this.javaClass.simpleName))
    }

    fun setImmersionStatusBar(view: View) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    }

    fun showKeyboard(view: View) {
        // Focus and the show request run 200 ms later on the main thread.
        Handler(mainLooper).postDelayed({
            view.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }, 200)
    }

    companion object {
        var lastPageStack = Stack<String>()
            private set

        /**
         * Returns the most recent name still on the stack, or an empty string when the stack is
         * empty or reading it throws.
         */
        fun currentPageName(): String {
            return try {
                if (lastPageStack.empty()) {
                    ""
                } else {
                    lastPageStack.peek()
                }
            } catch (e: Throwable) {
                ""
            }
        }
    }
}
