package com.yy.platform.loginlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page of a second verification ("function" extra) or of a bind-phone step ("url" extra). The page answers
 * through the "loginlite" JavaScript object; leaving it unanswered tells the waiting flow that it failed.
 */
public class DialogActivity extends Activity {
    private boolean answered;
    private boolean bindPhone;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "loginlite");
        String url = getIntent().getStringExtra("url");
        bindPhone = url != null;
        if (bindPhone) {
            webView.loadUrl(url);
        } else {
            String function = getIntent().getStringExtra("function");
            webView.loadDataWithBaseURL(null, "<html><body><script>" + (function == null ? "" : function)
                    + "</script></body></html>", "text/html", "utf-8", null);
        }
    }

    @JavascriptInterface
    public void onVerify(int code, String dynCode) {
        Event.VerifyBean bean = new Event.VerifyBean();
        bean.dynCode = dynCode;
        answered = true;
        Event.getInstance().informVerify(new Event.Inform<>(code, bean));
        finish();
    }

    @JavascriptInterface
    public void onBindPhone(int code, String uid, String credit, String json) {
        Event.BindPhoneBean bean = new Event.BindPhoneBean();
        bean.uid = uid;
        bean.credit = credit;
        bean.json = json;
        answered = true;
        Event.getInstance().informBindPhone(new Event.Inform<>(code, bean));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!answered) {
            if (bindPhone) {
                Event.getInstance().informBindPhone(new Event.Inform<>(-1, new Event.BindPhoneBean()));
            } else {
                Event.getInstance().informVerify(new Event.Inform<>(-1, new Event.VerifyBean()));
            }
        }
    }
}
