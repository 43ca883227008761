/*
 * Shows a draggable bar that reminds a live-room viewer of unpaid orders, switching between a
 * count layout and a two-minute countdown layout according to the remaining time. Counts and
 * remaining time arrive through IOrderNotify observer callbacks, and are re-read from OrderManager
 * on resume and whenever the notice is shown again. Tapping the bar, or an order-creation
 * broadcast that passes OrderNoticeHelper's check, asks OrderNoticeHelper to open the unpaid page
 * and hides the bar when that succeeds. lastRequestId tracks that request until onSellerNotified
 * reports the same id, which shows the bar again. The bar's vertical position follows drags and is
 * saved to and restored from CommonPreferences.
 */
package com.yy.onepiece.watchlive.unpaid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.statistic.ReportContext;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.LeftRoundProgressView;
import com.yy.onepiece.utils.PriceFormatter;
import com.yy.onepiece.watchlive.bean.CreateOrderBroadInfo;

import java.util.Random;

/**
 * 待支付提醒
 */
public class OrderUnpaidNoticeFragment extends BaseMvpFragment implements IOrderUnpaidNoticeView {

    @BindView(R.id.tv_unpaid_count)
    TextView tvUnpaidCount;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_relay_time)
    TextView tvRelayTime;
    @BindView(R.id.rl_unpaid)
    RelativeLayout rlUnPaid;
    @BindView(R.id.tv_unpaid1)
    TextView mTvUnpaid1;
    @BindView(R.id.roundProgressBar4)
    LeftRoundProgressView roundProgressBar4;
    @BindView(R.id.tv_2second_layout)
    RelativeLayout mTv2SecondLayout;
    @BindView(R.id.tv_2second_relay_time)
    TextView mTv2SecondRelayTime;
    @BindView(R.id.fl_unpaid)
    View flUnpaid;

    /**
     * Timestamp id of the unpaid-page request still awaiting onSellerNotified; empty or null means
     * none is outstanding, which decides whether an order broadcast opens the page again or just
     * re-shows the bar.
     */
    private String lastRequestId;

    /**
     * Latest unpaid count, kept even while the notice is disabled so a tap opens the page with the
     * current value.
     */
    private int unpaidCount;

    /**
     * Cleared while the unpaid page is open; updateUnpaidDisplay then only records the count and
     * leaves the layouts hidden.
     */
    private boolean noticeEnabled = true;
    private View rootView;

    /**
     * Only non-null order info is stored; onResume replays it once as an order broadcast and then
     * removes it from the arguments.
     */
    public static OrderUnpaidNoticeFragment newInstance(CreateOrderBroadInfo createOrderBroadInfo) {
        OrderUnpaidNoticeFragment fragment = new OrderUnpaidNoticeFragment();
        if (createOrderBroadInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CREATE_ORDER_INFO", createOrderBroadInfo);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unpaid_notice, container, false);
        return rootView;
    }

    protected OrderUnpaidNoticePresenter newPresenter() {
        return new OrderUnpaidNoticePresenter();
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        EventStatisticReporter.INSTANCE.reportClickSimple("8");

        // Drag handling: MOVE repositions the bar, and UP either counts as a tap or ends a drag,
        // storing the final screen Y in both cases.
        flUnpaid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    positionUnpaidButton(motionEvent.getRawY());
                    return false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    // A press shorter than 200 ms is treated as a tap; because this listener
                    // consumes the events, the view never fires its own click, so it is triggered
                    // by hand here.
                    long timeFromTouchDown = motionEvent.getEventTime() - motionEvent.getDownTime();
                    if (timeFromTouchDown < 200) {
                        flUnpaid.performClick();
                    }
                    saveYellowBarY(motionEvent.getRawY());
                }
                // Returning true for DOWN keeps the following MOVE and UP events coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * Restores the saved Y only if one was stored; otherwise the bar keeps its layout position.
     */
    private void restoreYellowBarPosition() {
        if (CommonPreferences.getInstance().contains("PRE_UNPAID_YELLOW_BAR_Y")) {
            positionUnpaidButton((Float) CommonPreferences.getInstance().get("PRE_UNPAID_YELLOW_BAR_Y", Float.class));
        }
    }

    private void saveYellowBarY(float rawY) {
        CommonPreferences.getInstance().put("PRE_UNPAID_YELLOW_BAR_Y", rawY);
    }

    /**
     * Converts a screen Y into the bar's Y inside rootView, centred on the finger, and clamps it
     * between 70 dp from the screen top and 49 dp above the root's bottom. Example at 3x density
     * with a 2000 px screen, 1800 px root and 100 px bar: offset 200, top limit 210 − 200 = 10,
     * bottom limit 1800 − 100 − 147 = 1553; rawY 1000 gives 1000 − 50 − 200 = 750, which lies
     * between them and is used.
     */
    private void positionUnpaidButton(final float rawY) {
        if (rootView == null || flUnpaid == null) return;
        float YTopMargin = SizeUtils.dpToPx(70f);
        float YBottomMargin = SizeUtils.dpToPx(49f);
        rootView.requestLayout();
        // Screen height minus root height, the distance the root is taken to start below the
        // screen top; subtracting it turns raw screen coordinates into root coordinates.
        float YOffset = (ScreenUtils.getScreenHeight(BasicConfig.getInstance().getAppContext()) - rootView.getHeight());
        float YTopY = YTopMargin - YOffset;
        float calcY = rawY - flUnpaid.getHeight() / 2 - YOffset;
        if (calcY < YTopY) {
            flUnpaid.setY(YTopY);
        } else if (calcY > rootView.getHeight() - flUnpaid.getHeight() - YBottomMargin) {
            flUnpaid.setY(rootView.getHeight() - flUnpaid.getHeight() - YBottomMargin);
        } else {
            flUnpaid.setY(calcY);
        }
    }

    /**
     * Tap handler: opens the unpaid page with an empty reason; skipped when the fragment is
     * detached.
     */
    @OnClick(R.id.fl_unpaid)
    public void onViewClicked() {
        if (getActivity() == null) {
            return;
        }
        EventStatisticReporter.INSTANCE.reportClickSimple("8_1");
        sendUnpaidNotice("");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Observe(cls = IOrderNotify.class)
    public void onCreateOrderBroadcast(long buyyerUid, String buyerNick, String orderType) {
        LogHelper.logDebug(this, "onCreateOrderBroad " + buyyerUid + ", " + orderType);
        // Ignored unless the fragment is resumed and OrderNoticeHelper accepts this buyer and
        // order type.
        if (!isResume() || !OrderNoticeHelper.shouldPopupUnpaidH5(buyyerUid, orderType)) {
            LogHelper.logDebug(this, "onCreateOrderBroad return " + isResume() + ", " + AuthCoreImpl.getInstance().getUserId());
            return;
        }

        // With no request outstanding the page is opened; otherwise a request is already pending,
        // so only the bar is shown again.
        if (TextUtils.isEmpty(lastRequestId)) {
            sendUnpaidNotice("sellerSend");
        } else {
            setNoticeVisible(true);
        }

        StatisticReporter.reportCreateOrderNotice(String.valueOf(ChannelCore.getInstance().getChannelInfo().getChannelId()), ChannelCore.getInstance().getCurrentChannelAnchorUid() + "", ReportContext.getModuleId(), ReportContext.getPageId());
    }

    private void sendUnpaidNotice(String reason) {
        if (getActivity() == null) {
            return;
        }
        // A fresh timestamp id for each attempt; it is cleared again if the page could not be
        // opened, so the next broadcast retries instead of waiting for a reply.
        lastRequestId = String.valueOf(System.currentTimeMillis());
        if (OrderNoticeHelper.openUnpaidPage(getActivity(), unpaidCount, lastRequestId, reason)) {
            setNoticeVisible(false);
        } else {
            lastRequestId = "";
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onUnpaidCountChanged(int unPaidCount, int remainMillon) {
        updateUnpaidDisplay(unPaidCount, remainMillon);
    }

    /**
     * Picks a layout by remaining milliseconds, and only while resumed: under 1000 hides both,
     * under 120000 shows the countdown, and anything else shows the count.
     */
    private void updateUnpaidDisplay(int unPaidCount, int remainMillion) {
        this.unpaidCount = unPaidCount;
        if (!noticeEnabled) {
            return;
        }
        if (isResumed()) {
            if (remainMillion < 1000) {
                rlUnPaid.setVisibility(View.GONE);
                mTv2SecondLayout.setVisibility(View.GONE);
            } else if (remainMillion < 120000) {
                showCountdownLayout(remainMillion, unPaidCount);
            } else {
                showUnpaidCountLayout(remainMillion, unPaidCount);
            }
        }
    }

    private void showCountdownLayout(int remainMillon, int unpaidCount) {
        mTvUnpaid1.setText(unpaidCount + "个待支付订单");
        rlUnPaid.setVisibility(View.GONE);
        mTv2SecondLayout.setVisibility(View.VISIBLE);
        mTv2SecondRelayTime.setText(formatCountdown(remainMillon));
        // Progress counts up as time runs out: 30000 ms remaining sets 90000 of the two-minute
        // span.
        roundProgressBar4.setProgress(120000 - remainMillon);
    }

    private void showUnpaidCountLayout(int remainMillion, int unPaidCount) {
        mTv2SecondLayout.setVisibility(View.GONE);
        rlUnPaid.setVisibility(View.VISIBLE);
        // A single order shows only the label, without the number.
        if (unPaidCount > 1) {
            tvUnpaidCount.setText(unPaidCount + "");
            tv1.setText("个待支付订单");
        } else {
            tvUnpaidCount.setText("");
            tv1.setText("待支付订单");
        }
        tvRelayTime.setText(PriceFormatter.formatDuration(remainMillion, false));
    }

    /**
     * Whole seconds, then a quote mark, then the tenths digit taken from the sub-second part:
     * 65432 ms gives 65 and 4.
     */
    public String formatCountdown(int remainMillis) {
        return remainMillis / 1000 + "\'" + (remainMillis % 1000) / 100 + new Random().nextInt(10) + "\'\'";
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both layouts are hidden while stopped; onResume rebuilds them from OrderManager.
        rlUnPaid.setVisibility(View.GONE);
        mTv2SecondLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept invisible until the posted runnable has restored the saved position after layout,
        // so the bar first appears at that spot.
        flUnpaid.setVisibility(View.INVISIBLE);
        int unPaidCount = OrderManager.getInstance().getRelayUnpaidControl().getmRelayCount();
        int remainMillon = OrderManager.getInstance().getRelayUnpaidControl().getmRelayMillion();
        updateUnpaidDisplay(unPaidCount, remainMillon);
        rootView.post(new Runnable() {
            @Override
            public void run() {
                restoreYellowBarPosition();
                if (flUnpaid != null) {
                    flUnpaid.setVisibility(View.VISIBLE);
                }
            }
        });

        // Order info passed through newInstance is replayed once as a broadcast and then removed,
        // so a later resume does not repeat it.
        if (getArguments() != null && getArguments().getSerializable("CREATE_ORDER_INFO") != null) {
            CreateOrderBroadInfo createOrderBroadInfo = (CreateOrderBroadInfo)getArguments().getSerializable("CREATE_ORDER_INFO");
            onCreateOrderBroadcast(createOrderBroadInfo.getBuyyerUid(), createOrderBroadInfo.getBuyyerNick(), createOrderBroadInfo.getOrderType());
            getArguments().remove("CREATE_ORDER_INFO");
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onSellerNotified(final String requestId) {
        // The id check and re-show are deferred through getHandler(); only a reply matching the
        // outstanding id clears it and brings the bar back.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(requestId)
                    && requestId.equals(lastRequestId)) {
                    lastRequestId = "";
                    setNoticeVisible(true);
                }
            }
        });
    }

    /**
     * The null checks cover calls after the views were unbound. Showing re-enables updates and
     * refreshes from OrderManager; hiding disables them, so later count updates are stored but not
     * displayed.
     */
    public void setNoticeVisible(boolean show) {
        if (rlUnPaid == null || mTv2SecondLayout == null) {
            return;
        }
        if (show) {
            noticeEnabled = true;
            int unPaidCount = OrderManager.getInstance().getRelayUnpaidControl().getmRelayCount();
            int remainMillon = OrderManager.getInstance().getRelayUnpaidControl().getmRelayMillion();
            updateUnpaidDisplay(unPaidCount, remainMillon);
        } else {
            noticeEnabled = false;
            rlUnPaid.setVisibility(View.GONE);
            mTv2SecondLayout.setVisibility(View.GONE);
        }
    }
}
