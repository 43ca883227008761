/*
 * Wraps a YYCertifyClient that drives an identity-certification flow shown in a WebView. configure
 * must run first: it installs the SDK logger and creates the client with its config and listeners.
 * Every other method dereferences client and throws NullPointerException if configure was never
 * called. After bindWebView attaches the WebView and Activity, callers can load the certify URL or
 * a given URL, pass photos, and feed back result intents.
 */
package com.yy.onepiece.yycertify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.yy.certify.IYYCerifyLog;
import com.yy.certify.YYCertifyAuthInfoListener;
import com.yy.certify.YYCertifyConfig;
import com.yy.certify.YYCertifyListener;
import com.yy.certify.YYCertifyPhotoSourceType;
import com.yy.certify.core.YYCertifyClient;
import com.yy.certify.utils.YYSDKLog;

public class CertifyHelper {

    private YYCertifyClient client;

    public void configure(YYCertifyConfig config, IYYCerifyLog log, YYCertifyListener listener,
                          YYCertifyAuthInfoListener authInfoListener) {
        YYSDKLog.setLogger(log);

        // Each call creates a new client, discarding the previous one and any WebView it was bound
        // to, so bindWebView must be called again.
        client = new YYCertifyClient();
        client.setConfig(config);
        client.setListener(listener);
        client.setAuthInfoListener(authInfoListener);
    }

    public void bindWebView(WebView webView, Activity activity) {
        client.init(webView, activity);
    }

    public void loadCertifyUrl() {
        client.loadCertifyUrl();
    }

    public void startZmCertificate(String url) {
        client.startZmCerticate(url);
    }

    public void setTestEnv(boolean testEnv) {
        client.setTestEnv(testEnv);
    }

    public void handleResultIntent(Intent intent) {
        // 读取回调中的 zmxyAppId 并加载结果页
        Uri result = intent.getData();
        // An intent without data is ignored. getQueryParameter returns null when zmxyAppId is
        // absent, and that null is passed to the client before the result page loads.
        if (result != null) {
            String zmxyAppId = result.getQueryParameter("zmxyAppId");
            YYSDKLog.info("CertifyActivity, onNewIntent, result uri=" + result.toString());
            YYSDKLog.info("CertifyActivity, onNewIntent, appid=" + zmxyAppId);
            client.setZmxyAppid(zmxyAppId);
            client.loadResultUrl(false, "");
        }
    }

    public void loadPhotoFromSource(YYCertifyPhotoSourceType pst, String photos) {
        client.loadPhoto(pst, photos);
    }

}
