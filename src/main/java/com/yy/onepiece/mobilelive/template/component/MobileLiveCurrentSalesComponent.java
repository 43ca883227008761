/*
 * Shows today's and yesterday's sales amount and order count in a panel that is shown or hidden by
 * tapping the sales logo. Once its view exists, the component asks OrderManager for current sales
 * if the channel is already joined, and asks again on every channel event delivered through
 * IChannelClient. The numbers reach the text views through updateSales, which observes
 * IOrderNotify. After the view is created and after each toggle, it schedules locateAnchor on the
 * component's handler; that method reads the screen position of whichever of the panel or the logo
 * is showing, but only when the template has a multi-mic state behavior.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveCurrentSalesPresenter;
import com.yy.onepiece.multimic.component.IMultiMicStateComponentBehavior;

public class MobileLiveCurrentSalesComponent extends Component {

    @BindView(R.id.current_sale_logo)
    RecycleImageView currentSaleLogo;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.ll_current_sales)
    LinearLayout mLlCurrentSales;
    @BindView(R.id.tv_yesterday_amount)
    TextView tvYesterdayAmount;
    @BindView(R.id.tv_yesterday_order_count)
    TextView tvYesterdayOrderCount;
    /**
     * Read from the "isMobileLive" argument; it stays false when there are no arguments or the key
     * is absent.
     */
    protected boolean isMobileLive = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMobileLive = getArguments().getBoolean("isMobileLive", false);
        }

    }

    @Nullable
    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.component_current_sales, container, false);
        return v;
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        // Sales are queried here only when the channel is already joined; otherwise the query
        // waits for onChannelEvent.
        if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
            OrderManager.getInstance().queryCurrentSales();

        }
        // The 1000 ms delay gives the view time to be laid out before its screen position is read.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                locateAnchor();
            }
        }, 1000);
    }

    public void locateAnchor() {
        // Templates without a multi-mic state behavior return null, and then no position is read.
        IMultiMicStateComponentBehavior multiMicState = getTemplate().getComponentBehavior(IMultiMicStateComponentBehavior.class);
        if (multiMicState == null) {
            return;
        }
        // Measures the panel when it is visible; otherwise it falls back to the logo, which stays
        // on screen while the panel is hidden.
        View view = mLlCurrentSales.getVisibility() == View.VISIBLE ? mLlCurrentSales : currentSaleLogo;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
    }

    @Override
    protected MobileLiveCurrentSalesPresenter createPresenter() {
        return new MobileLiveCurrentSalesPresenter();
    }

    @Observe(cls = IOrderNotify.class)
    public void updateSales(long orderCount,long amount,long yesterdayOrderCount,long yesterdayAmount){
        // The amount is divided by 100 and a "0" is appended when the last digit is zero, to keep
        // two decimals: 1230 gives 12.3 plus "0", so "12.30"; 1234 gives "12.34"; 0 gives "0.00".
        tvAmount.setText((amount / 100D) + (amount % 10 == 0 ? "0" : ""));
        String countStr = orderCount + "";
        tvOrderCount.setText(countStr);

        // Yesterday's amount is formatted the same way, so 1050 shows as "10.50".
        tvYesterdayAmount.setText((yesterdayAmount / 100D) + (yesterdayAmount % 10 == 0 ? "0" : ""));
        tvYesterdayOrderCount.setText(yesterdayOrderCount + "");
    }

    @OnClick({R.id.current_sale_logo})
    public void onViewClicked() {
        // Only GONE switches to VISIBLE; VISIBLE, and also INVISIBLE, switch to GONE.
        mLlCurrentSales.setVisibility(mLlCurrentSales.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        // The shorter 100 ms delay lets the layout reflect the new visibility before locateAnchor
        // picks and measures a view.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                locateAnchor();
            }
        }, 100);
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelEvent(ChannelDetail channelDetail){
        // The event's detail is not inspected; any channel event delivered here triggers a fresh
        // sales query.
        OrderManager.getInstance().queryCurrentSales();
    }
}
