/*
 * Connects each view field of ChannelMarqueeComponent to its view in the inflated layout, by id,
 * and clears those fields on unbind. The constructor looks up every field once and fails with an
 * exception that names the field when a view is missing or has the wrong type. unbind nulls every
 * field, which is why the component's notify handlers and hide task check llUnpaid or
 * mRlMarqueeLayout for null before touching views.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.richtext.SpanTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.FrameAnimationImgView;

public class ChannelMarqueeComponent_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private ChannelMarqueeComponent target;

    @UiThread
    public ChannelMarqueeComponent_ViewBinding(ChannelMarqueeComponent target, View source) {
        this.target = target;

        // Each lookup requires the view to exist in the given source with the expected class, so
        // the layout must define every id used here.
        target.tvNoticeText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvNoticeText1'", SpanTextView.class);
        target.tvOrderPaidNick = Utils.findRequiredViewAsType(source, R.id.tv_order_paid_nick, "field 'tvOrderPaidNick'", SpanTextView.class);
        target.tvNoticeText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvNoticeText'", SpanTextView.class);
        target.llUnpaid = Utils.findRequiredViewAsType(source, R.id.ll_unpaid, "field 'llUnpaid'", RelativeLayout.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.mRlXing = Utils.findRequiredViewAsType(source, R.id.rl_xing, "field 'mRlXing'", ImageView.class);
        target.mRlMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.rl_unpaid_layout, "field 'mRlMarqueeLayout'", RelativeLayout.class);
        target.liveScan = Utils.findRequiredViewAsType(source, R.id.light_scan, "field 'liveScan'", ImageView.class);
        target.starsLight = Utils.findRequiredViewAsType(source, R.id.startLight, "field 'starsLight'", FrameAnimationImgView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
        target.bigFansIcon = Utils.findRequiredViewAsType(source, R.id.bigFans_icon, "field 'bigFansIcon'", ImageView.class);
        target.bigFansContainer = Utils.findRequiredViewAsType(source, R.id.bigFans_marquee_container, "field 'bigFansContainer'", RelativeLayout.class);
        target.normalContainer = Utils.findRequiredViewAsType(source, R.id.normalContainer, "field 'normalContainer'", RelativeLayout.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'mUserIcon'", ImageView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'mProductName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before the views are nulled. A
        // second unbind therefore throws instead of running twice.
        ChannelMarqueeComponent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any view field of the component is null, so later callbacks must check
        // before use.
        target.tvNoticeText1 = null;
        target.tvOrderPaidNick = null;
        target.tvNoticeText = null;
        target.llUnpaid = null;
        target.viewTop = null;
        target.viewBottom = null;
        target.mRlXing = null;
        target.mRlMarqueeLayout = null;
        target.liveScan = null;
        target.starsLight = null;
        target.userName = null;
        target.bigFansIcon = null;
        target.bigFansContainer = null;
        target.normalContainer = null;
        target.mUserIcon = null;
        target.mProductName = null;
    }
}
