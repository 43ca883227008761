/*
 * Shows a web-based verification challenge in a dialog-style activity and reports its outcome to
 * the caller through a ResultReceiver carried in the launching intent. loadPage reads an HTML
 * template from assets, substitutes the challenge JSON and, when the token provider yields one, a
 * ticket, then loads the page and exposes JsBridge to it as "jsi". From then on the page drives
 * the flow: it reports verify results, size changes, load status and time, script errors and
 * heartbeats, and the heartbeats feed CrashMonitor. waitingForResult marks that no result has been
 * sent; each sending path clears it, and onDestroy and the crash listener send only while it is
 * still set.
 */
package com.platform.riskcontrol.sdk.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.platform.riskcontrol.sdk.core.R;
import com.platform.riskcontrol.sdk.core.RiskImpl;
import com.platform.riskcontrol.sdk.core.common.IToken;
import com.platform.riskcontrol.sdk.core.common.RiskLogger;
import com.platform.riskcontrol.sdk.core.common.constants.RetryConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5Activity extends Activity {
    private WebView webView;
    private DisplayMetrics dm;
    private float density;
    private int webWidth;
    private int webHeight;
    /**
     * URL prefix the page navigates to in order to hand a token back; the rest of the URL is read
     * as one key=value pair.
     */
    private String nativePrefix = "native://webview?";
    private String pageName = "yy_risk_web_validation.html";
    /**
     * Starts true; every path that sends a result clears it, so a later onDestroy or crash does
     * not send a second report.
     */
    private boolean waitingForResult = true;
    private ResultReceiver resultReceiver;
    private String challengeId;
    /**
     * failCount and successCount are counted from verifyCallback's changed argument and travel
     * with every result.
     */
    private int failCount;
    private int successCount;
    private long startTime;
    private IToken tokenProvider;
    private CrashMonitor crashMonitor;
    /**
     * Last load status the page reported; if the page never reports one, "beforeload" is sent.
     */
    private String loadStatus = "beforeload";
    /**
     * Error maps keyed by error name, so a repeated name keeps only the latest message; flushLogs
     * turns them into text just before a result is sent.
     */
    private Map<String, String> jsErrors = new HashMap<>();
    private Map<String, String> extraParams = new HashMap<>();
    private Map<String, String> pageErrors = new HashMap<>();
    /**
     * Page load time as text; it stays "0" until windowLoadEnd is called.
     */
    private String webLoadTime = "0";
    private String jsErrorsText = "";
    private String extraText = "";
    private String pageErrorsText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog finishes the activity, and onDestroy then reports a user
        // cancel.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_dialog);
        crashMonitor = new CrashMonitor();
        // The listener runs on the monitor's scheduler thread; it reports response code -6 with
        // result code -3 and finishes, but only when no result was sent yet.
        crashMonitor.setOnCrashedListener(new CrashMonitor.OnCrashedListener() {
            @Override
            public void onCrashed() {
                if (!waitingForResult) {
                    return;
                }
                // Recorded before sendResult so that flushLogs includes it.
                pageErrors.put("CrashError", "H5 Page crash !");
                waitingForResult = false;
                long duration = System.currentTimeMillis() - startTime;
                sendResult("", -6, "challenge page crash!", challengeId, failCount, successCount, duration, -3);
                finish();
            }
        });
        dm = new DisplayMetrics();
        // density must be known before loadPage, which scales the intent's height by it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        initWebView();
        loadPage();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview_verify);
        webView.setBackgroundColor(0); // 设置背景色
        // Intercepts navigation so the page can return a token through a URL instead of the
        // bridge.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(nativePrefix)) {
                    String[] strs = url.substring(nativePrefix.length()).split("=");
                    if (strs != null && strs.length == 2 && strs[1] != null && !strs[1].equals("-1")) {
                        Toast.makeText(H5Activity.this, "get" + strs[1], Toast.LENGTH_LONG).show();
                        Intent value = new Intent();
                        value.putExtra("token", strs[1]);
                        waitingForResult = false;
                        // Sets the activity result for callers that used startActivityForResult,
                        // in addition to the ResultReceiver.
                        setResult(Activity.RESULT_OK, value);
                        sendResult(strs[1], 0, "challenge is success!", challengeId, failCount, successCount, System.currentTimeMillis() - startTime, 0);
                        finish();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // JavaScript must be on because the page's scripts call JsBridge; setMixedContentMode
        // exists only from API 21, hence the version check.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void loadPage() {
        // Read from the SDK config on every load; when it is null, "%ticket" is left in the page
        // untouched.
        tokenProvider = RiskImpl.getInstance().getRiskConfig().getTokenProvider();
        Intent intent = getIntent();
        failCount = 0;
        successCount = 0;
        // Every duration reported by this activity is measured from this moment.
        startTime = System.currentTimeMillis();
        if (intent != null) {
            // Every send path uses this receiver, so the launching intent must carry it.
            resultReceiver = intent.getParcelableExtra(RetryConfig.ParamKeys.resultReceiver);
            challengeId = intent.getStringExtra(RetryConfig.ParamKeys.riskKey);
            int height = intent.getIntExtra(RetryConfig.ParamKeys.height, 0);
            // Example: height 200 at density 2.0 gives (200 + 10) * 2.0 = 420 px;
            // windowWithAndHeightUpdate later replaces this value.
            webHeight = (int) ((height + 10) * density);
            String currentHtml = "";
            BufferedReader bufferedReader = null;
            try {
                // Reads the whole template line by line and re-adds the newlines; any failure
                // finishes the activity without loading, and onDestroy then reports a cancel
                // because waitingForResult is still true.
                InputStream is = getAssets().open(pageName);
                StringBuilder str = new StringBuilder();
                InputStreamReader s = new InputStreamReader(is);
                bufferedReader = new BufferedReader(s);
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    str.append(line).append("\n");
                }
                currentHtml = str.toString();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // With missing or empty challenge JSON, no page is loaded and no bridge is added, so
            // the dialog stays blank until it is dismissed.
            String jsonStr = intent.getStringExtra(RetryConfig.ParamKeys.function);
            if (!TextUtils.isEmpty(jsonStr)) {
                // Every "%s" is replaced first, and "%ticket" is replaced afterwards across the
                // whole page, including any text that came from the JSON.
                String html = currentHtml.replace("%s", jsonStr);
                if (tokenProvider != null) {
                    String curToken = tokenProvider.onUpdateToken();
                    // Only whether a ticket exists is logged; the ticket itself is masked.
                    RiskLogger.info("H5Activity", "ticket:" + (curToken != null ? "***" : "null"));
                    if (curToken != null) {
                        html = html.replace("%ticket", curToken);
                    }
                }
                webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "utf-8", null);
                webView.addJavascriptInterface(new JsBridge(), "jsi");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers back, touch outside and the asset-failure finish: if no result was sent, report
        // response code -2 with result code -1.
        if (waitingForResult) {
            waitingForResult = false;
            long duration = System.currentTimeMillis() - startTime;
            sendResult("", -2, "user cancel challenge!", challengeId, failCount, successCount, duration, -1);
        }
    }

    /**
     * Flushes the error maps into text, then sends one bundle; verifyResultCode becomes the
     * ResultReceiver result code, which this class passes as 0 for success, -1 for cancel and -3
     * for crash.
     */
    private void sendResult(String verifyCode, int responseCode, String responseMsg, String challengeId, int failCount, int successCount,
                            long challengeDuration, int verifyResultCode) {
        flushLogs();
        Bundle bundle = new Bundle();
        bundle.putString(RetryConfig.ParamKeys.verifyCode, verifyCode);
        bundle.putInt(RetryConfig.ParamKeys.responseCode, responseCode);
        bundle.putString(RetryConfig.ParamKeys.responseMsg, responseMsg);
        bundle.putString(RetryConfig.ParamKeys.riskKey, challengeId);
        bundle.putInt(RetryConfig.ParamKeys.h5VerifyFailCount, failCount);
        bundle.putInt(RetryConfig.ParamKeys.h5UpdateCount, successCount);

        bundle.putString(RetryConfig.ParamKeys.h5PageLoadTime, webLoadTime);
        bundle.putString(RetryConfig.ParamKeys.h5PageLoadStatus, loadStatus);
        bundle.putString(RetryConfig.ParamKeys.h5RuntimeError, jsErrorsText);
        bundle.putString(RetryConfig.ParamKeys.h5SyntaxError, pageErrorsText);
        bundle.putString(RetryConfig.ParamKeys.h5CrashError, extraText);
        bundle.putLong(RetryConfig.ParamKeys.challengeTime, challengeDuration);
        // Throws NullPointerException when the intent carried no receiver.
        resultReceiver.send(verifyResultCode, bundle);
    }

    /**
     * Appends each entry as "name:message--", for example a TypeError entry "x is undefined"
     * becomes "TypeError:x is undefined--"; the text accumulates instead of being rebuilt, and
     * HashMap iteration order decides the order of the entries.
     */
    private void flushLogs() {
        for (String key : jsErrors.keySet()) {
            String value = jsErrors.get(key);
            jsErrorsText = jsErrorsText + key + ":" + value + "--";
        }
        for (String key : pageErrors.keySet()) {
            String value = pageErrors.get(key);
            pageErrorsText = pageErrorsText + key + ":" + value + "--";
        }
        for (String key : extraParams.keySet()) {
            String value = extraParams.get(key);
            extraText = extraText + key + ":" + value + "--";
        }
    }

    /**
     * The page calls these methods on a WebView background thread, not the UI thread; only
     * windowWithAndHeightUpdate switches to the UI thread.
     */
    private final class JsBridge {
        /**
         * changed 1 counts a failure and 2 counts an update, and other values count nothing; an
         * empty verifyCode only counts and keeps waiting, a non-empty one ends the challenge with
         * success, and a null one throws.
         */
        @JavascriptInterface
        public void verifyCallback(String verifyCode, int changed) {
            RiskLogger.info("H5Activity", "verifyCallback--- verifycode:" + verifyCode);
            switch (changed) {
                case 1:
                    failCount++;
                    RiskLogger.info("H5Activity", "verifyCallback--- fail!");
                    break;
                case 2:
                    successCount++;
                    RiskLogger.info("H5Activity", "verifyCallback--- update!");
                    break;
                default:
                    break;
            }
            if (!verifyCode.equals("")) {
                waitingForResult = false;
                long duration = System.currentTimeMillis() - startTime;
                sendResult(verifyCode, 0, "challenge is success!", challengeId, failCount, successCount, duration, 0);
                finish();
            }
        }

        /**
         * Example: width 300 at density 2.75 gives 300 * 2.75 + 1.2 = 826.2, truncated to 826 px
         * and then clamped to the screen width; a height of 40 or less keeps the previous height,
         * while 150 at density 2.0 gives 300 px.
         */
        @JavascriptInterface
        public final void windowWithAndHeightUpdate(final int width, final int height) {
            final int screenWidth = dm.widthPixels;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webWidth = (int) (width * density + 1.2);
                    if (webWidth > screenWidth) {
                        webWidth = screenWidth;
                    }
                    if (height > 40) {
                        webHeight = (int) (height * density);
                    }
                    if (webView != null) {
                        // The cast requires the WebView's parent in the layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        param.height = webHeight;
                        param.width = webWidth;
                        webView.measure(0, 0);
                        webView.setLayoutParams(param);
                        RiskLogger.info("H5Activity", "windowWithAndHeightUpdate-----Width=" + param.width + " Height=" + param.height);
                    }
                }
            });
        }

        /**
         * Only errors named exactly "SyntaxError" go to pageErrors and all others go to jsErrors;
         * a null name throws.
         */
        @JavascriptInterface
        public final void windowErrorCallBack(String name, String message) {
            RiskLogger.info("H5Activity", "windowErrorCallBack--- name=" + name + " message=" + message);
            if (name.equals("SyntaxError")) {
                pageErrors.put(name, message);
            } else {
                jsErrors.put(name, message);
            }
        }

        /**
         * Only logs the details and records nothing for the result bundle.
         */
        @JavascriptInterface
        public final void windowErrorCallBackTest(String message, String location, int line, int col, String error, String stack) {
            RiskLogger.info("H5Activity", "windowErrorCallBack--- name=" + error + " message=" + stack);
            RiskLogger.info("H5Activity", "windowErrorCallBack--- source=" + location + " lineno=" + line);
        }

        /**
         * Stored as text for the next result bundle, in whatever unit the page reports.
         */
        @JavascriptInterface
        public final void windowLoadEnd(long webLoadTime) {
            H5Activity.this.webLoadTime = webLoadTime + "";
            RiskLogger.info("H5Activity", "windowLoadEnd----webLoadTime:" + H5Activity.this.webLoadTime);
        }

        /**
         * A null status is ignored, so the previous status is kept.
         */
        @JavascriptInterface
        public final void windowLoadStatusCallBack(String loadStatus) {
            if (loadStatus != null) {
                H5Activity.this.loadStatus = loadStatus;
                RiskLogger.info("H5Activity", "LoadStatusCallBack---webStatus:" + H5Activity.this.loadStatus);
            }
        }

        /**
         * Every heartbeat refreshes the timestamp; the first one also starts the monitor with the
         * page-supplied interval, and later intervals are ignored because isRunning stays true.
         */
        @JavascriptInterface
        public void onJsHeartBeatCalled(int interval) {
            if (crashMonitor != null) {
                crashMonitor.setLastHeartbeatTime(new Date().getTime());
                if (!crashMonitor.isRunning()) {
                    crashMonitor.start(interval);
                }
            }
        }

        /**
         * Only the "ui" command with action "lgnBindMobileSuccess" is handled. getString throws
         * when uid or credit is missing; the exception is caught and logged, and the activity
         * stays open. When both values are non-empty, the result is sent with code 0 without
         * sendResult, so no error text or timing is included. If either value is empty, the
         * activity still finishes with nothing sent, and onDestroy then reports a cancel.
         */
        @JavascriptInterface
        public void invoke(final String command, final String action, final String param,
                           final String function) {
            if (command.equals("ui") && action.equals("lgnBindMobileSuccess")) {
                try {
                    JSONObject json = new JSONObject(param);
                    String uid = json.getString("uid");
                    String credit = json.getString("credit");
                    if (uid != null && credit != null && !uid.equals("") && !credit.equals("")) {
                        Bundle b = new Bundle();
                        b.putString("uid", uid);
                        b.putString("credit", credit);
                        b.putString("json", param);
                        b.putString(RetryConfig.ParamKeys.riskKey, challengeId);
                        waitingForResult = false;
                        resultReceiver.send(0, b);
                        finish();
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
