/*
 * A WebViewClient that forwards navigation, page start, page finish and load errors to an
 * IWebViewClient held through a weak reference. The client therefore does not keep that listener
 * alive. After each page finishes, it requests the bridge script through WebUtils.loadJavascript
 * and clears the background before notifying the listener. SSL errors always cancel the load, and
 * destroy drops the listener.
 */
package com.yy.onepiece.web.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.common.mLog.LogHelper;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.onepiece.web.utils.WebUtils;

import java.lang.ref.WeakReference;

@ProguardKeepClass
public class BridgeWebViewClient extends WebViewClient {

    /**
     * Starts as an empty reference, so get() returns null rather than throwing when no listener
     * was given.
     */
    private WeakReference<IWebViewClient> mClientCallbackHolder = new WeakReference<>(null);

    public BridgeWebViewClient(IWebViewClient webViewEventListener) {
        if (webViewEventListener != null) {
            mClientCallbackHolder = new WeakReference<>(webViewEventListener);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With no live listener, default handling applies. Otherwise the listener's return value
        // decides whether WebView loads the URL.
        if (mClientCallbackHolder.get() != null) {
            return mClientCallbackHolder.get().shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mClientCallbackHolder.get() != null) {
            mClientCallbackHolder.get().onPageStarted(view, url, favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script load is issued before the listener is notified of the finished page.
        super.onPageFinished(view, url);
        // inject the JS bridge script
        WebUtils.loadJavascript(view, "WAJavascriptBridge.js");
        view.setBackgroundColor(0); // transparent background
        if (mClientCallbackHolder.get() != null) {
            mClientCallbackHolder.get().onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mClientCallbackHolder.get() != null) {
            mClientCallbackHolder.get().onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogHelper.logWarn(this, "onReceivedSslError " + error);
        // Any certificate error cancels the load. The listener is not told through
        // onReceivedError.
        handler.cancel();
    }

    /**
     * Afterwards every callback falls back to default behaviour; script injection and SSL
     * cancelling continue.
     */
    public void destroy() {
        if (mClientCallbackHolder.get() != null) {
            mClientCallbackHolder.clear();
        }
    }

    public interface IWebViewClient {

        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl);

    }
}
