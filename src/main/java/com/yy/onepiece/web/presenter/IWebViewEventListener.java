/*
 * Host-side callback contract combining WebView load events with UI requests such as back
 * handling, resizing, animation creation and passing data.
 */
package com.yy.onepiece.web.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

public interface IWebViewEventListener {

    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl);

    /**
     * Returns void, unlike IWebViewClient's version, so implementers cannot decide here whether
     * the URL loads.
     */
    void shouldOverrideUrlLoading(WebView webView, String url);

    void onReceivedTitle(WebView view, String title);

    void handleBackAction();

    void changeHeight(int height);

    Animation createAnim(int anim, boolean enter, final int duration);

    void onViewCreated(View view);

    void onActWebData(String data);
}
