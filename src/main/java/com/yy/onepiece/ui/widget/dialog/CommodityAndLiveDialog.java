/*
 * Builds a bottom sheet of seller actions and forwards each tap to an IOnclick listener. The
 * actions are start live, publish product, auction, bargain, live notice and marketing tools. The
 * constructor starts three account-permission checks, then sizes the window and inflates either a
 * two-line or a one-line layout. That choice depends on the caller's flags and the permission
 * results, which also decide which buttons are hidden. Publish, auction and marketing taps pass
 * through a further permission check before the listener runs; the other taps call it directly.
 * Each tap is reported to Sensors Analytics.
 */
package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;

import org.jetbrains.annotations.NotNull;

public class CommodityAndLiveDialog extends Dialog {

    private TextView startLiveButton;
    private TextView publishButton;
    private ImageView exitButton;
    private TextView auctionButton;
    private FrameLayout bargainButton;
    private IOnclick listener;
    private TextView noticeLiveButton;
    private View marketingToolsView;

    /**
     * Caller-supplied switches: whether the start-live button and marketing tools may appear, and
     * whether the auction button is hidden.
     */
    private boolean liveEnabled;
    private boolean auctionHidden;
    private boolean marketingEnabled;

    /**
     * These default to true and are overwritten by the callbacks started in the constructor.
     * setupWindow, initViews and the debug log read them right after those checks are started.
     */
    boolean openLivePermitted = true;
    boolean addProductPermitted = true;
    boolean marketToolPermitted = true;

    /**
     * context is cast to FragmentActivity for each permission check, so it must be one or a
     * ClassCastException is thrown. listener may be null, because every call on it is guarded.
     */
    public CommodityAndLiveDialog(Context context, IOnclick listener,
                                  boolean liveEnabled,
                                  boolean auctionHidden,
                                  boolean marketingEnabled) {
        super(context, R.style.Dialog_Fullscreen);
        this.liveEnabled = liveEnabled;
        this.auctionHidden = auctionHidden;
        this.listener = listener;
        this.marketingEnabled = marketingEnabled;
        AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.OPEN_LIVE, new IAcctPermissonCallBack() {

            @Override
            public void onCheckPermisson(@NotNull PermissionState permissionState) {
                // Only the visible-permission flag is read from the state.
                openLivePermitted = permissionState.hasVisiblePermission();
            }
        }, (FragmentActivity) context);
        AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ADD_PRODUCT, new IAcctPermissonCallBack() {

            @Override
            public void onCheckPermisson(@NotNull PermissionState permissionState) {
                addProductPermitted = permissionState.hasVisiblePermission();
            }
        }, (FragmentActivity) context);
        AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.LIVING_GIFT, new IAcctPermissonCallBack() {

            @Override
            public void onCheckPermisson(@NotNull PermissionState permissionState) {
                marketToolPermitted = permissionState.hasVisiblePermission();
            }
        }, (FragmentActivity) context);
        setupWindow();
        initViews();

        LogHelper.logDebug("CommodityAndLiveDialog",
                "hasOpenLivPermission = "+openLivePermitted + "  hasAddProductPermission = "+addProductPermitted
        +"  hasMarketToolPermission = "+marketToolPermitted);
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The taller dimension is used only when all five flags are true. initViews uses the same
        // test to pick the two-line layout, so window height and layout stay matched.
        if (liveEnabled && marketingEnabled && openLivePermitted && addProductPermitted && marketToolPermitted) {
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.commodity_live_high);
        } else {
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.commodity_live_high_xiaoer);
        }
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initViews() {
        // Example: liveEnabled true but marketToolPermitted false gives the one-line layout and
        // the shorter height.
        if(liveEnabled && marketingEnabled && openLivePermitted && addProductPermitted && marketToolPermitted) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_commodity_two_line,
                    null);
            setContentView(contentView);
        } else {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_commodity_one_line,
                    null);
            setContentView(contentView);
        }
        exitButton = findViewById(R.id.commodity_and_live_exit);

        this.startLiveButton = findViewById(R.id.start_to_live);
        this.publishButton = findViewById(R.id.public_to_commodity);
        this.auctionButton = findViewById(R.id.public_to_auction);
        this.bargainButton = findViewById(R.id.public_to_bargain);
        this.noticeLiveButton = findViewById(R.id.create_notice_live);
        // findViewById returns null for ids not in the inflated layout. Bargain, notice and
        // marketing tools are null-checked before use, while exit, publish and auction are used
        // directly and must exist in both layouts.
        this.marketingToolsView = findViewById(R.id.layoutMarketingTools);

        // Marketing tools are hidden when the caller disables them or, in the later check, when
        // the LIVING_GIFT check denied visibility.
        if (this.marketingToolsView != null && !marketingEnabled) {
            this.marketingToolsView.setVisibility(View.GONE);
        }
        // Start live is hidden if the caller disabled it or the OPEN_LIVE check denied it. A
        // denied ADD_PRODUCT check hides both publish and auction.
        if(!liveEnabled) {
            startLiveButton.setVisibility(View.GONE);
        }
        if(!openLivePermitted) {
            startLiveButton.setVisibility(View.GONE);
        }
        if(!addProductPermitted) {
            publishButton.setVisibility(View.GONE);
            auctionButton.setVisibility(View.GONE);
        }
        if(this.marketingToolsView != null && !marketToolPermitted) {
            this.marketingToolsView.setVisibility(View.GONE);
        }

        if (startLiveButton != null) {
            startLiveButton.setOnClickListener(v -> {
                if (listener != null)
                    listener.onStartLive();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        publishButton.setOnClickListener(v -> {
            // The listener call and dismiss happen only inside the PRODUCT_MANAGE callback, so
            // they wait on the helper, while the click is tracked at once.
            AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.PRODUCT_MANAGE, getContext(), new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissonBean) {
                    if (listener != null)
                        listener.onPublishCommodity();
                    dismiss();
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        exitButton.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // auctionHidden hides the button regardless of the ADD_PRODUCT result, and the click
        // handler is attached either way.
        if (auctionHidden) {
            auctionButton.setVisibility(View.GONE);
        }
        auctionButton.setOnClickListener(v -> {
            AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.PRODUCT_MANAGE, getContext(), new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissonBean) {
                    if (listener != null)
                        listener.onAuctionSell();
                    dismiss();
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (bargainButton != null) {
            bargainButton.setOnClickListener(v -> {
                if (listener != null)
                    listener.bargainProduct();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (noticeLiveButton != null) {
            noticeLiveButton.setOnClickListener(v -> {
                // Without WeChat, a toast explains the requirement and the listener is skipped.
                // The dialog closes in both branches.
                if (AppUtils.isWechatAvailable()) {
                    if (listener != null) {
                        listener.createNoticeLive();
                    }
                    dismiss();
                } else {
                    ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用");
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (marketingToolsView != null) {
            marketingToolsView.setOnClickListener(v -> {
                // Checks the LIVING_GIFT permission again, the same one checked at construction,
                // this time through the helper's dialog variant.
                AcctPermissionHelper.checkPermissionWithDialog(
                        AcctPermissionType.LIVING_GIFT, getContext(), new IAcctPermissonCallBack() {
                            @Override
                            public void onCheckPermisson(@NotNull PermissionState permissionState) {
                                if (listener != null) {
                                    listener.onMarketingToolsClick();
                                }
                                dismiss();
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Action callbacks, each invoked before the dialog dismisses itself. bargainProduct and
     * createNoticeLive can fire only if their views exist in the inflated layout.
     */
    public interface IOnclick {
        void onStartLive();

        void onPublishCommodity();

        void onAuctionSell();

        void bargainProduct();

        void createNoticeLive();

        void onMarketingToolsClick();
    }
}
