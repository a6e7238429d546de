package com.caldetec.chat.base.util

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.MutableLiveData
import QuateTix.LocaleHelper
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.app.BaseApplication
import java.util.Locale
import java.util.TimeZone

/** Keeps a bottom sheet's content above the navigation bar. */
object PaddingHelper {
    /** The view's bottom padding grows by the navigation bar height (from the padding it had at first). */
    fun applyPadding(view: View) {
        val startBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = startBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}

/** The app's web pages: scripts and page storage on, with the page's own clients. */
object WebViewUtils {
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView, client: WebViewClient, chromeClient: WebChromeClient) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.webViewClient = client
        webView.webChromeClient = chromeClient
    }
}

/** Night mode switches: observers see true after the theme was changed in the settings. */
object ThemeUtil {
    val themeChanged = MutableLiveData(false)

    fun notifyThemeChanged(changed: Boolean) {
        themeChanged.postValue(changed)
    }
}

/** The language the app is shown in (LocaleHelper's saved choice) and whether it was changed in the settings. */
object LanguageManager {
    @Volatile
    var languageChanged = false
        private set

    fun getLanguageCode(): String = LocaleHelper.getSavedLanguage()

    fun setLanguageChanged(changed: Boolean) {
        languageChanged = changed
    }
}

/** The signed-in (or visitor) user as the requests name them. */
object ChatUserHelper {
    /** The current user's uid; empty before anyone is signed in. */
    fun getUserId(): String = BaseAuthManager.user()?.getUid().orEmpty()
}

/** Values every request carries besides the ClusterParams fields. */
object BaseUtil {
    fun commonParams(): Map<String, Any> {
        val context = BaseApplication.appContext
        val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        return mapOf(
            "package_name" to context.packageName,
            "app_version" to (info?.versionName ?: ""),
            "os" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "device_model" to Build.MODEL,
            "language" to Locale.getDefault().toLanguageTag(),
            "time_zone" to TimeZone.getDefault().id
        )
    }
}
