/*
 * Shows or hides an unpaid-order notice on a BaseActivity host in response to order notifications.
 * onOrderStatus, once the count reaches 1000, hides the notice for the channel's anchor or a
 * second seller and shows it for everyone else. onCreateOrderBroad shows it for the logged-in
 * user's own order when state is "1". showUnpaidNotice adds the notice layout and its fragment the
 * first time, then only makes the existing container visible.
 */
package com.yy.onepiece.base.logical;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.order.IOrderNotify;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.BaseLogical;
import com.yy.onepiece.watchlive.bean.CreateOrderBroadInfo;
import com.yy.onepiece.watchlive.unpaid.OrderUnpaidNoticeFragment;

public class OrderLogical extends BaseLogical<BaseActivity> {

    /**
     * orderCount达到1000及以上时:在频道内且为当前主播或二号卖家则隐藏未支付提示,否则显示
     */
    @Observe(cls = IOrderNotify.class)
    public void onOrderStatus(int orderType, int orderCount) {
        // Counts under 1000 change nothing. For example, 999 leaves the notice as it is, while
        // 1000 shows or hides it.
        if (orderCount >= 1000) {
            if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel &&
                    (ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUserId() ||
                            AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller)) {
                FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.framelayout_unpaid_notice);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                // This path gives the fragment null info.
                showUnpaidNotice(null);
            }
        }
    }

    private synchronized void showUnpaidNotice(CreateOrderBroadInfo info) {
        // The fragment replace below targets framelayout_unpaid_notice, so the inflated
        // fragment_unpaid layout must contain that id. Once it is added, later calls find it and
        // only set it visible, so the fragment keeps the info from its first show.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.framelayout_unpaid_notice);
        if (frameLayout == null) {
            View view = LayoutInflater.from(activity.getContext())
                    .inflate(R.layout.fragment_unpaid, null, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.addContentView(view, params);
            // commitAllowingStateLoss lets the transaction commit even after the host's state has
            // been saved.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_unpaid_notice,
                            OrderUnpaidNoticeFragment.newInstance(info)).commitAllowingStateLoss();
        } else {
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onCreateOrderBroad(long uid, String nickname, String state) {
        LogHelper.logVerbose("OrderLogical", "onCreateOrderBroad " + uid + ", " + state);
        if (!activity.isResumed()) {
            return;
        }
        // Only a broadcast for the current logged-in user, with a positive uid and state "1",
        // shows the notice.
        if (AuthCoreImpl.getInstance().isLogined() &&
                AuthCoreImpl.getInstance().getUserId() > 0 &&
                uid == AuthCoreImpl.getInstance().getUserId()) {
            if (!TextUtils.isEmpty(state) && "1".equals(state)) {
                CreateOrderBroadInfo info = new CreateOrderBroadInfo(uid, nickname, state);
                showUnpaidNotice(info);
            }
        }
    }


}
