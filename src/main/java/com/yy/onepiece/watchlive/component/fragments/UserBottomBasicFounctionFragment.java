/*
 * Bottom toolbar for a viewer in a live room, with entries for comments, sharing, private chat
 * with the anchor, fans tasks and the order list. Most views are bound by annotation, but
 * createView finds the fans task tip's arrow and text by hand inside the inflated tip layout. Once
 * the view exists, two delayed jobs run through the inherited handler: after one second a one-time
 * first-join tip, and after ten seconds a fans task status request that shows the tip when a
 * reward is waiting to be claimed. IM and order events arrive through CoreEvent methods, which
 * update the unread badge and the order red dot.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthManager;
import com.cynelix.core.channel.ChannelManager;
import com.cynelix.core.consts.Constants;
import com.cynelix.core.im.ImManager;
import com.cynelix.core.im.client.ImClient;
import com.cynelix.core.media.watch.WatchLiveManager;
import com.cynelix.core.order.OrderClient;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.SellerApiService;
import com.yy.common.mLog.Logger;
import com.yy.common.rx.RxUtils;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.AppUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.CoreEvent;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.umeng.analytics.UmengEventReporter;
import com.yy.onepiece.utils.BrowserUtils;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ab;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * share, showCommentInput, openPrivateChat and getHandler are not defined here and come from
 * BaseBasicFounctionComponent.
 */
public class UserBottomBasicFounctionFragment extends BaseBasicFounctionComponent {
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.iv_private_chat)
    ImageView ivPrivateChat;
    @BindView(R.id.tv_private_chat_count)
    TextView tvPrivateChatCount;
    @BindView(R.id.iv_share)
    RecycleImageView ivShare;
    @BindView(R.id.iv_fans_task)
    View ivFansTask;
    @BindView(R.id.fans_task_dot)
    View fansTaskDot;
    @BindView(R.id.fans_task_tips_layout)
    View fanTaskTipsLayout;
    /**
     * Not annotated: createView finds it inside fanTaskTipsLayout, and showFansTaskTips moves it
     * by changing its left margin.
     */
    private ImageView ivFansTaskArrow;
    /**
     * Found by hand in createView; the binding class never assigns it and unbind leaves it set.
     */
    TextView tvFansTaskContent;
    @BindView(R.id.tv_kefu_tips)
    TextView tvKefuTips;
    @BindView(R.id.fl_order)
    FrameLayout flOrder;

    @BindView(R.id.btn_order_entrance_red)
    View orderRedDot;

    /**
     * Set when checkHasReceiveCoupon finds a claimable reward; nothing in this class resets it.
     */
    private boolean hasFansReward;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the fragment calls the managers directly.
        return null;
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment machinery adds it to container; the
        // binding class also assigns fanTaskTipsLayout from this same id.
        View view = inflater.inflate(R.layout.fragment_user_basic_founction, container, false);
        fanTaskTipsLayout = view.findViewById(R.id.fans_task_tips_layout);
        ivFansTaskArrow = (ImageView) fanTaskTipsLayout.findViewById(R.id.iv_arrow_down);
        tvFansTaskContent = (TextView) fanTaskTipsLayout.findViewById(R.id.tv_content);
        return view;
    }

    @Override
    public void onActivityCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(view, savedInstanceState);
        // The handler for unread changes filters on this same anchor uid, so only that
        // conversation's count reaches the badge.
        ImManager.getInstance().queryUnreadCount(WatchLiveManager.getInstance().getAnchorUid());
        showKefuTipsOnce();
    }

    /**
     * The flag is saved as soon as the tip is made visible, so the tip appears at most once while
     * the preference is kept; tapping private chat hides it.
     */
    private void showKefuTipsOnce() {
        if (!CommonPreferences.getInstance().getBoolean("PREF_HAS_SHOW_KEFU_TIPS", false)) {
            tvKefuTips.setVisibility(View.VISIBLE);
            CommonPreferences.getInstance().putBoolean("PREF_HAS_SHOW_KEFU_TIPS", true);
        }
    }

    @OnClick({R.id.iv_share, R.id.tv_comment, R.id.iv_fans_task, R.id.fl_order, R.id.iv_private_chat, R.id.fans_task_tips_layout})
    public void onViewClicked(View view) {
        // The fans task icon and its tip lead to the same place: both hide the tip, then show the
        // login dialog or open the fans task page; the icon also hides the red dot.
        switch (view.getId()) {
            case R.id.iv_share: {
                share();
                break;
            }
            case R.id.tv_comment: {
                showCommentInput();
                break;
            }
            case R.id.iv_fans_task: {
                // The channel is reported as topSid_subSid; for example, topSid 100 and subSid 200
                // give "100_200".
                Map<String, String> map = new HashMap<>();
                map.put("key1", ChannelManager.getInstance().getChannelInfo().topSid + "_"
                        + ChannelManager.getInstance().getChannelInfo().subSid);
                UmengEventReporter.onEvent(AppUtils.getAppContext(), "", map);

                fansTaskDot.setVisibility(View.GONE);
                fanTaskTipsLayout.setVisibility(View.INVISIBLE);
                if (!AuthManager.getInstance().isLogined()) {
                    ((BaseActivity) getActivity()).showLoginDialog();
                } else {
                    NavigationUtils.openFansTask(getActivity());
                }
                break;
            }
            case R.id.fl_order:
                // The order entry sends a logged-out user to BrowserUtils.toLogin instead of the
                // login dialog, and it clears the red dot only when the list actually opens.
                if (!AuthManager.getInstance().isLogined()) {
                    BrowserUtils.toLogin(getContext());
                } else {
                    orderRedDot.setVisibility(View.GONE);
                    BrowserUtils.openUrl(getContext(), Constants.ORDER_LIST_URL);
                }
                break;
            // Opening the chat also hides the one-time tip shown by showKefuTipsOnce.
            case R.id.iv_private_chat:
                openPrivateChat();
                tvKefuTips.setVisibility(View.GONE);
                break;
            case R.id.fans_task_tips_layout:
                Map<String, String> map = new HashMap<>();
                map.put("key1", ChannelManager.getInstance().getChannelInfo().topSid + "_"
                        + ChannelManager.getInstance().getChannelInfo().subSid);
                if (hasFansReward) {
                    UmengEventReporter.onEvent(AppUtils.getAppContext(), "", map);
                } else {
                    UmengEventReporter.onEvent(AppUtils.getAppContext(), "", map);
                }
                fanTaskTipsLayout.setVisibility(View.INVISIBLE);
                if (!AuthManager.getInstance().isLogined()) {
                    ((BaseActivity) getActivity()).showLoginDialog();
                } else {
                    NavigationUtils.openFansTask(getActivity());
                }
                break;
            default:
                break;

        }
    }

    @CoreEvent(coreClientClass = ImClient.class)
    public void onPrivateChatUnreadChanged(long userId, int unreadCount) {
        // Only the current anchor's count changes the badge; a count of 0 or less hides it.
        if (userId == WatchLiveManager.getInstance().getAnchorUid()) {
            if (unreadCount > 0) {
                tvPrivateChatCount.setText(String.valueOf(unreadCount));
                tvPrivateChatCount.setVisibility(View.VISIBLE);
            } else {
                tvPrivateChatCount.setVisibility(View.GONE);
            }
        }
    }

    @CoreEvent(coreClientClass = ImClient.class)
    public void onPrivateChatCountChanged(int count) {
        // A positive total is not shown as it stands; it starts a fresh query for the anchor
        // alone, whose answer sets the badge.
        if (count <= 0) {
            tvPrivateChatCount.setVisibility(View.GONE);
        } else {
            ImManager.getInstance().queryUnreadCount(WatchLiveManager.getInstance().getAnchorUid());
        }
    }

    /**
     * Shows the red dot and the tip with its arrow aligned to leftView, then hides the tip after
     * five seconds; a null leftView does nothing, and the dot stays until the icon is tapped.
     */
    public void showFansTaskTips(View leftView, String content) {
        if (leftView != null) {
            // INVISIBLE, unlike GONE, keeps the layout in place, so its screen position can still
            // be read below.
            if (fanTaskTipsLayout.getVisibility() == View.VISIBLE) {
                fanTaskTipsLayout.setVisibility(View.INVISIBLE);
            }
            fansTaskDot.setVisibility(View.VISIBLE);
            tvFansTaskContent.setText(content);
            // Measuring with UNSPECIFIED sizes the tip for its new text before its arrow is
            // placed.
            fanTaskTipsLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] location = new int[2];
            leftView.getLocationOnScreen(location);
            int[] location2 = new int[2];
            fanTaskTipsLayout.getLocationOnScreen(location2);
            // point the arrow at the middle of the anchor view
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivFansTaskArrow.getLayoutParams();
            // Arrow margin = leftView x - tip x + half of leftView's measured width - 10; for
            // example, leftView at x 300 with width 80 and the tip at x 200 give 300 - 200 + 40 -
            // 10 = 130.
            lp.leftMargin = location[0] - location2[0] + leftView.getMeasuredWidth() / 2 - 10;
            fanTaskTipsLayout.setVisibility(View.VISIBLE);
            // Each call posts its own hide, so the runnable from an earlier call can hide a tip
            // that was shown again before five seconds have passed.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fanTaskTipsLayout.setVisibility(View.INVISIBLE);
                }
            }, 5 * 1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first-join check runs one second later; showFansTaskTips reads screen positions,
        // which only mean something once the views are laid out.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFirstJoinTips();
            }
        }, 1000l);
        checkHasReceiveCoupon();
    }

    /**
     * Ten seconds after view creation, fetches fans task status for the channel's seller with the
     * current token, running the request on the io scheduler and handling the result on the main
     * thread; errors go to RxUtils.defaultErrorConsumer, and a missing login is only logged before
     * the request is sent.
     */
    private void checkHasReceiveCoupon() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AuthManager.getInstance().isLogined()) {
                    Logger.e("UserBottomBasicFounctio", "checkHasReceiveCoupon not login");
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", AuthManager.getToken());
                params.put("sellerId", ChannelManager.getInstance().getSellerId() + "");
                HttpManager.getInstance().createService(SellerApiService.class).get(Constants.FANS_TASK_STATUS_URL, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleResponse(((ab) o));
                            }

                            public void handleResponse(ab response) throws Exception {
                                // The body is trimmed and parsed as a JSON object whose data field
                                // holds the reward list.
                                String str = response.f().trim();
                                JSONObject jsonData = new JSONObject(str);
                                JSONArray couponList = jsonData.optJSONArray("data");
                                // show the tip for the first reward that is accomplished but not yet received
                                for (int i = 0; i < couponList.length(); ++i) {
                                    if (couponList.getJSONObject(i).optBoolean("hasAccomplish")
                                            && !couponList.getJSONObject(i).optBoolean("hasReceived")
                                            && couponList.getJSONObject(i).optBoolean("hasRemainAward")) {
                                        hasFansReward = true;
                                        showFansTaskTips(ivFansTask, "你有一个粉丝福利待领取");
                                        break;
                                    }
                                }
                            }
                        }, RxUtils.defaultErrorConsumer());

            }
        }, 10 * 1000);
    }

    private void showFirstJoinTips() {
        // The flag defaults to true, so the first run shows the tip and dot and clears the flag,
        // and later runs skip this.
        if (CommonPreferences.getInstance().getBoolean("IS_FIRST_JOIN_CHANNEL", true)) {
            CommonPreferences.getInstance().putBoolean("IS_FIRST_JOIN_CHANNEL", false);
            showFansTaskTips(ivFansTask, "");
        }
    }

    @CoreEvent(coreClientClass = OrderClient.class)
    public void onOrderUpdate() {
        // Any order update shows the dot; only opening the order list while logged in hides it
        // again.
        orderRedDot.setVisibility(View.VISIBLE);
    }
}
