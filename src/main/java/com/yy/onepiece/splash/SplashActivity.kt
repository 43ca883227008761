package com.yy.onepiece.splash

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.yy.onepiece.base.mvp.BaseMvpActivity

/**
 * The launcher. SplashPresenter runs the privacy agreement with the launch intent and the clipboard
 * text, then opens the main page or the splash ad and finishes this page.
 */
class SplashActivity : BaseMvpActivity<ISplashView, SplashPresenter>(), ISplashView {

    override fun createPresenter() = SplashPresenter()

    override fun onInit(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached only after BaseActivity.onCreate (and onInit) returns.
        presenter?.handleLaunchIntent(intent, clipboardText())
    }

    private fun clipboardText(): String {
        val clip = (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.primaryClip
        if (clip == null || clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(this)?.toString() ?: ""
    }
}
