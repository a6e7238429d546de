/*
 * Shows a web page in a WebView on a toolbar screen, opened through the companion start method,
 * which passes the title and URL as intent extras. initView runs the toolbar setup, then the
 * WebView setup, then loading, so the page is requested only after the clients are attached. The
 * progress client drives the progress bar and, when no title was passed, replaces the toolbar
 * title with the page's own title.
 */
package com.caldetec.chat.ui.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.caldetec.chat.base.util.WebViewUtils
import com.caldetec.chat.databinding.ActivityBrowserBinding
import com.caldetec.chat.ui.ToolbarCommonActivity
import com.mimico.chat.apk.R

class BrowserActivity : ToolbarCommonActivity(R.layout.activity_browser) {


    private val binding: ActivityBrowserBinding by viewBinding(CreateMethod.BIND)

    /**
     * A missing extra becomes an empty string, which the toolbar and the loader both treat as
     * absent.
     */
    private val websiteTitle by lazy { intent.getStringExtra(KEY_TITLE) ?: "" }
    private val websiteUrl by lazy { intent.getStringExtra(KEY_URL) ?: "" }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initWebview()
        loadUrl()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun initToolbar() {
        // Falls back to the URL when no title was passed; a page title may replace it later.
        setToolbarTitle(websiteTitle.ifEmpty { websiteUrl })
        setActions(arrayOf(binding.refersh)) {
            when (it) {
                binding.refersh -> {
                    binding.webView.reload()
                }
            }
        }
    }

    private fun initWebview() {
        binding.webView.apply {
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
        }
        WebViewUtils.initWebView(binding.webView, WebViewClient(), ProgressChromeClient())
    }

    private fun loadUrl() {
        // An empty URL leaves the WebView blank rather than loading anything.
        if (TextUtils.isEmpty(websiteUrl)) return
        binding.webView.loadUrl(websiteUrl)
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar is hidden; a later load shows it again.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Used only when the caller passed no title, so an explicit title is never
            // overwritten.
            if (websiteTitle.isEmpty() && title != null)
                setToolbarTitle(title)
        }
    }


    companion object {
        private const val KEY_TITLE = "browser_title"
        private const val KEY_URL = "browser_url"
        fun start(context: Context, url: String, title: String) {
            // Any failure building or starting the intent is printed and swallowed, so the caller
            // gets no error.
            kotlin.runCatching {
                val intent = Intent(context, BrowserActivity::class.java).apply {
                    putExtra(KEY_TITLE, title)
                    putExtra(KEY_URL, url)
                }
                context.startActivity(intent)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
