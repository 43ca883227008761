/*
 * Hosts the mobile live screen's components and switches the screen into a leave state when the
 * live ends, the user is kicked or a channel error arrives. componentIdMap ties component names to
 * container view ids; the constructor builds it and onDestroy clears it. The @Observe handlers for
 * live, kick, invite-push and channel notifications funnel into stopLiveAndLeave, which leaves the
 * matching channel, swaps the components for a leave component, shows the leave cover and stops
 * the video. Leave and warning notices then pick a dialog from their extra fields, and invite-push
 * responses turn result and state codes into toasts.
 */
package com.yy.onepiece.mobilelive.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.basechannel.ChannelBytesBean;
import com.cynelix.core.channel.basechannel.MultiKickBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.client.IChannelKickClient;
import com.cynelix.core.channel.ChannelExpMessages;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.mobilelive.MobileLiveProtocols.StopLiveBroadCastNotify;
import com.cynelix.core.mobilelive.invitePush.IMobileLiveInvitePushNotify;
import com.cynelix.core.mobilelive.invitePush.MobileLiveInvitePushCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer;
import com.yy.onepiece.basicchanneltemplate.component.ComponentRegistry;
import com.yy.onepiece.basicchanneltemplate.component.IComponent;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveLeaveComponentBehavior;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.MobileLiveLeaveComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;
import com.yy.onepiece.mobilelive.template.component.bean.LeaveInfo;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.HashMap;
import java.util.Map;

public class MobileLiveContainer extends ComponentContainer {
    private static String TAG = "MobileLiveContainer";

    /**
     * 组件名与布局ID的映射
     */
    private Map<String, Integer> componentIdMap;

    /**
     * Set in onCreateView; stopAndReturn dereferences it, so the leave path needs the view to
     * exist first.
     */
    protected View rootView;

    public MobileLiveContainer() {
        initComponentIdMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.template_normal_mobile_live_container, container, false);

        //设置离开的盖板
        View testView = rootView.findViewById(R.id.iv_leave_background);
        // The cast requires the cover's parent to be a RelativeLayout; the status-bar-height top
        // margin keeps the cover below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) testView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(getContext());
        return rootView;
    }

    /**
     * 初始化组件名与布局ID的映射
     */
    private void initComponentIdMap() {
        // The constructor is the only caller, so on a new instance the map is null and gets
        // created here.
        if (componentIdMap == null) {
            componentIdMap = new HashMap<>();
        }

        // Keys must equal the names components are registered under; "MobileLiveLeaveComponent"
        // and "MobileLivePreviewComponent" are the names stopAndReturn and onChannelError use.
        componentIdMap.put("MobileLiveVideoComponent", R.id.fl_video);
        componentIdMap.put("MobileLivePreviewComponent", R.id.fl_preview);
        componentIdMap.put("WatchLiveTopBasicInfoComponent", R.id.fl_top_info);
        componentIdMap.put("ChatMessageComponent", R.id.fl_chat_message);
        componentIdMap.put("MobileLiveBasicFounctionComponent", R.id.fl_basic_founction);
        componentIdMap.put("MobileLiveLeaveComponent", R.id.fl_mobile_live_leave);
        componentIdMap.put("MobileLiveAdjustCameraComponent", R.id.fl_adjust_camera);
        componentIdMap.put("MobileLiveTipsComponent", R.id.fl_mobile_live_tips);
        componentIdMap.put("SaleRankingComponent", R.id.fl_current_sales);
        componentIdMap.put("ActionComponent", R.id.rl_action_bar);
        componentIdMap.put("ActNewComponent", R.id.rl_act_new);
        componentIdMap.put("VendorEntranceComponent", R.id.fl_vendor_entrance);
        componentIdMap.put("MultiMicState", R.id.fl_multimic_state);
        componentIdMap.put("AuctionComponent", R.id.fl_auction);
        componentIdMap.put("BulletinBoardScroll", R.id.flBulletinBoardScroll);
        componentIdMap.put("BulletinBoardShow", R.id.flBulletinBoardShow);
        componentIdMap.put("ReserveAuctionComponent", R.id.fl_reserve_auction);
        componentIdMap.put("ChannelSvgaComponent", R.id.flSvga);
        componentIdMap.put("IntendedUsersComponent", R.id.fl_intended_users);
        componentIdMap.put("SecKillProductBubbleComponent", R.id.fl_sec_kill);
        componentIdMap.put("ShopWelfareBubbleComponent", R.id.flShopWelfareBubble);
        componentIdMap.put("ExplainProductBubbleComponent", R.id.fl_explain_product);
        componentIdMap.put("MobileLiveLogComponent", R.id.videoLogLayout);
        componentIdMap.put("GoldenLuckyDrawComponent", R.id.fl_golden_lucky_draw);
        componentIdMap.put("WatchUserGuideTipComponent", R.id.fl_guide_tip);
        componentIdMap.put("IngotRedPacket", R.id.flIngotRedPacket);
        componentIdMap.put("JdbaoTag", R.id.fl_jdbao_tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getComponentIdMap returns null.
        componentIdMap = null;
    }

    /**
     * Returns the field itself, not a copy, so changes by callers affect this container.
     */
    public Map<String, Integer> getComponentIdMap() {
        return componentIdMap;
    }

    @Observe(cls = IMobileLiveNotify.class)
    public void onLiveStatsChanged(int errResult, final int inComeAmount, int orderCount, final int payedOrderCount, final long todayIncomeAmount, final long todayPayCount) {
        LeaveInfo leaveInfo = new LeaveInfo();
        // Only -1 sets a reason; for other codes leavedReason stays at the LeaveInfo default.
        if (errResult == -1) {
            leaveInfo.leavedReason = "网络异常";
        }
        leaveInfo.inComeAmount = inComeAmount;
        leaveInfo.orderCount = orderCount;
        leaveInfo.payedOrderCount = payedOrderCount;
        leaveInfo.todayIncomeAmount = todayIncomeAmount;
        leaveInfo.todayPayCount = todayPayCount;
        stopLiveAndLeave(leaveInfo);
    }

    /**
     * Stops the live first, then shows a dialog only when extend has entries: both buttonText and
     * buttonCommand set gives a two-button dialog whose OK navigates; else a set
     * showQueryViolation gives a plain OK dialog; else a colored OK dialog. remainder is the
     * message in each case.
     */
    public void handleLeaveInfo(LeaveInfo leaveInfo) {
        stopLiveAndLeave(leaveInfo);
        if (leaveInfo.extend != null && leaveInfo.extend.size() > 0) {
            String remainder = leaveInfo.extend.get("remainder");
            String buttonText = leaveInfo.extend.get("buttonText");
            final String buttonCommand = leaveInfo.extend.get("buttonCommand");
            String showQueryViolation = leaveInfo.extend.get("showQueryViolation");
            if (!NumberParser.isEmpty(buttonText) && !NumberParser.isEmpty(buttonCommand)) {
                getDialogManager().showOkCancelTwoButtonDialog(remainder, buttonText, "我知道了", new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        // buttonCommand is handed to NavigationUtils with this container's
                        // activity.
                        NavigationUtils.handleNavString(MobileLiveContainer.this.getActivity(), buttonCommand);
                    }

                    @Override
                    public void cancel() {

                    }
                }, true);
            } else if (!NumberParser.isEmpty(showQueryViolation)) {
                getDialogManager().showDefaultOkDialog(remainder, () -> onCancelDialogOk());
            } else {
                getDialogManager().showOkDialogColored(remainder, "我知道了", 0, true, () -> onCloseDialogOk());
            }
        }
    }

    public void showWarningDialog(final StopLiveBroadCastNotify stopNotify) {
        final LeaveInfo leaveInfo = new LeaveInfo();
        // A null notify, a null result or a nonzero result only logs; a zero result shows a dialog
        // and stops the live first when needStopLiving is set.
        if (stopNotify != null && stopNotify.result != null && stopNotify.result.intValue() == 0) {
            if (stopNotify.needStopLiving) {
                stopLiveAndLeave(leaveInfo);
            }

            // Unlike handleLeaveInfo, showQueryViolation is checked only when both button fields
            // are set, and here it replaces the two-button dialog.
            if (!NumberParser.isEmpty(stopNotify.buttonCommand) && !NumberParser.isEmpty(stopNotify.buttonText)) {
                Map<String, String> extend = stopNotify.extend;
                // A null or empty extend yields null, which counts as empty below.
                String showQueryViolation = extend == null || extend.size() <= 0 ? null : extend.get("showQueryViolation");
                if (!NumberParser.isEmpty(showQueryViolation)) {
                    getDialogManager().showDefaultOkDialog(stopNotify.remainder, () -> onStayDialogOk());
                } else {
                    getDialogManager().showOkCancelTwoButtonDialog(stopNotify.remainder, stopNotify.buttonText, "我知道了", new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            NavigationUtils.handleNavString(MobileLiveContainer.this.getActivity(), stopNotify.buttonCommand);
                        }

                        @Override
                        public void cancel() {

                        }
                    }, true);
                }
            } else {
                getDialogManager().showOkDialogColored(stopNotify.remainder, "我知道了", 0, true, new DialogManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                        boolean needStopLiving = stopNotify.needStopLiving;
                    }
                });
            }
        } else {
            // String concatenation prints "null" when stopNotify itself is null.
            LogHelper.logInfo(TAG, "error Warning Uni-cast : " + stopNotify);
        }
    }

    private static void onStayDialogOk() {

    }

    /**
     * stopAndReturn runs first and may replace all components, so the video behavior is looked up
     * afterwards and stopLive runs only if the template still returns it.
     */
    public void stopLiveAndLeave(LeaveInfo leaveInfo) {
        stopAndReturn(leaveInfo);
        if (getTemplate() != null && getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
            getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).stopLive();
        }
    }

    private void stopAndReturn(LeaveInfo leaveInfo) {
        LogHelper.logVerbose(TAG, "mobileLiveStopAndReturn info:" + leaveInfo);

        // The channel is left only while in a channel whose topSid equals the live's channelId;
        // otherwise the connection is kept.
        if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel && ChannelCore.getInstance().getChannelInfo().topSid == MobileLiveCoreImpl.getInstance().getMobileLiveInfo().channelId) {
            ChannelCore.getInstance().leaveChannel();
        }
        // When a leave behavior is already found, the components stay as they are, so later leave
        // notices do not rebuild the screen with their LeaveInfo.
        if (getTemplate() != null && getTemplate().findBehavior(IMobileLiveLeaveComponentBehavior.class) == null) {
            LogHelper.logVerbose(TAG, "mobileLiveStopAndReturn addMobileLiveLeaveComponent");
            // All components are removed and the template reset before the leave component is
            // added, so the leave view replaces the live views.
            getTemplate().getComponentManager().removeComponents();
            getTemplate().reset();
            ((ComponentRegistry) getTemplate().getComponentManager()).addComponent("MobileLiveLeaveComponent", MobileLiveLeaveComponent.newInstance(leaveInfo));
        }
        // The cover is shown even when no template is attached.
        rootView.findViewById(R.id.iv_leave_background).setVisibility(View.VISIBLE);
    }

    private static void onCloseDialogOk() {

    }

    private static void onCancelDialogOk() {

    }

    @Observe(cls = IMobileLiveNotify.class)
    public void onLeaveNotify(int errResult, String leavedReason, Map<String, String> extend) {
        LeaveInfo info = new LeaveInfo();
        info.leavedReason = leavedReason;
        info.extend = extend;
        handleLeaveInfo(info);
    }

    @Observe(cls = IMobileLiveNotify.class)
    public void onWarningUnicast(final StopLiveBroadCastNotify stopNotify) {
        showWarningDialog(stopNotify);
    }

    @Observe(cls = IChannelKickClient.class)
    public void onKickedByOtherClient(String desc) {
        // The live is stopped before the dialog appears, and the dialog's OK does nothing further.
        stopLiveAndLeave(new LeaveInfo());
        getDialogManager().showOkDialogWithTouchCancel(getString(R.string.str_kicked_by_other_client), false, false, new DialogManager.OkDialogListener() {
            @Override
            public void onOk() {

            }
        });
    }

    @Observe(cls = IChannelKickClient.class)
    public void onKickOtherClient(final MultiKickBean kickInfo) {
        // OK rejoins the kick's channel through joinChannelByKickMulti; cancel leaves the channel,
        // sends the stop-live request and finishes the activity.
        getDialogManager().showOkCancelDialog(getString(R.string.str_kick_other_client), new DialogManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                ChannelCore.getInstance().joinChannelByKickMulti(kickInfo.getSid(), 0, kickInfo);
            }

            @Override
            public void cancel() {
                ChannelCore.getInstance().leaveChannel();
                MobileLiveCoreImpl.getInstance().sendStopLiveReq();
                getActivity().finish();
            }
        }, false);
    }

    @Observe(cls = IChannelKickClient.class)
    public void onKickedWithMessage(ChannelBytesBean bytesBean) {
        String msg = null;
        // The bytes are decoded with the platform default charset; null data or an empty string
        // falls back to the fixed kicked-out message.
        if (bytesBean != null && bytesBean.data != null) {
            if (!TextUtils.isEmpty(new String(bytesBean.data))) {
                msg = new String(bytesBean.data);
            }
        }

        stopLiveAndLeave(new LeaveInfo(TextUtils.isEmpty(msg) ? "您已被踢出频道" : msg, 0, 0, 0));
    }

    @Observe(cls = IChannelKickClient.class)
    public void onKickedWithReason(int reason, String msg) {
        stopLiveAndLeave(new LeaveInfo(TextUtils.isEmpty(msg) ? "您已被踢出频道" : msg, 0, 0, 0));
    }

    @Observe(cls = IChannelKickClient.class)
    public void onKickoffInfo(OtherUserCurrentChannelKickoffInfo info) {
        // A null info or an empty reason falls back to the same fixed kicked-out message.
        stopLiveAndLeave(new LeaveInfo(info != null && !TextUtils.isEmpty(info.reason) ? info.reason : "您已被踢出频道", 0, 0, 0));
    }

    @Observe(cls = IMobileLiveInvitePushNotify.class)
    public void onQueryPushPopStatus(int result, int leftTime, int invitestate, Map<String, String> extendInfo) {
        /**
         * 	result：0 能推送
         leftTime：剩余时间，单位秒。
         */
        LogHelper.logDebug(this, "onQueryPushPopStatusRsp result:" + result + " leftTime:" + leftTime + " invitestate:" + invitestate + "extendInfo:" + extendInfo);
        // Result 0 with state 1 or 2 sends anchorLivePushReq with that state and state 3 shows a
        // tip; the other results only toast, and only for state 2.
        if (result == 0) {
            if (invitestate == 1) {
                MobileLiveInvitePushCore.getInstance().anchorLivePushReq(1);
            } else if (invitestate == 2) {
                MobileLiveInvitePushCore.getInstance().anchorLivePushReq(2);
            } else if (invitestate == 3) {
                NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).showToastTip("开播很久了，邀请一下粉丝吧！");
            }
        } else if (result == 1) {
            if (invitestate == 2) {
                // A server "reason" in extendInfo takes priority over the time-based text.
                if (extendInfo != null && extendInfo.containsKey("reason")) {
                    toast(extendInfo.get("reason"));
                } else {
                    // leftTime is in seconds: 30 gives "30秒后…", 150 gives 150 / 60 = 2 and
                    // "2分钟后…", because integer division truncates.
                    if (leftTime <= 0) {
                        toast("开播邀请已发送过");
                    } else if (leftTime < 60) {
                        toast(leftTime + "秒后可以再次发送开播邀请");
                    } else {
                        toast(leftTime / 60 + "分钟后可以再次发送开播邀请");
                    }
                }
            }
        } else if (result == 2) {
            if (invitestate == 2) {
                toast("服务繁忙请稍后再发");
            }
        } else if (result == -1) {
            LogHelper.logVerbose(this, "onQueryPushPopStatusRsp Ent time out");
            if (invitestate == 2) {
                toast("请求超时，请稍后重试");
            }
        }
    }

    @Observe(cls = IMobileLiveInvitePushNotify.class)
    public void onAnchorLivePushRsp(int result, int leftTime, int invitestate) {
        /**
         * 	leftTime：剩余时间，单位秒。
         */
        LogHelper.logDebug(this, "onAnchorLivePushRspRsp result:" + result + " leftTime:" + leftTime);
        // For state 2, result 0 with no time left counts as a successful send; with time left, the
        // toast shows the same wait message as result 1.
        if (result == 0) {
            if (invitestate == 2) {
                if (leftTime <= 0) {
                    toast("开播邀请发送成功");
                } else if (leftTime < 60) {
                    toast(leftTime + "秒后可以再次发送开播邀请");
                } else {
                    toast(leftTime / 60 + "分钟后可以再次发送开播邀请");
                }
            }
        } else if (result == 1) {
            if (invitestate == 2) {
                if (leftTime <= 0) {
                    toast("开播邀请已发送过");
                } else if (leftTime < 60) {
                    toast(leftTime + "秒后可以再次发送开播邀请");
                } else {
                    toast(leftTime / 60 + "分钟后可以再次发送开播邀请");
                }
            }
        } else if (result == 2) {
            if (invitestate == 2) {
                toast("服务繁忙请稍后再发");
            }
        } else if (result == -1) {
            LogHelper.logVerbose(this, "onQueryPushPopStatusRsp Ent time out");
            if (invitestate == 2) {
                toast("请求超时，请稍后重试");
            }
        }
    }

    /**
     * getContext must be a BaseActivity or the cast throws; the error text comes from
     * ChannelExpMessages for the code and message.
     */
    @Observe(cls = IChannelClient.class)
    public void onChannelError(long sid, long ssid, int errorCode, String errorMessage) {
        ((BaseActivity) getContext()).getDialogManager().showDefaultOkDialog(ChannelExpMessages.getErrorMessage(errorCode, errorMessage), new DialogManager.OkDialogListener() {
            @Override
            public void onOk() {
            }
        });
        //release预览
        TaskRunner.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the error: removes the preview and video components, adds a
                // new preview component, then passes an empty SparseArray to the adapter's
                // updateComponents.
                getTemplate().getComponentManager().
                        removeComponents("MobileLivePreviewComponent", "MobileLiveVideoComponent");
                getTemplate().getComponentManager().
                        addComponent("MobileLivePreviewComponent", new MobileLivePreviewComponent());
                SparseArray behaviorSparseArray = new SparseArray<IComponent>();
                getTemplate().getComponentManager().
                        getAdapter().
                        updateComponents(behaviorSparseArray);
            }
        }, 1000);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
