/*
 * A centered dialog runs a slide-verification page from a local HTML asset inside a WebView. A
 * script passed in through the arguments is injected once the page has loaded. The page reports
 * back through a JavaScript bridge named WebBridge. A successful result sends the token to
 * AuthCore and closes the dialog. The dialog also closes when an IAuthNotify login-success event
 * arrives.
 */
package com.yy.onepiece.ui.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.auth.bean.DynamicAuth
import com.yy.common.mLog.LogHelper
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFullDialogFragment

class UAuthSlideVerifyDialog : BaseFullDialogFragment() {

    private var pageUrl = "file:///android_asset/uauth_slide.html"
    /**
     * The script text is read from arguments in onCreate; newInstance puts it there so it survives
     * fragment recreation.
     */
    private var caJs: String? = ""

    /**
     * The bridge only wraps a Kotlin callback so the page can call verifyToken(token, success).
     */
    class JsBridge constructor(private val onVerifyToken: (token: String?, verifySuccess: Boolean) -> Unit) {
        @JavascriptInterface
        fun verifyToken(token: String?, verifySuccess: Boolean) {
            onVerifyToken.invoke(token, verifySuccess)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            caJs = getString("extra_ca_js")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0.55f)
            it.setGravity(Gravity.CENTER)
            // The window is a fixed 280 by 240 dp box, centered, with the activity dimmed to 55%.
            it.setLayout(280.toDp(), 240.toDp())
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_uauth_slide_verify, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)

        //支持js弹窗
        requireView().findViewById<WebView>(R.id.webView).webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The script is injected after the page finishes so that it runs against the
                // loaded document; an empty or null script is skipped.
                if (!caJs.isNullOrEmpty()) {
                    view?.loadUrl("javascript:$caJs")
                }
            }
        }

        // JavaScript must be enabled, or neither the page nor the injected script nor the bridge
        // would run.
        requireView().findViewById<WebView>(R.id.webView).settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).addJavascriptInterface(JsBridge { token, verifySuccess ->
            LogHelper.logVerbose("UAuthSlideVerifyDialog", "verifyToken $token, $verifySuccess")
            // A failed verification is only logged and the dialog stays open, so the user can try
            // again.
            if (verifySuccess) {
                // If the fragment is detached, activity is null and the token is silently dropped.
                activity?.runOnUiThread {
                    AuthCore.getInstance().verifyDynamicToken(DynamicAuth.flagBit16, token)
                    dismiss()
                }
            }
        }, "WebBridge")
        // Loading starts after the client and bridge are set, so onPageFinished and WebBridge are
        // in place for the first load.
        requireView().findViewById<WebView>(R.id.webView).loadUrl(pageUrl)
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginSucceed(uid: Long) {
        LogHelper.logVerbose("UAuthSlideVerifyDialog", "onLoginSucceed $uid")
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(caJS: String): UAuthSlideVerifyDialog {
            return UAuthSlideVerifyDialog().apply {
                val bundle = bundleOf("extra_ca_js" to caJS)
                arguments = bundle
            }
        }
    }

}
