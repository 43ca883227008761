/*
 * Drives a web page screen: JS bridge calls (title bar, right buttons, progress dialog, login
 * dialog, page closing) and WebView client and chrome callbacks arrive here and are forwarded to
 * the IWebView. jsCallback is shared by setNavigationBar, setJSCallback, the left button listener
 * and invokeBackCallback, so the latest registration receives every click id. handleBack decides
 * back navigation from per-URL records written by setPageBackMode plus a default pageBackStyle
 * from the bundle or setPageDefBackStyle. onLogin and onLogout push auth events into the page as
 * javascript: URLs. With the no-argument constructor iWebView stays null, and the null-guarded
 * methods then do nothing.
 */
package com.yy.onepiece.web.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.javascript.apiModule.IApiModule.IJSCallback;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.StatusBarUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.web.CommonTitleFragment;
import com.yy.onepiece.web.IJsSupportWebApi;
import com.yy.onepiece.web.IWebView;
import com.yy.onepiece.web.bridge.BridgeWebViewChromeClient;
import com.yy.onepiece.web.bridge.BridgeWebViewClient;
import com.yy.onepiece.web.model.LinkInfo;
import com.yy.onepiece.web.model.TabItem;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewPresenter extends BasePresenter<IWebView> implements IJsSupportWebApi,
        BridgeWebViewChromeClient.IWebViewChromeClient, BridgeWebViewClient.IWebViewClient {

    private IWebView iWebView;
    public static final String logTag = "b";
    private Handler mainHandler;
    /**
     * Maps a page URL to its back record: name holds the URL, value the back mode, type the URL to
     * load for the "layer" mode.
     */
    private Map<String, LinkInfo> pageBackRecords = new HashMap<>();
    /**
     * Fallback back behaviour; only the value "history" changes what handleBack does.
     */
    private String pageBackStyle;
    private boolean usePageTitle = true;//是否使用页面的title作为标题,默认页面可以改变标题
    /**
     * Holds the file chooser value from doOpenFileChooser until the host reads it with
     * getUploadValue and resets it with clearUploadValue.
     */
    private Object uploadValue;
    private IApiModule.IJSCallback jsCallback;
    private boolean useDefaultBackBtn = true;
    /**
     * Id reported to the page on back when useDefaultBackBtn is false; 0 means no custom back
     * button.
     */
    private int androidBackBtnId = 0;

    public WebViewPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public WebViewPresenter(IWebView iWebView, Bundle bundle) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.iWebView = iWebView;

        // Registers this object so its @Observe methods onLogin and onLogout receive auth
        // notifications.
        NotificationCenter.INSTANCE.addObserver(this);
        if (bundle != null) {
            pageBackStyle = bundle.getString("web_page_back_style");
            // Missing key defaults to true, so the page title is shown unless the bundle disables
            // it.
            usePageTitle = bundle.getBoolean("usepagetitle", true);
        }
    }

    @Override
    public WebView getWebView() {
        return iWebView.getWebView();
    }

    @Override
    public void hideBackBtn() {
        if (iWebView != null) {
            iWebView.setBackBtnVisible(View.GONE);
        }
    }

    @Override
    public void showBackBtn() {
        if (iWebView != null) {
            iWebView.setBackBtnVisible(View.VISIBLE);
        }
    }

    @Override
    public void showNavigationBar(boolean show) {
        if (iWebView != null
                && getView() != null && getView().getContext() != null
                && getView().getContext() instanceof Activity) {
            // Hiding the bar makes the status bar translucent; showing it restores it with light
            // status bar styling.
            StatusBarUtils.INSTANCE.setTranslucentStatus(((Activity) getView().getContext()).getWindow(), !show);
            if (show) {
                StatusBarUtils.INSTANCE.setLightStatusBarCompat(((Activity) getView().getContext()).getWindow(), true, true);
            }

            iWebView.hideTitleBar(show);
        }
    }

    @Override
    public void setNavigationBar(String param, IJSCallback callback) {
        CommonTitleFragment t = iWebView.getTitleFragment();
        if (t == null) {
            return;
        }
        // Stored before parsing, so even malformed param replaces the previous callback.
        jsCallback = callback;
        JSONObject tm = null;
        JSONObject leftItem = null;
        JSONObject rightItem = null;
        JSONObject anoridBackBtn = null;
        try {
            // If parsing fails, every item stays null: only the right buttons are cleared below
            // and useDefaultBackBtn keeps its value.
            JSONObject p = new JSONObject(param);
            tm = p.optJSONObject("title");
            leftItem = p.optJSONObject("leftItem");
            rightItem = p.optJSONObject("rightItem");
            anoridBackBtn = p.optJSONObject("androidBackBtn");
            if (anoridBackBtn != null) {
                // optInt yields 0 for a missing id, which counts as "use the default back
                // handling".
                androidBackBtnId = anoridBackBtn.optInt("id");
            }
        } catch (Exception e) {
            LogHelper.logError(this, e);
        }
        if (t != null && t.isAdded()) {
            if (tm != null) {
                iWebView.getTitleFragment().setTitle(tm.optString("title"), -1);
            }
            if (leftItem != null) {
                String enabled = leftItem.optString("enabled");
                boolean hidden = leftItem.optBoolean("hidden", false);
                final int id = leftItem.optInt("id");
                // Only the string "false" disables; a JSON boolean false also passes, since
                // optString turns it into "false".
                if (enabled != null && enabled.equals("false")) {
                    t.setBackEnabled(false);
                } else {
                    t.setBackEnabled(true);
                }
                // A nonzero id sends {"id":id} to whatever jsCallback holds at click time; id 0
                // falls back to handleBack through backClickListener.
                if (id != 0) {
                    t.setBackClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (jsCallback != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("id", id);
                                    jsCallback.invokeCallback(result.toString());
                                } catch (Exception e) {
                                    LogHelper.logError(logTag, e);
                                }
                            }
                        }
                    });
                } else {
                    t.setBackClickListener(backClickListener);
                }
                if (hidden) {
                    hideBackBtn();
                } else {
                    showBackBtn();
                }
            }
            // Cleared on every call, so leaving out rightItem removes buttons set earlier.
            t.clearRightButtons();
            setupTitleItem(t, rightItem, callback);

            // useDefaultBackBtn changes only when androidBackBtn is present; omitting the key
            // keeps the previous choice.
            if (anoridBackBtn != null) {
                if (androidBackBtnId != 0) {
                    useDefaultBackBtn = false;
                } else {
                    useDefaultBackBtn = true;
                }
            }

        }
    }

    private void setupTitleItem(CommonTitleFragment t, JSONObject item, final IJSCallback callback) {
        if (item != null) {
            // enabled "false" maps to visible=false, separate from the hidden flag. Clicks report
            // {"id":id} to the callback passed in, not to jsCallback.
            TabItem titleTab = new TabItem();
            String enabled = item.optString("enabled");
            boolean hidden = item.optBoolean("hidden", false);
            final int id = item.optInt("id");
            String title = item.optString("title");
            String img = item.optString("img");
            titleTab.title = title;
            titleTab.hidden = hidden;
            titleTab.imageUrl = img;
            if (enabled != null && enabled.equals("false")) {
                titleTab.visible = false;
            } else {
                titleTab.visible = true;
            }
            t.addRightButton(titleTab, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        try {
                            JSONObject result = new JSONObject();
                            result.put("id", id);
                            callback.invokeCallback(result.toString());
                        } catch (Exception e) {
                            LogHelper.logError(logTag, e);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setNavigationRightButton(String param, IJSCallback callback) {
        CommonTitleFragment t = iWebView.getTitleFragment();
        if (t == null) {
            return;
        }
        // Cleared before parsing, so bad input leaves the bar with no right buttons.
        t.clearRightButtons();
        try {
            JSONObject p = new JSONObject(param);
            // A missing key makes JSONObject.get throw, and the catch logs it at info level.
            if (p.get("rightItems") == null) {
                return;
            }
            if (p.get("rightItems") instanceof JSONArray) {
                JSONArray items = p.optJSONArray("rightItems");
                // Elements that are not objects give null from optJSONObject and are skipped by
                // setupTitleItem.
                for (int i = 0; i < items.length(); i++) {
                    setupTitleItem(t, items.optJSONObject(i), callback);
                }
            } else if (p.get("rightItems") instanceof JSONObject) {
                setupTitleItem(t, p.optJSONObject("rightItems"), callback);
            }
        } catch (Throwable e) {
            LogHelper.logInfo(logTag, "setNavigationRightButton:" + e.getMessage());
        }
    }

    @Override
    public void setTitleWithBackground(String color, IJSCallback callback) {

    }

    @Override
    public void setTransBackGround(boolean transparent) {
        getView().setTransBackGround(transparent);
    }

    @Override
    public void setNavigationBarTitle(String title) {
        if (iWebView != null) {
            iWebView.setTitleText(title, true);
        }
    }

    @Override
    public void delegatePlayAnim(JSONObject data) {

    }

    @Override
    public void delegateSetWebHeight(JSONObject data) {

    }

    @Override
    public void delegateProgress(final JSONObject param) {
        // Posted to the main looper so showProgress touches the dialog on the UI thread whatever
        // thread the bridge calls from.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress(param);
            }
        });
    }

    @Override
    public void delegateLoginDialog(JSONObject param) {
        // A logged-in user only gets a toast; the dialog appears only when the view is a
        // BaseFragment.
        if (AuthCoreImpl.getInstance().isLogined()) {
            if (iWebView != null) {
                Toast.makeText(iWebView.getContext(), "已经登录", Toast.LENGTH_LONG).show();
            }
        } else {
            if (iWebView != null && iWebView instanceof BaseFragment) {
                ((BaseFragment) iWebView).getDialogManager().showOkCancelTwoButtonDialog(
                        iWebView.getContext().getString(R.string.str_login_dlg_title), "登录", "取消", new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onOk() {
                                if (iWebView.getContext() != null) {
                                    NavigationUtils.startLoginClearTask(iWebView.getContext());
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        }, false);
            }
        }
    }

    @Override
    public void delegateRefreshEnable(Boolean enable) {
        if (iWebView != null) {
            iWebView.setPullRefreshEnable(enable);
        }
    }

    @Override
    public void delegateCloseWebDialog() {
        if (iWebView != null) {
            iWebView.finish();
        }
    }

    @Override
    public void setJSCallback(IJSCallback callback) {
        this.jsCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (usePageTitle) {
            // Titles containing both markers are never shown, and a title equal to the current URL
            // is skipped so the address does not become the title.
            if (title != null && title.contains("shopapp") && title.contains("vendor.example")) {
                return;
            }

            if (!TextUtils.equals(title, view.getUrl())) {
                iWebView.setTitleText(title);
            }
        }
    }

    @Override
    public void doOpenFileChooser(Object uploadFile, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
        LogHelper.logDebug(this, " uploadFile = " + uploadFile);
        // Kept so the host can deliver the picked file when the activity returns the result under
        // request code 2001.
        uploadValue = uploadFile;
        Intent i;
        // Without chooser params a generic openable picker accepting any MIME type is used.
        if (fileChooserParams == null) {
            i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
        } else {
            i = fileChooserParams.createIntent();
        }
        LogHelper.logVerbose(logTag, "doOpenFileChooser " + i);
        ((Activity) iWebView.getContext()).startActivityForResult(Intent.createChooser(i, iWebView.getContext().getString(R.string.str_choose_operation)),
                2001);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (iWebView != null) {
            if (url != null && !url.contains("file://")) {
                iWebView.onPageStarted(url);
            }
        }


        //外接接口回调
        if(iWebView != null && iWebView.getIWebViewEventListener() != null){
            iWebView.getIWebViewEventListener().onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (iWebView != null) {
            iWebView.onRefreshComplete(url);
            // Lifts network image blocking once the page has finished loading.
            view.getSettings().setBlockNetworkImage(false);
        }

        //外接接口回调
        if(iWebView != null && iWebView.getIWebViewEventListener() != null){
            iWebView.getIWebViewEventListener().onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        //外接接口回调
        if(iWebView != null && iWebView.getIWebViewEventListener() != null){
            // The listener's return value is ignored; only handleCustomUrl decides.
            iWebView.getIWebViewEventListener().shouldOverrideUrlLoading(view, url);
        }

        // handleCustomUrl is true only for http(s) pages, which the WebView then loads itself. A
        // tel: link returns false, was already handed to the system, and is not loaded here.
        return !handleCustomUrl(url);
    }

    private boolean handleCustomUrl(String url) {
        if(url == null)
            return false;

        try {
            Uri uri = Uri.parse(url);
            if(uri != null){
                // 非HTTP(S)链接或跳转域名的链接，交给系统处理
                if((!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme()))
                        || "applinks.shopapp.example".equalsIgnoreCase(uri.getAuthority())){
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    // If no app can handle the intent, startActivity throws and the catch below
                    // returns false, so the WebView still does not load it.
                    getView().getContext().startActivity(intent);
                    LogHelper.logDebug(this,"not support uri:" + uri);
                    return false;
                }
            }

        }catch (Throwable e){
            LogHelper.logError(logTag, "isSupportUrl error!", e);
            return false;
        }

        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //外接接口回调
        if(iWebView != null && iWebView.getIWebViewEventListener() != null){
            iWebView.getIWebViewEventListener().onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void setPageBackMode(String backMode, String lastLayerUrl) {
        LogHelper.logDebug(this, "backMode:" + backMode + " lastLayerUrl:" + lastLayerUrl);
        // The record is keyed by the current URL, so handleBack finds it only while that same URL
        // is current.
        String currentUrl = iWebView.getCurrentUrl();
        LinkInfo pageBackModeRecord = new LinkInfo();
        pageBackModeRecord.name = currentUrl;
        pageBackModeRecord.value = backMode;
        pageBackModeRecord.type = lastLayerUrl;
        pageBackRecords.put(currentUrl, pageBackModeRecord);
        // "history" also becomes the default for every later page; other modes apply to this URL
        // only.
        if ("history".equals(backMode)) {
            pageBackStyle = "history";
        }
    }

    public void setPageDefBackStyle(String pageDefBackStyle) {
        LogHelper.logVerbose(logTag, "setPageDefBackStyle " + pageDefBackStyle);
        pageBackStyle = pageDefBackStyle;
    }

    private void showProgress(JSONObject param) {
        // Defaults: show false (hide), label empty, cancelable true, timeout 5000 passed unchanged
        // to showProgressDialog.
        boolean show = param.optBoolean("show", false);
        if (show) {
            String label = param.optString("label", "");
            boolean cancelable = param.optBoolean("cancelable", true);
            int timeout = param.optInt("timeout", 5000);
            iWebView.showProgressDialog(label, cancelable, timeout);
        } else {
            iWebView.hideProgress();
        }
    }


    /**
     * WebView调用JS接口，用于实现Native数据主动给Web端
     */
    public void executeJs(String js) {
        if (iWebView == null || iWebView.getWebView() == null) {
            return;
        }

        // evaluateJavascript exists only from API 19, so older versions hand the string to
        // loadUrl.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            iWebView.getWebView().loadUrl(js);
        } else {
            try {
                iWebView.getWebView().evaluateJavascript(js, null);
            } catch (Exception e) {
                LogHelper.logError(this, e);
                LogHelper.logDebug(this, "switch to call loadUrl");
                // Falls back to loadUrl when evaluateJavascript throws.
                iWebView.getWebView().loadUrl(js);
            }
        }
    }

    /**
     * Default back action, also installed for a left item whose id is 0.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleBack();
        }
    };

    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public void handleBack() {
        // Starts by assuming the screen closes; each branch that handles back itself clears
        // isExit, so finish runs at most once.
        boolean isExit = true;
        String currentUrl = iWebView.getCurrentUrl();
        LogHelper.logDebug(this, "CurrentUrl:" + currentUrl + "  \n PageBackModeRecord:" + pageBackRecords);
        if (currentUrl != null && currentUrl.length() > 0
                && !currentUrl.equals("")) {

            LinkInfo pageBackModeRecord = pageBackRecords.get(currentUrl);

            // Example: mode "layer" with an invalid type URL leaves isExit true, so the
            // default-style check below may still go back, otherwise the screen finishes.
            if (pageBackModeRecord != null) {
                String backMode = pageBackModeRecord.value;
                if (backMode != null && backMode.equals("layer")) {
                    if (URLUtil.isValidUrl(pageBackModeRecord.type)) {
                        isExit = false;
                        iWebView.loadWebUrl(pageBackModeRecord.type);
                    }
                } else if (backMode != null && backMode.equals("history")) {
                    if (iWebView.getWebView().canGoBack()) {
                        WebBackForwardList webBackForwardList = iWebView.getWebView().copyBackForwardList();
                        if (webBackForwardList != null
                                && webBackForwardList.getCurrentIndex() > 0) {
                            isExit = false;
                            iWebView.getWebView().goBack();
                        }
                    }
                } else if (backMode != null && backMode.equals("self")) {
                    isExit = false;
                    executeJs("pageSelfBack()");
                } else {
                    isExit = false;
                    iWebView.finish();
                }
            }
        } else {
            // An empty URL only shows a toast; the default-style check still runs.
            iWebView.toast("当前页面地址异常");
        }

        LogHelper.logDebug(this, "pageDefBackStyle:" + pageBackStyle);
        if (pageBackStyle != null && pageBackStyle.equals("history")
                && iWebView.getWebView().canGoBack()) {
            WebBackForwardList webBackForwardList = iWebView.getWebView().copyBackForwardList();
            if (webBackForwardList != null
                    && webBackForwardList.getCurrentIndex() > 0 && isExit) {
                isExit = false;
                iWebView.getWebView().goBack();
            }
        }
        LogHelper.logDebug(this, "isExit:" + isExit);
        if (isExit) {
            iWebView.finish();
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onLogin(long arg) {
        if (iWebView == null || iWebView.getWebView() == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("type", "LoginEvent");
            data.put("isSuccess", true);
            data.put("uid", arg);
            //注意:这里的方法名称要与web端保持一致
            String methodName = "onBridgeEvent";
            String url = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", methodName, data);
            iWebView.getWebView().loadUrl(url);
        } catch (Exception e) {
            LogHelper.logWarn(this, "shobal error=" + e.getMessage());
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onLogout() {
        if (iWebView == null || iWebView.getWebView() == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("type", "LogoutEvent");
            String methodName = "onBridgeEvent";
            String url = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", methodName, data);
            iWebView.getWebView().loadUrl(url);
        } catch (Exception e) {
            LogHelper.logWarn(this, "shobal error=" + e.getMessage());
        }
    }

    public boolean invokeBackCallback() {
        // Returns true when the page registered a custom Android back id: the id goes to
        // jsCallback, and true is returned even if sending fails.
        if (!useDefaultBackBtn && jsCallback != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("id", androidBackBtnId);
                jsCallback.invokeCallback(data.toString());
            } catch (Exception e) {
                LogHelper.logError(logTag, e);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Null after clearUploadValue or before any file chooser was opened.
     */
    public Object getUploadValue() {
        return uploadValue;
    }

    public void clearUploadValue() {
        uploadValue = null;
    }

    public IJSCallback getJsCallback() {
        return jsCallback;
    }



}
