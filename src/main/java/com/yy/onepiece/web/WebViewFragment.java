/*
 * Shows a web page inside a fragment and links it to the app's JavaScript bridge. onCreate reads
 * launch options from the arguments bundle, and initViews then builds the WebView. It reuses a
 * pooled BoostWeb view when enabled, or else makes a new BridgeWebView, and puts it into a
 * pull-to-refresh layout. It then attaches a JsBridge carrying the API modules and loads the start
 * URL. The WebViewPresenter made in newPresenter gets page events through the web and chrome
 * clients, and it drives this fragment back through the IWebView methods for progress, title, back
 * and finish. currentUrl is shared state: loadUrl, onPageStarted and onRefreshComplete write it,
 * and setUrl compares against it to skip repeat loads.
 */
package com.yy.onepiece.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.EnvSettings;
import com.yy.boostweb.BoostWebEngine;
import com.yy.boostweb.BoostWebView;
import com.yy.common.javascript.JsBridge;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout;
import com.yy.onepiece.web.apiModule.DataModule;
import com.yy.onepiece.web.apiModule.DeviceApiModule;
import com.yy.onepiece.web.apiModule.ImApiModule;
import com.yy.onepiece.web.apiModule.LoginApiModule;
import com.yy.onepiece.web.apiModule.PayApiModule;
import com.yy.onepiece.web.apiModule.WebUiApiModule;
import com.yy.onepiece.web.bridge.BridgeWebView;
import com.yy.onepiece.web.bridge.BridgeWebViewChromeClient;
import com.yy.onepiece.web.bridge.BridgeWebViewClient;
import com.yy.onepiece.web.presenter.IWebViewEventListener;
import com.yy.onepiece.web.presenter.WebViewPresenter;
import com.yy.onepiece.web.utils.WebUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.URI;

public class WebViewFragment extends BaseMvpFragment implements IWebView {
    /**
     * Filled in by the generated view binding, so it is null before binding; every progress method
     * checks it for null.
     */
    @BindView(R.id.pb)
    public View mProgressView;
    @BindView(R.id.ptr_layout)
    SimplePtrFrameLayout ptrLayout;
    public View rootView;
    /**
     * Null before initViews and again after onDestroyView; most callers check for null first.
     */
    public WebView webView;
    public CommonTitleFragment titleFragment;
    /**
     * Read on every pull gesture by checkCanDoRefresh, so setPullRefreshEnable takes effect
     * without rebuilding the handler.
     */
    private boolean pullRefreshDisabled;
    /**
     * The same presenter that createPresenter returns, kept with its concrete type so
     * WebViewPresenter-only calls can be made.
     */
    private WebViewPresenter presenter2;
    private BridgeWebViewClient webViewClient;
    private BridgeWebViewChromeClient chromeClient;
    private boolean useBoostWeb;
    private boolean supportZoom;
    private JsBridge jsInterface;
    private FinishCallback finishCallback;
    /**
     * When true, the host activity's result is set to RESULT_OK both in finish and in
     * onDestroyView.
     */
    private boolean returnRefresh;
    private String currentUrl;
    /**
     * 进行视图初始化的标志位
     */
    private boolean viewCreated;
    /**
     * Set through setTitleText(title, lock); while true, the one-argument setTitleText drops page
     * titles.
     */
    private boolean titleLocked;
    private boolean haveTitleBar;
    private RelativeLayout titleBar;
    private IWebViewEventListener eventListener;
    private String webTitle;
    private View dragView;
    /**
     * 是否显示加载进度
     */
    private boolean progressEnabled = true;
    /**
     * Lets onResume skip the first resume, so the page's appear hook runs only when the user
     * returns to it.
     */
    public boolean firstResume = true;
    /**
     * One shared instance, so showProgressDialog and onDestroy can cancel a pending auto-hide with
     * removeCallbacks.
     */
    private Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            hideProgress();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Shows a title bar with no preset title; the page can still set one later.
     */
    public static WebViewFragment newInstance(String url) {
        return newInstance(url, null, true);
    }

    public static WebViewFragment newInstance(String url, boolean haveTitleBar) {
        return newInstance(url, null, haveTitleBar);
    }

    /**
     * is_invisible and is_tran are read only by setupViews; no title key is stored, so webTitle
     * stays null.
     */
    public static WebViewFragment newInstance(String url, boolean haveTitleBar, boolean disableRefresh, boolean isInvisible, boolean isTran) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("yyweburl", url);
        bundle.putBoolean("disableRefresh", disableRefresh);
        bundle.putBoolean("have_title_bar", haveTitleBar);
        bundle.putBoolean("is_invisible", isInvisible);
        bundle.putBoolean("is_tran", isTran);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onCreate reads some of these keys; the rest travel in the arguments bundle that newPresenter
     * hands to WebViewPresenter.
     */
    public static WebViewFragment newInstance(String url, String title, boolean usePageTitle, boolean disableRefresh, boolean returnRefresh, int webviewFeature, boolean haveTitleBar, String webPageBackStyle, int requestCode) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("yyweburl", url);
        bundle.putString("yywebtitle", title);
        bundle.putBoolean("usepagetitle", usePageTitle);
        bundle.putBoolean("disableRefresh", disableRefresh);
        bundle.putBoolean("return_refresh", returnRefresh);
        bundle.putInt("webviewFeature", webviewFeature);
        bundle.putBoolean("have_title_bar", haveTitleBar);
        bundle.putString("web_page_back_style", webPageBackStyle);
        bundle.putInt("requestCode", requestCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    public static WebViewFragment newInstance(String url, String title, boolean haveTitleBar) {
        return newInstance(url, title, haveTitleBar, null);
    }

    /**
     * Defaults: use the page title, pull refresh on, no return refresh, feature value 1, request
     * code 0.
     */
    public static WebViewFragment newInstance(String url, String title, boolean haveTitleBar, String webPageBackStyle) {
        return newInstance(url, title, true, false, false, 1, haveTitleBar, webPageBackStyle, 0);
    }

    /**
     * Uses the caller's bundle as it is, so it must use the same keys the other factories write.
     */
    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle t = getArguments();
        if (t == null) {
            t = savedInstanceState;
            if (t == null) {
                LogHelper.logWarn(this, "bundle null");
                return;
            }
        }
        webTitle = t.getString("yywebtitle");
        returnRefresh = t.getBoolean("return_refresh", false);
        currentUrl = t.getString("yyweburl");
        haveTitleBar = t.getBoolean("have_title_bar", false);
        pullRefreshDisabled = t.getBoolean("disableRefresh", false);
        // Each default is the field's current value (false), so a missing key leaves the setting
        // off.
        useBoostWeb = t.getBoolean("use_boost_web", useBoostWeb);
        supportZoom = t.getBoolean("is_support_zoom", supportZoom);
        // The environment switch overrides the argument and can only turn BoostWeb on, never off.
        if (EnvSettings.isEnableBoostWeb()) {
            useBoostWeb = true;
        }
        try {
            Uri url = Uri.parse(currentUrl);
            LogHelper.logVerbose("WebViewFragment", "onCreate url:" + currentUrl + ", host:" + url.getHost());
            if (!TextUtils.isEmpty(url.getHost())) {
                for (String host : MobBaseConfig.getInstance().getWebDefBackUrls()) {
                    if (url.getHost().equals(host)) {
                        ((WebViewPresenter) presenter).setPageDefBackStyle("history");
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            LogHelper.error("WebViewFragment", "parse uri fail", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first calls onepieceWebViewAppear in the page.
        if (firstResume) {
            firstResume = false;
        } else {
            executeJavascript("javascript:onepieceWebViewAppear()");
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web, container, false);
        return rootView;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        if (useBoostWeb) {
            // Taking a view from the pool may throw; the error is only logged, and the null check
            // below then makes a plain BridgeWebView.
            try {
                webView = BoostWebEngine.Companion.getInstance().obtainWebView(view.getContext());
            } catch (Throwable e) {
                LogHelper.logInfo("WebViewFragment", "dequeReusableWebView error! " + e);
            }
        }
        if (webView == null) {
            webView = new BridgeWebView(view.getContext());
        }

        if (Build.VERSION.SDK_INT == 22) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added as the pull layout's content, so the pull check looks at the WebView's own scroll
        // position.
        ptrLayout.addContentView(webView);
        setupViews();
        setupWebView();
        // load is true here because currentUrl already equals the URL; with false, setUrl would
        // skip the first load.
        setUrl(currentUrl, true);
        // Set last, so getWebView hands out the view only after settings, bridge and first load
        // are in place.
        viewCreated = true;
    }

    @Override
    public void onDestroyView() {
        releaseJsInterface();
        jsInterface = null;
        viewCreated = false;
        if (webView != null) {
            ViewGroup p = (ViewGroup) webView.getParent();
            if (p != null) {
                p.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        dragView = null;
        super.onDestroyView();

        if (returnRefresh) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * The presenter made here is also kept in presenter2, which setupViews and setupWebView pass
     * to the title bar, the UI bridge module and both clients.
     */
    protected WebViewPresenter newPresenter() {
        presenter2 = new WebViewPresenter(this, getArguments());
        return presenter2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending auto-hide from running after the fragment is gone.
        getHandler().removeCallbacks(hideProgressRunnable);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the arguments into saved state so onCreate can rebuild its options when
        // getArguments() returns null.
        outState.putAll(getArguments());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogHelper.logDebug(this, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        // Request 7200 runs reshPart in the page whatever the result code, then returns. With
        // RESULT_OK, request 7100 reloads currentUrl, and 8100 JSON-encodes the "result_string"
        // extra and hands it to the presenter's pending JS callback.
        if (requestCode == 7200) {
            if (webView != null) {
                // evaluateJavascript exists only from API 19, so older devices run the script
                // through loadUrl.
                if (Build.VERSION.SDK_INT <= 18) {
                    webView.loadUrl("javascript:reshPart()");
                } else {
                    try {
                        webView.evaluateJavascript("javascript:reshPart()", null);
                    } catch (Exception e) {
                        LogHelper.error(this, e);
                        LogHelper.logDebug(this, "switch to call loadUrl");
                        webView.loadUrl("javascript:reshPart()");
                    }
                }
            }
            return;
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7100) {
                loadUrl(currentUrl);
                return;
            } else if (requestCode == 8100) {
                // 处理扫描结果
                String scanResult = data.getExtras().getString("result_string");
                LogHelper.logDebug(this, "scanResult:" + scanResult);
                if (presenter2 != null && presenter2.getJsCallback() != null) {
                    presenter2.getJsCallback().invokeCallback(JsonParser.toJson(scanResult));
                }
            }
        }

        if (requestCode == 2001) {
            Uri result = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
            LogHelper.logDebug(this, " requestCode = " + requestCode + ", result = " + result);
            if (presenter2 != null && presenter2.getUploadValue() != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    Uri[] t = null;
                    if (result != null)
                        t = new Uri[]{result};
                    ((ValueCallback) presenter2.getUploadValue()).onReceiveValue(t);
                } else {
                    ((ValueCallback) presenter2.getUploadValue()).onReceiveValue(result == null ? null : result);
                }
                presenter2.clearUploadValue();
            }
        }
    }

    @Override
    public void loadWebUrl(String url) {
        setUrl(url, false);
    }

    public void setUrl(String url, boolean load) {
        // Setting a URL before initViews has no effect, and an empty URL shows a toast instead of
        // loading.
        if (webView == null) {
            LogHelper.logWarn(this, "setUrl/ webView null");
            return;
        }
        if (FP.isEmpty(url)) {
            Toast.makeText(getContext(), getString(R.string.web_null_error), Toast.LENGTH_LONG).show();
            return;
        }
        // With load false, a URL equal to currentUrl is ignored. For example, setUrl("a", false)
        // while on "a" does nothing.
        if (load) {
            loadUrl(url);
        } else if (!url.equals(currentUrl)) {
            loadUrl(url);
        }
    }

    @Override
    public WebView getWebView() {
        // Returns null before initViews finishes and after onDestroyView, even though the field
        // may still hold a view.
        return viewCreated ? webView : null;
    }

    @Override
    public void setTitleText(String title) {
        if (titleLocked) {
            return;
        }
        if (titleFragment != null) {
            titleFragment.setTitle(title, -1);
        }
    }

    @Override
    public void setTitleText(String title, boolean lock) {
        // Updates the lock first and always shows the given title, even if the title was locked
        // before.
        this.titleLocked = lock;
        if (titleFragment != null) {
            titleFragment.setTitle(title, -1);
        }
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshDisabled = !enable;
    }

    public void setupViews() {
        // Reads is_invisible and is_tran directly from the arguments; only the fuller newInstance
        // overload writes them.
        if (getArguments().getBoolean("is_invisible")) {
            rootView.setVisibility(View.INVISIBLE);
        }
        if (getArguments().getBoolean("is_tran")) {
            ptrLayout.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            if (webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
            }
        }
        dragView = rootView.findViewById(R.id.webview_drag);

        titleBar = (RelativeLayout) rootView.findViewById(R.id.web_title);
        // After recreation the child fragment manager may still hold the title fragment under its
        // tag, so a new one is made only when none exists and a title bar is wanted.
        titleFragment = (CommonTitleFragment) getChildFragmentManager().findFragmentByTag("web_title");
        if (titleFragment == null && haveTitleBar) {
            titleFragment = CommonTitleFragment.newInstance();
            titleFragment.setTitle(webTitle, -1);
            titleFragment.setBackClickListener(presenter2.getBackClickListener());
            getChildFragmentManager().beginTransaction().replace(R.id.web_title, titleFragment).commitAllowingStateLoss();
        }

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content is scrolled to the top and refresh has not
                // been turned off.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !pullRefreshDisabled;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // When offline, the pull is ended after 500 ms along with a toast. The runnable
                // checks ptrLayout and the context because the view may be gone by then. When
                // online, the pull ends at once and the page reloads; page progress then comes
                // from onPageStarted.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ptrLayout != null) {
                                ptrLayout.refreshComplete();
                            }
                            if (getContext() != null) {
                                toast(getContext().getResources().getString(R.string.str_network_not_capable));
                            }
                        }
                    }, 500);
                } else {
                    if (ptrLayout != null) {
                        ptrLayout.refreshComplete();
                    }
                    if (webView != null) {
                        webView.reload();
                    }
                }
            }
        });
    }

    private void setupWebView() {
        // Zoom is off and text scale is fixed at 100 percent unless the is_support_zoom argument
        // was set.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setTextZoom(100);
        if (supportZoom) {
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
        }

        // A pooled BoostWebView may already hold a JsBridge under this name, so that bridge is
        // reused; otherwise a new one is made for this view. Modules are added before the bridge
        // is registered again.
        webView.removeJavascriptInterface("AndroidJSInterfaceV2");
        if (webView instanceof BoostWebView) {
            jsInterface = (JsBridge) ((BoostWebView) webView).getJavascriptInterface("AndroidJSInterfaceV2");
            LogHelper.logDebug("WebViewFragment", "initWebViewSetting @" + webView.hashCode() +
                    " getJavascriptInterface @" + (jsInterface != null ? jsInterface.hashCode() : "null"));
        }
        if (jsInterface == null) {
            jsInterface = new JsBridge(webView);
        }

        jsInterface.addModule(DeviceApiModule.getInstance());
        jsInterface.addModule(ImApiModule.getInstance());
        jsInterface.addModule(new DataModule(null, getActivity()));
        jsInterface.addModule(new LoginApiModule(getActivity()));
        jsInterface.addModule(new WebUiApiModule(getActivity(), presenter2));
        jsInterface.addModule(new PayApiModule(getActivity()));

        webView.addJavascriptInterface(jsInterface, "AndroidJSInterfaceV2");

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        WebUtils.setUserAgent(webView);
        WebUtils.setExtraUserAgentFromUrl(currentUrl, webView);

        if (Build.VERSION.SDK_INT >= 21) {
            //允许 WebView 混合模式，既在一个 https 的页面的加载中允许加载 http 的 img src
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients report to presenter2, which turns page events into the IWebView calls
        // below.
        webViewClient = new BridgeWebViewClient(presenter2);
        chromeClient = new BridgeWebViewChromeClient();
        chromeClient.setWebViewChromeCallback(presenter2);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    private void loadUrl(String url) {
        LogHelper.logDebug(this, "loadUrl, url = " + url);
        if (webView != null) {
            // currentUrl is updated before the load starts, so a later setUrl with the same URL is
            // skipped.
            currentUrl = url;
            webView.getSettings().setBlockNetworkImage(true);
            webView.loadUrl(url);
        }
    }

    @Override
    public void showProgressDialog(final String message, final boolean cancelable, int timeout) {
        if (mProgressView != null) {
            getHandler().removeCallbacks(hideProgressRunnable);

            ((TextView) mProgressView.findViewById(R.id.progress_label)).setText(message);
            mProgressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable) {
                        WebViewFragment.this.hideProgress();
                    }
                }
            });

            if (timeout >= 0) {
                getHandler().postDelayed(hideProgressRunnable, timeout);
            }
        }
        showProgress();
    }

    private void showProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    private void releaseJsInterface() {
        if (webView != null && jsInterface != null) {
            LogHelper.logDebug(this, "WebViewFragment releaseYYJSInterface");
            jsInterface.release();
        }
    }

    @Override
    public void finish() {
        if (finishCallback != null) {
            if (returnRefresh) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            finishCallback.finishWeb();
        }
    }

    @Override
    public void toast(CharSequence msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public void onPageStarted(String url) {
        this.currentUrl = url;
        String scheme;
        try {
            URI uri = new URI(url);
            scheme = uri.getScheme();

            if (progressEnabled && ("http".equals(scheme) || "https".equals(scheme))) {
                showProgress();
            }
        } catch (Exception e) {
            LogHelper.error(this, e);
        }
    }

    @Override
    public void onRefreshComplete(String url) {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }

        if (progressEnabled && isNotWhiteListHost(url)) {
            hideProgress();
        }
        this.currentUrl = url;
    }

    @Override
    public void setBackBtnVisible(int visibility) {
        if (titleFragment != null) {
            titleFragment.setBackVisibility(visibility);
        }
    }

    @Override
    public CommonTitleFragment getTitleFragment() {
        return titleFragment;
    }

    @Override
    public IWebViewEventListener getIWebViewEventListener() {
        return eventListener;
    }

    public void handleBack() {
        if (presenter2 != null) {
            presenter2.handleBack();
        }
    }

    /**
     * Returns the presenter's invokeBackCallback result, or false when there is no presenter.
     */
    public boolean canGoBack() {
        if (presenter2 != null) {
            return presenter2.invokeBackCallback();
        }
        return false;
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public interface FinishCallback {
        void finishWeb();
    }

    /**
     * 预置的几个白名单域名（加载进度相关）
     */
    private boolean isNotWhiteListHost(String url) {
        String host;
        try {
            URI uri = new URI(url);
            host = uri.getHost();
            LogHelper.logDebug(this, "host:" + host);
            return !("test.web.example".equals(host)
                    || "dev.web.example".equals(host)
                    || "pages.web.example".equals(host)
                    || "www.web.example".equals(host));
        } catch (Exception e) {
            LogHelper.logVerbose(this, "check isWhiteList error! " + url);
        }
        return true;
    }

    /**
     * Takes a full "javascript:" string. When webView is null the call is silently dropped.
     */
    public void executeJavascript(String url) {
        //兼容4.4-
        if (webView != null) {
            if (Build.VERSION.SDK_INT <= 18) {
                webView.loadUrl(url);
            } else {
                try {
                    webView.evaluateJavascript(url, null);
                } catch (Exception e) {
                    LogHelper.error(this, e);
                    LogHelper.logDebug(this, "switch to call loadUrl");
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginSuccess(long uid) {
        executeJavascript(String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", "onepieceLoginCallback", 1));
    }

    @Observe(cls = IAuthNotify.class)
    public void onLogout() {
        executeJavascript(String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", "onepieceLoginCallback", 0));
    }

    public void setEventListener(IWebViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public View getDragView() {
        return dragView;
    }

    @Override
    public void setTransBackGround(boolean isTrans) {
        if (isTrans) {
            ptrLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ptrLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        }
    }


    @Override
    public void hideTitleBar(boolean isShow) {
        titleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            ((RelativeLayout.LayoutParams) ptrLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.web_title);
        } else {
            ((RelativeLayout.LayoutParams) ptrLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);
        }
        ptrLayout.requestLayout();
        ptrLayout.invalidate();
    }
}
