/*
 * Shows the live-room menu as a focusable popup below an anchor view, right-aligned to it, with
 * entries for the buyer's order list, a picture-quality chooser and reporting the current anchor.
 * The constructor inflates and measures the menu and records the anchor's window position once.
 * show() places the popup from that stored position, so the anchor should not move between
 * construction and showing. Each entry reports a click statistic, runs its action, then dismisses
 * the popup.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.report.ReportManager;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.WatchLiveChangeQualityComponent;

/**
 * <p>直播间菜单弹窗</p>
 *
 */
public class WatchLiveMenuPopup extends PopupWindow {


    private Context context;
    private View anchorView;
    private View menuView;
    /**
     * Anchor's x and y in its window, filled once in the constructor and read by show().
     */
    private int[] location;

    public WatchLiveMenuPopup(Context context, View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.location = new int[2];
        this.anchorView.getLocationInWindow(location);
        menuView = LayoutInflater.from(context).inflate(R.layout.poup_watch_nemu, null);
        // Measuring with unspecified specs gives the content a measured width before it is
        // attached to any window.
        menuView.measure(0, 0);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(menuView);
        bindClickListeners();
    }

    /**
     * All three handlers run in the same order: click statistic, then the action, then dismiss.
     */
    private void bindClickListeners() {
        ((TextView) menuView.findViewById(R.id.do_my_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatisticReporter.instance.reportClickSimple("12_1");
                openMyOrder();
                dismiss();
            }
        });
        menuView.findViewById(R.id.do_clear_degree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatisticReporter.instance.reportClickSimple("12_2");
                showChangeQuality();
                dismiss();
            }
        });
        menuView.findViewById(R.id.do_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatisticReporter.instance.reportClickSimple("12_3");
                reportAnchor();
                dismiss();
            }
        });
    }

    //显示在锚点视图下方，右侧对齐
    public void show() {
        menuView.findViewById(R.id.iv_more_arrow_down).setVisibility(View.GONE);
        menuView.findViewById(R.id.iv_more_arrow_up).setVisibility(View.VISIBLE);
        // Measured again because the arrow visibility above changed, and the x offset below needs
        // the final width.
        menuView.measure(0, 0);
        // x is anchor left + anchor width − menu width + 14dp − both horizontal paddings, so the
        // menu's right edge sits near the anchor's right edge; e.g. left 900, width 100, menu 300,
        // 14dp as 42px, paddings 10 and 10 give 900+100−300+42−20 = 722. y is the anchor's bottom
        // edge.
        super.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP,
                location[0] + anchorView.getWidth() - menuView.getMeasuredWidth() + SizeUtils.dpToPx(14f) - anchorView.getPaddingStart() - anchorView.getPaddingEnd(),
                location[1] + anchorView.getHeight());
    }

    //进入订单页面
    private void openMyOrder() {
        if (!AuthCoreImpl.getInstance().isLogined()) {//未登录
            NavigationUtils.startLoginClearTask(context);
        } else {
            NavigationUtils.openWebPageSimple(context, ApiUrls.buyerOrderListUrl);
        }
    }

    private void showChangeQuality(){
       // When the context does not resolve to a FragmentActivity, the chooser is not shown and
       // nothing else happens.
       FragmentActivity activity = ContextUtils.getFragmentActivity(context);
        if (activity != null) {
            WatchLiveChangeQualityComponent changeQualityComponent = new WatchLiveChangeQualityComponent();
            // A fresh component each time, shown under an empty tag.
            changeQualityComponent.show(activity.getSupportFragmentManager(), "");
        }
    }

    private void reportAnchor() {
        // Reporting needs a login and a positive anchor uid. A logged-out user goes to login;
        // a logged-in user with no anchor is left where they are.
        if (AuthCoreImpl.getInstance().isLogined() && ChannelCore.getInstance().getCurrentChannelAnchorUid() > 0) {
            new ReportManager(ContextUtils.getActivity(context)).reportUser(ChannelCore.getInstance().getCurrentChannelAnchorUid());
        } else if (!AuthCoreImpl.getInstance().isLogined()) {
            NavigationUtils.startLoginClearTask(context);
        }
    }

}
