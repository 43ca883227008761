/*
 * Wraps one certify client behind a simple facade. init creates the client and installs the
 * config, the logger and both listeners. setWebView then binds the client to a WebView and
 * Activity, and the start methods load either the certification page or the mobile-binding page. A
 * scheme callback Intent hands its zmxyAppId query parameter to the client, which then loads the
 * result page. Every method except release uses the client without a null check, so init must run
 * first.
 */
package com.yy.certify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.yy.certify.core.YYCertifyClient;
import com.yy.certify.utils.YYSDKLog;

public class YYCertifySDK {

    private YYCertifyClient client;

    public void init(YYCertifyConfig config, IYYCerifyLog loger, YYCertifyListener listener, YYCertifyAuthInfoListener authInfoListener) {
        YYSDKLog.setLogger(loger);
        client = new YYCertifyClient();
        client.setConfig(config);
        client.setListener(listener);
        client.setAuthInfoListener(authInfoListener);
    }

    public void setWebView(WebView view, Activity act) {
        client.init(view, act);
    }

    // 启动认证
    public void startCertification() {
        client.loadCertifyUrl();
    }

    // 启动绑定手机
    public void startForBindMobile() {
        client.loadBindMobileUrl();
    }

    public void setTestEnv(boolean isTestEnv) {
        client.setTestEnv(isTestEnv);
    }

    public void setCertifyProcessor(YYCertifyProcessor processor){
        client.setCertifyProcessor(processor);
    }

    public void handleSchemeCallbackIntent(Intent intent){
        Uri validateUri = intent.getData();
        // An Intent without a data URI is ignored, and no result page is loaded.
        if (validateUri != null) {
            String appId = validateUri.getQueryParameter("zmxyAppId");
            YYSDKLog.info("CertifyActivity, onNewIntent, result uri=" + validateUri.toString());
            YYSDKLog.info("CertifyActivity, onNewIntent, appid=" + appId);
            client.setZmxyAppid(appId);
            client.loadResultUrl(false, "");
        }
    }

    public void uploadPhoto(YYCertifyPhotoSourceType type, String assetName){
        client.loadPhoto(type, assetName);
    }

    /**
     * release is the only method that tolerates a missing client, so it is safe to call when init
     * never ran.
     */
    public void release() {
        if (client != null) {
            client.release();
        }
    }

}
