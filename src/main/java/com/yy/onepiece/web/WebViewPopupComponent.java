/*
 * Shows a web page in a dialog popup whose size and place come from a WebViewPopupParam carried in
 * the fragment arguments. onCreate reads the parameters. onCreateDialog then sizes and positions
 * the window from the portrait or landscape fractions. onContentViewCreated sizes the inner
 * container and puts a WebViewFragment in it, reusing one the child fragment manager restored. The
 * fragment's finish callback dismisses the popup, and dismissal can post a notification named by
 * the parameters' tag. The fullHeight flag set while laying out the window decides the portrait
 * container's top margin.
 */
package com.yy.onepiece.web;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cynelix.core.order.IOrderNotify;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.web.model.WebViewPopupParam;
import com.yy.onepiece.web.model.WebViewPositionInfo;

import org.json.JSONObject;

public class WebViewPopupComponent extends PopupComponent implements WebViewFragment.FinishCallback {
    /**
     * Filled in onCreate from the arguments; layout, fragment creation and dismissal all read it,
     * so the arguments must carry it.
     */
    private WebViewPopupParam params;
    private View rootView;
    private boolean disableRefresh;
    public WebViewFragment webViewFragment;
    /**
     * Becomes true when the height fraction of the window's orientation is exactly 1; the portrait
     * container then leaves room for the status bar.
     */
    private boolean fullHeight;


    public static WebViewPopupComponent newInstance(WebViewPopupParam params, boolean disableRefresh) {
        WebViewPopupComponent webViewPopupComponent = new WebViewPopupComponent();
        Bundle args = new Bundle();
        args.putParcelable("PARAM_POP_WEBVIEW_INFO", params);
        args.putBoolean("PARAM_DISABLE_REFRESH", disableRefresh);
        webViewPopupComponent.setArguments(args);
        return webViewPopupComponent;
    }

    /**
     * This variant sets no PARAM_DISABLE_REFRESH, so onCreate reads false for it.
     */
    public static WebViewPopupComponent newInstance(JSONObject params) {
        WebViewPopupComponent webViewPopupComponent = new WebViewPopupComponent();
        Bundle args = new Bundle();
        args.putParcelable("PARAM_POP_WEBVIEW_INFO", new WebViewPopupParam(params));
        webViewPopupComponent.setArguments(args);
        return webViewPopupComponent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this popup.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read only when the parameter key is present; otherwise params stays null
        // and disableRefresh stays false.
        if (getArguments() != null && getArguments().containsKey("PARAM_POP_WEBVIEW_INFO")) {
            params = getArguments().getParcelable("PARAM_POP_WEBVIEW_INFO");
            disableRefresh = getArguments().getBoolean("PARAM_DISABLE_REFRESH");
        }

    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_webview, container);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims what lies behind the dialog (dimAmount is set later to 0.55). Translucent status
        // lets the window reach under the status bar, and the transparent background leaves only
        // the web content visible.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // fullHeight is only set inside applyWindowLayout, so its value in onContentViewCreated
        // depends on this having run.
        applyWindowLayout(dialog);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        RelativeLayout wbWrapper = rootView.findViewById(R.id.webview_fragment);
        // In portrait the container fills the window (-1 is MATCH_PARENT). For a full-height
        // window it is pushed down by the status bar height, because translucent status lets
        // content sit under the bar.
        if (isPortrait(getActivity())) {
            RelativeLayout.LayoutParams parser = new RelativeLayout.LayoutParams(-1, -1);
            if (fullHeight) {
                parser.topMargin = ScreenUtils.getStatusBarHeight(AppUtils.getAppContext());
            }
            wbWrapper.setLayoutParams(parser);

        } else {
            // In landscape the container gets an explicit pixel size; for example, a screen 1920
            // px wide with a width fraction of 0.5 gives 960 px.
            int reqWidth = (int) (ScreenUtils.getScreenWidth(getActivity()) * params.landscapeInfo.aspectRatioWidth);
            int reqHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * params.landscapeInfo.aspectRatioHeight);
            wbWrapper.setLayoutParams(new RelativeLayout.LayoutParams(reqWidth, reqHeight));
        }
        FragmentTransaction ft = getContent().getChildFragmentManager().beginTransaction();
        // After re-creation the child fragment manager has already restored the web fragment, so
        // that one is reused rather than adding a second.
        Fragment restored = getContent().getChildFragmentManager().findFragmentById(R.id.webview_fragment);
        webViewFragment = restored instanceof WebViewFragment ? (WebViewFragment) restored
                : createWebFragment(params.url, params.needTitleBar);
        // Set on a reused fragment too, so finishWeb reaches this instance after re-creation.
        webViewFragment.setFinishCallback(this);
        // A detached fragment is only re-attached, an already added one is left alone, and
        // otherwise a new one is added to the container. commitAllowingStateLoss avoids the
        // exception a plain commit throws after the host state is saved, but the change can then
        // be lost on restore.
        if (webViewFragment.isDetached()) {
            ft.attach(webViewFragment);
            ft.commitAllowingStateLoss();
        } else {
            if (!webViewFragment.isAdded()) {
                ft.add(R.id.webview_fragment, webViewFragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(webViewFragment != null){
            // Results are forwarded by hand to the web fragment; any that arrive before it exists
            // are dropped.
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setViewVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    private WebViewFragment createWebFragment(String url, boolean needTitleBar) {
        // The fragment receives this popup's disableRefresh and transparency flags; the fourth
        // argument is always false here.
        return WebViewFragment.newInstance(url, needTitleBar, disableRefresh, false, params.isBgTransparent);
    }

    /**
     * 改变Window的窗体大小，布局属性
     */
    private void applyWindowLayout(Dialog window) {
        Window w = window.getWindow();
        if (w == null || getActivity() == null) {
            return;
        }
        // Top-left gravity makes attr.x and attr.y offsets from that corner.
        w.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams attr = w.getAttributes();
        attr.dimAmount = 0.55f;
        WebViewPositionInfo positionInfo;
        if (isPortrait(getActivity())) {
            positionInfo = params.portraitInfo;
        } else {
            positionInfo = params.landscapeInfo;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // Example: a 1080x1920 screen with width 0.8, height 0.5, marginX 0.1 and marginY 0.5
        // gives an 864x960 px window at x 108, y 960.
        int reqWidth = (int) (screenWidth * positionInfo.aspectRatioWidth);
        int reqHeight = (int) (screenHeight * positionInfo.aspectRatioHeight);

        int x = (int) (screenWidth * positionInfo.marginX);
        int y = (int) (screenHeight * positionInfo.marginY);

        // Uses exact double equality. In the example 0.5 + 0.5 equals 1, so the window is anchored
        // to the bottom instead and y becomes 0. A sum that misses 1 by rounding keeps top-left
        // placement.
        if (positionInfo.marginY + positionInfo.aspectRatioHeight == 1) {
            w.setGravity(Gravity.START | Gravity.BOTTOM);
            y = 0;
        }

        // A fraction of exactly 1 becomes MATCH_PARENT rather than a computed pixel size, in
        // either direction.
        if (positionInfo.aspectRatioWidth == 1) {
            reqWidth = -1;/* attr.MATCH_PARENT */
        }

        if (positionInfo.aspectRatioHeight == 1) {
            // Nothing in this class resets it to false.
            fullHeight = true;
            reqHeight = -1; /* attr.MATCH_PARENT */
        }
        attr.width = reqWidth;
        attr.height = reqHeight;
        attr.x = x;
        attr.y = y;
        w.setAttributes(attr);

        LogHelper.logVerbose("WebViewPopupComponent", "setWindowRect x:" + attr.x + " y:" + attr.y
                + " width:" + attr.width + " height:" + attr.height
                + " screenWidth:" + screenWidth + " screenHeight:" + screenHeight);
    }


    public boolean isPortrait(Context context){
        // Only ORIENTATION_PORTRAIT counts; any other value, including undefined, is treated as
        // landscape.
        return context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void finishWeb() {
        // Reached through FinishCallback, set on the web fragment, and closes the whole popup.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // IOrderNotify observers are told only when the tag is non-empty, so the empty default
        // sends nothing.
        if (!TextUtils.isEmpty(params.dissmisTag)) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onJsWebViewPopupComponentDismiss(params.dissmisTag);
        }

    }
}
