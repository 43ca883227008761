/*
 * Binds the fragment's views by id from the inflated layout and wires the bar's click to
 * onViewClicked, then undoes both in unbind. The constructor fills each annotated field of the
 * target and fails if the layout lacks a required view. unbind nulls those fields, detaches the
 * click listener, and may be called only once.
 */
package com.yy.onepiece.watchlive.unpaid;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.LeftRoundProgressView;

public class OrderUnpaidNoticeFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; null after unbind, which is how a second unbind is detected.
     */
    private OrderUnpaidNoticeFragment target;

    /**
     * Kept separately so unbind can still remove the listener after the target's field has been
     * nulled.
     */
    private View flUnpaidView;

    @UiThread
    public OrderUnpaidNoticeFragment_ViewBinding(final OrderUnpaidNoticeFragment target, View source) {
        this.target = target;

        target.tvUnpaidCount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_count, "field 'tvUnpaidCount'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvRelayTime = Utils.findRequiredViewAsType(source, R.id.tv_relay_time, "field 'tvRelayTime'", TextView.class);
        target.rlUnPaid = Utils.findRequiredViewAsType(source, R.id.rl_unpaid, "field 'rlUnPaid'", RelativeLayout.class);
        target.mTvUnpaid1 = Utils.findRequiredViewAsType(source, R.id.tv_unpaid1, "field 'mTvUnpaid1'", TextView.class);
        target.roundProgressBar4 = Utils.findRequiredViewAsType(source, R.id.roundProgressBar4, "field 'roundProgressBar4'", LeftRoundProgressView.class);
        target.mTv2SecondLayout = Utils.findRequiredViewAsType(source, R.id.tv_2second_layout, "field 'mTv2SecondLayout'", RelativeLayout.class);
        target.mTv2SecondRelayTime = Utils.findRequiredViewAsType(source, R.id.tv_2second_relay_time, "field 'mTv2SecondRelayTime'", TextView.class);
        View view;
        // Looked up as a plain View because the fragment field is typed View; the same view also
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.fl_unpaid, "field 'flUnpaid' and method 'onViewClicked'");
        target.flUnpaid = view;
        flUnpaidView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderUnpaidNoticeFragment target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUnpaidCount = null;
        target.tv1 = null;
        target.tvRelayTime = null;
        target.rlUnPaid = null;
        target.mTvUnpaid1 = null;
        target.roundProgressBar4 = null;
        target.mTv2SecondLayout = null;
        target.mTv2SecondRelayTime = null;
        target.flUnpaid = null;
        // Detaching the listener drops the reference to the target held by the anonymous listener.
        flUnpaidView.setOnClickListener(null);
        flUnpaidView = null;
    }
}
