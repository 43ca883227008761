/*
 * Shows a URL in a plain WebView that has no JavaScript bridge. start puts the URL into an intent
 * extra; onCreate reads it back and finishes right away if it is null or empty, otherwise
 * setupViews wires the back button, page title, loading indicator and text settings and only then
 * loads the page.
 */
package com.yy.onepiece.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.activity_no_js_web.*

/**
 *  无js交互的web容器
 */
class NoJsWebActivity : FragmentActivity() {

    // Filled in onCreate before setupViews runs, and only non-empty values reach loadUrl.
    private var url : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the URL check so the views used by setupViews exist once it
        // runs.
        setContentView(R.layout.activity_no_js_web)

        url = intent.getStringExtra(NoJsWebLauncher.EXTRA_STRING_URL)
        if(url.isNullOrEmpty()) {
            finish()
            return
        }

        setupViews()
    }

    private fun setupViews() {
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor
            , View.OnClickListener {
                onBackPressed()
            })
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The title bar follows the title the page itself reports.
                titleBar?.setTitle(title)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The loading indicator is hidden after the first finished page and nothing here
                // shows it again.
                pbLoading?.isVisible = false
            }

        }

        webView.settings?.let {
            // webView文字始终以100%显示
            it.textZoom = 100
            // Lets the page's viewport settings size the layout, while zoom is disabled.
            it.useWideViewPort = true
            it.setSupportZoom(false)
        }
        webView.loadUrl(url)
    }

    companion object NoJsWebLauncher {
        const val EXTRA_STRING_URL = "EXTRA_STRING_URL"

        /**
         *  启动无js面容器
         */
        @JvmStatic
        fun start(context : Context, url : String) {
            val intent = Intent()
            intent.setClass(context, NoJsWebActivity::class.java)
            intent.putExtra(NoJsWebLauncher.EXTRA_STRING_URL, url)
            context.startActivity(intent)
        }
    }
}
