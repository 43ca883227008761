/*
 * Shows a shelf-list web page in a bottom panel, inside a child WebViewFragment. The page
 * parameters come from the "PARAM_POP_WEBVIEW_INFO" argument or, failing that, from a default
 * built from remote config plus a URL made from ApiUrls.shelfListUrl and the encoded report
 * context. popWebViewInfo doubles as the loaded marker: setShelfParam only loads a page while it
 * is null. Showing slides the panel up, registers for back presses and calls a JavaScript hook.
 * Hiding, by a tap on the empty area or a back press, slides it down, cancels the back-press
 * registration and may notify IOrderNotify observers with a dismiss tag.
 */
package com.yy.onepiece.watchlive.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.order.IOrderNotify;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.ScreenUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.statistic.ReportContext;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.watchlive.behavior.IShelfListComponentBehavior;
import com.yy.onepiece.watchlive.helper.WatchLiveDefaults;
import com.yy.onepiece.web.WebViewFragment;
import com.yy.onepiece.web.model.WebViewPopupParam;

import java.net.URLEncoder;
import java.util.Map;

public class ShelfListComponent extends Component implements
        com.yy.onepiece.basicchanneltemplate.BackPressedListener,
        IShelfListComponentBehavior {
    private RelativeLayout webViewContainer;
    private View rootView;
    private WebViewFragment webViewFragment;
    /**
     * Holds the argument's parameters between onCreate and onComponentViewCreated, then the
     * parameters of the page actually loaded; while it is non-null, setShelfParam ignores new
     * input.
     */
    private WebViewPopupParam popWebViewInfo;
    /**
     * Token returned by careBackPressed when the panel is shown, handed back to cancel when it is
     * hidden.
     */
    private int backPressedToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is only read here; loading waits until the container view exists in
        // onComponentViewCreated.
        if (getArguments() != null && getArguments().containsKey("PARAM_POP_WEBVIEW_INFO")) {
            popWebViewInfo = getArguments().getParcelable("PARAM_POP_WEBVIEW_INFO");
        }
    }

    @Nullable
    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shelf_list, container, false);
        // Starts hidden, so the visibility checks in setShelfShown see GONE until the first
        // slideIn.
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        webViewContainer = (RelativeLayout) rootView.findViewById(R.id.webview_fragment);
        WebViewPopupParam initialParam = popWebViewInfo != null ? popWebViewInfo : createDefaultParam();
        // The argument is moved into a local and the field is cleared because setShelfParam loads
        // only while popWebViewInfo is null; without the reset, the argument's page would never be
        // loaded.
        popWebViewInfo = null;
        setShelfParam(initialParam);
        // A tap on the area outside the web page hides the panel.
        rootView.findViewById(com.prinoto.R.id.empty).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setShelfShown(false);
                // click tracking of the analytics SDK
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setShelfParam(WebViewPopupParam info) {
        // A null parameter or an empty URL leaves everything unchanged, including popWebViewInfo.
        if (info == null || TextUtils.isEmpty(info.url)) {
            return;
        }
        if (popWebViewInfo == null) {
            try {
                // Assigned before updateLayoutParams, which reads the size fractions from
                // popWebViewInfo.
                popWebViewInfo = info;
                updateLayoutParams();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                this.webViewFragment = createWebViewFragment(popWebViewInfo.url, popWebViewInfo.needTitleBar);
                // A detached fragment is reattached, and one not yet added replaces the
                // container's content; an already added fragment gets no transaction.
                // commitAllowingStateLoss avoids an IllegalStateException when committing after
                // the host's state was saved.
                if (webViewFragment.isDetached()) {
                    transaction.attach(webViewFragment);
                    transaction.commitAllowingStateLoss();
                } else if (!webViewFragment.isAdded()) {
                    transaction.replace(webViewContainer.getId(), webViewFragment);
                    transaction.commitAllowingStateLoss();
                }
                // The touch listener is installed 1000 ms later on the component's handler, after
                // the committed transaction has had time to give the fragment its web view.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webViewFragment.getWebView().setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // keep the parent from intercepting gestures inside the web view
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                // Returning false leaves the touch to the web view's own handling;
                                // only parent interception is blocked.
                                return false;
                            }
                        });
                    }
                }, 1000);
            } catch (Throwable e) {
                // After a failure popWebViewInfo still holds info, so later setShelfParam calls
                // are ignored as well.
                LogHelper.logError("ShelfListComponent", "setShelfListParam error!", e);
            }
        }
    }

    @Override
    public void showComponent() {
        // Does nothing while the component is not attached to its host.
        if (!isAdded()) {
            return;
        }
        // Lazily loads the default page the first time the panel is shown without one.
        if (popWebViewInfo == null) {
            setShelfParam(createDefaultParam());
        }
        setShelfShown(true);
        // Each time the panel is shown, the shared StatisticReporter.userFlags is reset to 0.
        StatisticReporter.userFlags = 0;
    }

    private WebViewPopupParam createDefaultParam() {
        // Layout fractions come from the "stockList" object inside the JSON string under
        // "webPosition". A parse error or a non-string value is caught, and info keeps its default
        // fractions. The URL is set in either case.
        Map allConfig = MobBaseConfig.Companion.getInstance().getConfigs();
        WebViewPopupParam info = new WebViewPopupParam();
        try {
            if (allConfig.containsKey("webPosition")) {
                info.loadHalfWindowJson(((com.google.gson.JsonObject) new com.google.gson.JsonParser().parse((String) allConfig.get("webPosition")))
                        .getAsJsonObject("stockList"));
            }
        } catch (Exception e) {
            LogHelper.logInfo("ShelfListComponent", "openH5 error" + e);
        }
        info.url = buildUrl();
        return info;
    }

    private String buildUrl() {
        // Makes sure there is exactly one separator between base and context: a base ending in
        // "list" becomes "list/" followed by the URL-encoded report context, and one already
        // ending in "/" is used as is.
        String url = ApiUrls.shelfListUrl;
        if (!url.endsWith("/")) {
            url += "/";
        }
        return url + URLEncoder.encode(ReportContext.getReportContext());
    }

    private void updateLayoutParams() {
        // Before the view is created, the container is null and nothing is laid out;
        // onComponentViewCreated applies the layout later through setShelfParam.
        if (webViewContainer == null)
            return;

        // Size and offsets are fractions of the screen, truncated by the int cast: on a 1080×1920
        // portrait screen, aspectRatioWidth 1.0 and aspectRatioHeight 0.6 give a 1080×1152
        // container aligned to the parent's bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        if (isPortrait(getContext())) {
            params.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * popWebViewInfo.portraitInfo.aspectRatioWidth);
            params.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * popWebViewInfo.portraitInfo.aspectRatioHeight);
            params.leftMargin = (int) (ScreenUtils.getScreenWidth(getActivity()) * popWebViewInfo.portraitInfo.marginX);
            params.topMargin = (int) (ScreenUtils.getScreenHeight(getActivity()) * popWebViewInfo.portraitInfo.marginY);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            webViewContainer.setLayoutParams(params);
        } else {
            params.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * popWebViewInfo.landscapeInfo.aspectRatioWidth);
            params.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * popWebViewInfo.landscapeInfo.aspectRatioHeight);
            params.leftMargin = (int) (ScreenUtils.getScreenWidth(getActivity()) * popWebViewInfo.landscapeInfo.marginX);
            params.topMargin = (int) (ScreenUtils.getScreenHeight(getActivity()) * popWebViewInfo.landscapeInfo.marginY);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            webViewContainer.setLayoutParams(params);
        }
    }

    private WebViewFragment createWebViewFragment(String url, boolean showTitle) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url, showTitle, true, false, true);
        return webViewFragment;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Re-applies the size with the fractions for the new orientation.
        super.onOrientationChanged(isLandscape);
        updateLayoutParams();
    }

    private void setShelfShown(boolean isShown) {
        // Requests for the current state return at once, so repeated shows do not register the
        // back-press handler twice. During a slide-out, the view is still VISIBLE until the
        // animation ends.
        if (isShown && rootView.getVisibility() == View.VISIBLE ||
                !isShown && rootView.getVisibility() == View.GONE) {
            return;
        }
        // Back-press registration is skipped when there is no template or handler; the hide branch
        // cancels the token saved by the last show.
        if (getTemplate() != null && getTemplate().getBackPressedHandler() != null) {
            if (isShown) {
                backPressedToken = getTemplate().getBackPressedHandler().careBackPressed(this);
            } else {
                getTemplate().getBackPressedHandler().cancel(backPressedToken);
            }
        }
        if (isShown) {
            notifyJsViewAppear();
            slideIn();
        } else {
            slideOut();
        }
        // The dismiss tag is sent only on hiding and only when the loaded parameters carry a
        // non-empty one.
        if (!isShown && !TextUtils.isEmpty(popWebViewInfo.dissmisTag)) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onJsWebViewPopupComponentDismiss(popWebViewInfo.dissmisTag);
        }
    }

    private void notifyJsViewAppear() {
        LogHelper.logVerbose("ShelfListComponent", "notifyJsViewAppear");
        if (webViewFragment == null)
            return;
        // The call is wrapped in try/catch inside the page, so a page without the
        // onepieceActViewAppear hook only logs to the console.
        webViewFragment.executeJavascript("javascript:try{window.onepieceActViewAppear('shelfList')}catch(e){if(console)console.log(e)}");
    }

    @Override
    public boolean persist() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Any orientation other than portrait, including an undefined one, makes updateLayoutParams
     * use the landscape fractions.
     */
    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to the child web fragment when one exists.
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The press is reported as handled only while the panel is visible; otherwise it returns
        // false.
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            setShelfShown(false);
            return true;
        }
        return false;
    }

    @BusEvent
    public void onChannelEvent(WatchLiveDefaults reStartLive) {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            notifyJsViewAppear();
        }
    }

    private void slideIn() {
        // Slides in from 1000 px below over 200 ms. The view is made VISIBLE before the animation
        // starts so it is seen moving in.
        Animation animation = new TranslateAnimation(0, 0, 1000, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Stops any slide still running before this one starts from 1000 px below.
        rootView.clearAnimation();
        rootView.setVisibility(View.VISIBLE);
        rootView.startAnimation(animation);
    }

    private void slideOut() {
        // Slides down 1000 px over 200 ms. The view stays VISIBLE during the slide and becomes
        // GONE only in onAnimationEnd, so visibility checks see it as shown until then.
        Animation animation = new TranslateAnimation(0, 0, 0, 1000);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.clearAnimation();
        rootView.startAnimation(animation);
    }
}
