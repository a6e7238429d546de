package com.caldetec.chat.ui.subscription

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.BarUtils
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityPayWebBinding
import com.caldetec.chat.util.ViewUtils

class WebPayActivity : BaseActivity() {

    private lateinit var binding: ActivityPayWebBinding
    private val tag: String = WebPayActivity::class.java.simpleName

    /**
     * Empty string when the extra is missing, so loadUrl still receives a non-null value.
     */
    private val pageUrl by  lazy {
        intent.getStringExtra("url").orEmpty()
    }

    private fun setupWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar shows only while a load is in progress. For example, 45 shows it at 45,
                // and both 0 and 100 hide it.
                if (newProgress in 1..99) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = newProgress
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                tag
                "url : $url"
                return when {
                    // Web links are loaded in this same WebView, and returning true tells the
                    // WebView the app handled the navigation.
                    url.startsWith("http://") || url.startsWith("https://") -> {
                        view.loadUrl(url)
                        true
                    }
                    url.startsWith("intent://") -> {
                        val uri = Uri.parse(url)
                        val host = uri.host.orEmpty()
                        val id = uri.getQueryParameter("id").orEmpty()
                        if (host == "play.google.com" && id == "com.patreon.android") {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        false
                    }
                    else -> {
                        // Any other scheme is left to the WebView's default behaviour.
                        false
                    }
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Only the default WebViewClient behaviour runs; the page stays as it is after a
                // load error.
                super.onReceivedError(view, request, error)
                " == ${error?.errorCode} , ${error?.description}"
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A colour int of 0 is fully transparent ARGB, so the page shows behind the status bar.
        BarUtils.setStatusBarColor(this, 0)
        ViewUtils.setCloseButton(binding.closeButton, true)
        binding.closeButton.setOnClickListener {
            // Back navigation inside the WebView takes priority over closing, so a multi-page
            // payment flow can be unwound step by step.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
        // setupWebView must run before loadUrl; otherwise the first page would load without
        // JavaScript and without the interceptors.
        setupWebView()
        binding.webView.loadUrl(pageUrl)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

}
