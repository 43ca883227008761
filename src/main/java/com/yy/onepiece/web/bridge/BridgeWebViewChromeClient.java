/*
 * A WebChromeClient that forwards title changes, fullscreen custom view show and hide, and
 * file-chooser requests to an optional IWebViewChromeClient listener. All other overrides defer to
 * the base class. File-chooser requests arrive two ways: the legacy openFileChooser entry points
 * with a single-Uri callback, and onShowFileChooser with a Uri[] callback. Both funnel into
 * doOpenFileChooser, which logs the request and hands the untyped callback, plus any params, to
 * the listener.
 */
package com.yy.onepiece.web.bridge;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.common.mLog.LogHelper;
import com.yy.common.proguard.ProguardKeepClass;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class BridgeWebViewChromeClient extends WebChromeClient {

    /**
     * May be null. Every forwarding method checks it first, so with no listener the events are not
     * forwarded.
     */
    private IWebViewChromeClient mChromeCallback;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mChromeCallback != null) {
            mChromeCallback.onReceivedTitle(view, title);
        }
    }

    // File chooser entry points used by older WebView versions.
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        LogHelper.logDebug(this, "call openFileChooser GTE JellyBean.");
        // Params are null on the legacy paths: the accept type and capture strings are dropped,
        // and the listener receives a ValueCallback<Uri>.
        doOpenFileChooser(uploadFile, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        LogHelper.logDebug(this, "call openFileChooser GTE HoneyComb.");
        doOpenFileChooser(uploadFile, null);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        LogHelper.logDebug(this, "call openFileChooser LT HoneyComb.");
        doOpenFileChooser(uploadFile, null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams) {
        LogHelper.logDebug(this, "call onShowFileChooser " + fileChooserParams);
        // Returning false gives WebView default handling of the chooser. Returning true commits
        // the listener to eventually invoking filePathCallback.
        if (mChromeCallback == null) {
            return false;
        }
        doOpenFileChooser(filePathCallback, fileChooserParams);
        return true;
    }

    private void doOpenFileChooser(Object uploadFile, @Nullable FileChooserParams params) {
        String paramsMsg = params == null ? "" : "acceptTypes:"
            + Arrays.toString(params.getAcceptTypes())
            + ", isCaptureEnabled:" + params.isCaptureEnabled()
            + ", mode:" + params.getMode();
        LogHelper.logDebug(this, " uploadFile = " + uploadFile + ", " + paramsMsg);
        if (mChromeCallback != null) {
            mChromeCallback.doOpenFileChooser(uploadFile, params);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onShowCustomView(View view,
        CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (mChromeCallback != null) {
            mChromeCallback.onShowCustomView(view, callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {

        // Below API 14 this call does nothing. requestedOrientation is not passed on, so the
        // listener gets the same two-argument call as from the other overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            super.onShowCustomView(view, requestedOrientation, callback);
            if (mChromeCallback != null) {
                mChromeCallback.onShowCustomView(view, callback);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (mChromeCallback != null) {
            mChromeCallback.onHideCustomView();
        }
    }

    /**
     * Replaces any earlier listener; pass null to stop forwarding. The listener is held strongly
     * here, unlike the weak reference in BridgeWebViewClient.
     */
    public void setWebViewChromeCallback(IWebViewChromeClient chromeCallback) {
        mChromeCallback = chromeCallback;
    }

    /**
     * Implemented by the page host to receive the events this client forwards.
     */
    public interface IWebViewChromeClient {

        void onReceivedTitle(WebView view, String title);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        /**
         * The listener must later complete uploadFile with the chosen file or files.
         */
        void doOpenFileChooser(Object uploadFile, @Nullable FileChooserParams params);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
