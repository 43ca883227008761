/*
 * Builds the watch-live screen from pluggable components, each mounted into a layout slot that is
 * looked up by name through componentIdMap. The constructor fills that map and mounts only the
 * video component. The second stage starts from the media-ready notify, or from a 1000 ms fallback
 * timer. It inflates the stub, wires the clean-screen controller and the swipe pager, and mounts
 * every other component. The secondStageStarted flag makes that stage run once, and it also gates
 * seller/buyer component swaps and the handling of failed channel joins. Kick and join-failure
 * observers end in dialogs that either switch channel through the parent pager or finish the
 * activity. A pending LoginSuccessAction carries a failed join across a login flow so the channel
 * can be rejoined once login succeeds.
 */
package com.yy.onepiece.watchlive;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelExpMessages;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.basechannel.ChannelBytesBean;
import com.cynelix.core.channel.basechannel.OtherUserCurrentChannelKickoffInfo;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.client.IChannelKickClient;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.media.watch.IMediaWatchVideoNotify;
import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.act.ActComponent;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer;
import com.yy.onepiece.basicchanneltemplate.component.IComponent;
import com.yy.onepiece.marketingtools.ShopWelfareDialogFragment;
import com.yy.onepiece.marketingtools.ShopWelfareTaskDialogFragment;
import com.yy.onepiece.mobilelive.template.component.AddProductPopupComponent;
import com.yy.onepiece.mobilelive.template.component.GoldenLuckyDrawComponent;
import com.yy.onepiece.mobilelive.template.component.IntendedUsersComponent;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.SaleRankingComponent;
import com.yy.onepiece.mobilelive.template.component.SecKillProductBubbleComponent;
import com.yy.onepiece.mobilelive.template.component.SendBatchOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.WatchUserGuideTipComponent;
import com.yy.onepiece.mobilelive.template.component.popup.CouponRecordsPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.EditSecKillProductPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MarketingToolsPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveSettingPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.PrivateChatListPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.SendCouponPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.SharePopupComponent;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;
import com.yy.onepiece.product.ProductDetailPlaceholderPopupComponent;
import com.yy.onepiece.reverseauction.popup.ReverseAuctionListComponent;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.ActionComponent;
import com.yy.onepiece.watchlive.component.AuctionComponent;
import com.yy.onepiece.watchlive.component.ChannelSvgaComponent;
import com.yy.onepiece.watchlive.component.ChatMessageComponent;
import com.yy.onepiece.watchlive.component.ExplainProductBubbleComponent;
import com.yy.onepiece.watchlive.component.JdbaoTagComponent;
import com.yy.onepiece.watchlive.component.LiveBulletinBoardScrollComponent;
import com.yy.onepiece.watchlive.component.LiveBulletinBoardShowComponent;
import com.yy.onepiece.watchlive.component.ShelfListComponent;
import com.yy.onepiece.watchlive.component.ShopWelfareBubbleComponent;
import com.yy.onepiece.watchlive.component.TeachBuyTipsComponent;
import com.yy.onepiece.watchlive.component.VendorEntranceComponent;
import com.yy.onepiece.watchlive.component.WatchIngotRedPacketPreviewComponent;
import com.yy.onepiece.watchlive.component.WatchLiveBasicFounctionComponent;
import com.yy.onepiece.watchlive.component.WatchLiveTopBasicInfoComponent;
import com.yy.onepiece.watchlive.component.WatchLiveTopicPreviewComponent;
import com.yy.onepiece.watchlive.component.athena.video.WatchLiveVideoComponent;
import com.yy.onepiece.watchlive.component.athena.video.WatchLiveVideoLogComponent;
import com.yy.onepiece.watchlive.component.bean.WatchLiveCleanScreen;
import com.yy.onepiece.watchlive.component.logic.CleanScreenController;
import com.yy.onepiece.watchlive.component.logic.GuideTipController;
import com.yy.onepiece.watchlive.component.mic.MicInfoComponent;
import com.yy.onepiece.watchlive.component.popup.ChooseOrderTypePopupComponent;
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;
import com.yy.onepiece.watchlive.component.popup.UserOnlinePopupComponent;
import com.yy.onepiece.watchlive.component.popup.WatchLiveChatPopupComponent;
import com.yy.onepiece.watchlive.component.popup.WatchLiveMoreInfoPopupComponent;
import com.yy.onepiece.watchlive.guide.MoreInfoGuide;
import com.yy.onepiece.watchlive.helper.WatchLiveHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * <p> 观看直播 </p>
 */
public class WatchLiveContainer extends ComponentContainer {

    /**
     * Keys are lookup names used by getComponentId, not always class names; values are the ids of
     * the layout slots the components are mounted into. onDestroy sets this to null, after which
     * every lookup returns null.
     */
    private Map<String, Integer> componentIdMap;
    private GuideTipController guideTipHelper;
    private CleanScreenController cleanScreenHelper;
    /**
     * All delayed work in this container goes through this handler: the stage-one fallback, the
     * debug error check and the join-failure retries. onDestroy clears every callback, so none of
     * them can run after teardown.
     */
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Three blank pages used only to catch horizontal swipes; page 1 is the resting page.
     */
    private ViewPager gestureViewPager;
    /**
     * Shifted horizontally while the user drags between page 0 and page 1.
     */
    private RelativeLayout moveContainer;
    /**
     * Stays null until the first second-stage start; a non-null value is the guard that keeps
     * initViewStub from inflating twice.
     */
    private ViewStub viewStub;
    private View stubView, rootView;
    /**
     * Set only when the user confirms login in the login dialog, and consumed by onLoginSucceed;
     * reset() zeroes it, which makes isValid false.
     */
    private LoginSuccessAction loginSuccessAction;
    /**
     * Set to true right before the second-stage components are mounted; cleared in initComponents
     * and onDestroy.
     */
    private boolean secondStageStarted;
    /**
     * Fallback if the media notify has not arrived 1000 ms after construction; it enters the
     * second stage with type 1. If the notify came first, the flag makes this a no-op.
     */
    private Runnable stageOneRunnable = new Runnable() {
        @Override
        public void run() {
            onMediaVideoReady(1);
        }
    };


    /**
     * Mutable record of the channel whose join failed, kept so it can be rejoined after login or
     * used to re-show the login dialog on resume.
     */
    public class LoginSuccessAction {
        public long topSid;
        public long subSid;
        public int errorId;

        private LoginSuccessAction(long topSid, long subSid, int errorId) {
            this.topSid = topSid;
            this.subSid = subSid;
            this.errorId = errorId;
        }

        /**
         * Only a positive topSid counts, so a reset instance (topSid 0) is treated as no pending
         * action.
         */
        boolean isValid() {
            return topSid > 0;
        }

        void reset() {
            topSid = 0L;
            subSid = 0L;
            errorId = 0;
        }

        @Override
        public String toString() {
            return "LoginSuccessAction{" +
                    "topSid=" + topSid +
                    ", subSid=" + subSid +
                    ", errorId=" + errorId +
                    '}';
        }
    }


    /**
     * The id map must be filled first, because initComponents resolves the video slot id through
     * it.
     */
    public WatchLiveContainer() {
        initComponentIdMap();
        initComponents();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Kept in a field because the guide tip, stub, clean-screen and gesture-pager lookups all
        // search this root later.
        rootView = inflater.inflate(R.layout.template_watch_live_container, container, false);
        return rootView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Runs only after the content view exists, because initGuideTip looks for its stub inside
        // rootView.
        initGuideTip();
    }

    /**
     * Mounts only the video component at first, then schedules the stage-one fallback at 1000 ms
     * and the debug channel-error check at 1500 ms.
     */
    private void initComponents() {
        secondStageStarted = false;
        SparseArray<IComponent> components = new SparseArray<>();
        components.put(getComponentId("WatchLiveVideoComponent"),
                new WatchLiveVideoComponent());
        setComponents(components);

        handler.postDelayed(stageOneRunnable, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkChannelErrorTest();
            }
        }, 1500);
    }

    /**
     * The map is created only when it is null; a repeated call overwrites the same keys with the
     * same ids. Some keys differ from the class they hold: "TopicComponent" holds
     * WatchLiveTopicPreviewComponent and "JdbaoTag" holds JdbaoTagComponent.
     */
    private void initComponentIdMap() {
        if (componentIdMap == null) {
            componentIdMap = new HashMap<>();
        }

        // 观看直播视频区域ID
        componentIdMap.put("WatchLiveVideoComponent", R.id.fl_watch_video);
        // 聊天区域ID
        componentIdMap.put("ChatMessageComponent", R.id.fl_chat_message);
        // 基础功能区域ID
        componentIdMap.put("WatchLiveBasicFounctionComponent",
                R.id.fl_basic_founction);
        // 顶部主播信息区域ID
        componentIdMap.put("WatchLiveTopBasicInfoComponent",
                R.id.fl_top_info);
        // 话题展示区域ID
        componentIdMap.put("TopicComponent", R.id.fl_topic);
        // Seller-only slot; applyBuyerComponents removes it again.
        componentIdMap.put("SaleRankingComponent", R.id.fl_current_sales);
        // 商品列表区域ID
        componentIdMap.put("ShelfListComponent", R.id.fl_shelf_list);
        // 活动、任务区
        componentIdMap.put("ActionComponent", R.id.rl_action_bar);
        // 新版活动入口
        componentIdMap.put("ActNewComponent", R.id.rl_act_new);
        // 运营活动
        componentIdMap.put("VendorEntranceComponent", R.id.fl_vendor_entrance);
        // 多人麦状态区域
        componentIdMap.put("MultiMicState", R.id.fl_multimic_state);

        // Slot names from here on are also used as the keys in initSecondStageComponents, so
        // renaming one means changing both places.
        componentIdMap.put("AuctionComponent", R.id.fl_auction);
        componentIdMap.put("BulletinBoardScroll",
                R.id.flBulletinBoardScroll);

        // 限定秒杀商品气泡
        componentIdMap.put("SecKillProductBubbleComponent", R.id.secKillPro);

        componentIdMap.put("BulletinBoardShow",
                R.id.flBulletinBoardShow);
        componentIdMap.put("ReserveAuctionComponent",
                R.id.flReserveAuction);
        componentIdMap.put("ActionWebViewLogComponent",
                R.id.flActionLog);

        componentIdMap.put("ChannelSvgaComponent",
                R.id.flSvga);
        // 潜在用户区域
        componentIdMap.put("IntendedUsersComponent", R.id.fl_intended_users);

        componentIdMap.put("ShopWelfareBubbleComponent",
                R.id.flShopWelfareBubble);
        componentIdMap.put("TeachBuyTipsComponent", R.id.fl_teach_buy_tip);
        componentIdMap.put("ExplainProductBubbleComponent",
                R.id.fl_explain_product);
        componentIdMap.put("WatchLiveVideoLogComponent",
                R.id.videoLogLayout);

        componentIdMap.put("GoldenLuckyDrawComponent",
                R.id.fl_golden_lucky_draw);
        componentIdMap.put("WatchUserGuideTipComponent",
                R.id.fl_guide_tip);
        componentIdMap.put("IngotRedPacket",
                R.id.fl_ingot_red_packet);
        componentIdMap.put("JdbaoTag", R.id.fl_jdbao_tag);

    }


    /**
     * The guide is created only when the controller reports that it should show; the controller
     * then inflates the stub on its own schedule.
     */
    private void initGuideTip() {
        if (GuideTipController.shouldShowGuide()) {
            ViewStub viewStub = rootView.findViewById(R.id.chatGuideTip);
            guideTipHelper = new GuideTipController(viewStub);
            guideTipHelper.scheduleInflate();
        }
    }

    /**
     * Clearing the handler drops every pending runnable, including join-failure retries that would
     * otherwise keep reposting. Both helpers are null-checked because each is created only
     * conditionally.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        componentIdMap = null;
        secondStageStarted = false;
        handler.removeCallbacksAndMessages(null);
        if (guideTipHelper != null) {
            guideTipHelper.dismiss();
        }
        if (cleanScreenHelper != null) {
            cleanScreenHelper.cancelTip();
        }
    }

    public Map<String, Integer> getComponentIdMap() {
        return componentIdMap;
    }

    /**
     * Decodes the kick payload bytes with the platform default charset; a missing, null or empty
     * payload falls back to the built-in message. needLogin is false, so the dialog can offer
     * switching channel when the parent has more.
     */
    @Observe(cls = IChannelKickClient.class)
    public void onChannelKicked(ChannelBytesBean bytesBean) {
        String reason = null;
        if (bytesBean != null && bytesBean.data != null && !TextUtils.isEmpty(
                new String(bytesBean.data))) {
            reason = new String(bytesBean.data);
        }
        reason = TextUtils.isEmpty(reason) ? "您已被商家请出直播间" : reason;
        showKickDialog(reason, false);
    }

    /**
     * Same fallback as the byte variant; errCode is not used.
     */
    @Observe(cls = IChannelKickClient.class)
    public void onChannelKickedMessage(int errCode, String reason) {
        reason = TextUtils.isEmpty(reason) ? "您已被商家请出直播间" : reason;
        showKickDialog(reason, false);
    }

    /**
     * Unlike the other kick paths this shows no dialog: it shows a toast with the given reason, or
     * a default one, and always finishes the activity.
     */
    @Observe(cls = IChannelKickClient.class)
    public void onOtherUserKickoff(OtherUserCurrentChannelKickoffInfo info) {
        if (info != null && !TextUtils.isEmpty(info.reason)) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), info.reason, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "您已被踢出频道", Toast.LENGTH_LONG).show();
        }

        getActivity().finish();
    }

    /**
     * Ignores the argument and re-reads seller status from AssistantCore. Before the second stage,
     * both apply methods return at once; initSecondStageComponents reads the status itself when it
     * runs.
     */
    @Observe(cls = IAssistantNotify.class)
    public void onIs2SellerChanged(AssistantRelateInfo o) {
        LogHelper.logVerbose("WatchLiveContainer", "onIs2Seller " + o);
        if (isSeller()) {
            applySellerComponents();
        } else {
            applyBuyerComponents();
        }
    }

    /**
     * The user counts as a seller when the assistant info allows sending orders.
     */
    private boolean isSeller() {
        return AssistantCore.getInstance().is2Seller().getIs2Seller().isCanSendOrder;
    }

    /**
     * Puts only the seller components not already mounted into a fresh array, so updateComponents
     * adds new instances and leaves existing ones in place.
     */
    private void applySellerComponents() {
        if (!secondStageStarted) {
            return;
        }
        SparseArray<IComponent> components = new SparseArray<>();
        addSellerComponents(components);
        updateComponents(components);
    }

    /**
     * Removes both seller slots; it does not add TeachBuyTipsComponent back, which only
     * initSecondStageComponents mounts.
     */
    private void applyBuyerComponents() {
        if (!secondStageStarted) {
            return;
        }
        removeComponent(getComponentId("SaleRankingComponent"));
        removeComponent(getComponentId("IntendedUsersComponent"));
    }

    private void addSellerComponents(SparseArray<IComponent> components) {
        putComponentIfAbsent(components, "SaleRankingComponent",
                new SaleRankingComponent());
        putComponentIfAbsent(components, "IntendedUsersComponent",
                new IntendedUsersComponent());
    }

    /**
     * Checks the container's currently mounted component at that slot, not the array being built.
     */
    private void putComponentIfAbsent(SparseArray<IComponent> components, String component_name
            , IComponent iComponent) {
        int componentIdRes = getComponentId(component_name);
        if (getComponent(componentIdRes) == null) {
            components.put(componentIdRes, iComponent);
        }
    }

    /**
     * Entry point of the second stage, called by the media notify or by the fallback timer with
     * type 1. The guard makes stub inflation, the clean-screen setup, component mounting and the
     * guide run exactly once.
     */
    @Observe(cls = IMediaWatchVideoNotify.class)
    public void onMediaVideoReady(int type) {
        if (secondStageStarted) {
            return;
        }
        LogHelper.logVerbose("YLKMedia/watch", "init second stage " + type);
        initViewStub();
        initCleanScreen();
        secondStageStarted = true;
        initSecondStageComponents();

        ChatMessageComponent.queryNewUserType();

        MoreInfoGuide moreInfoGuide = new MoreInfoGuide();
        moreInfoGuide.showGuide(getTemplate(), rootView.findViewById(R.id.moreInfoGuide));
    }

    /**
     * The controller is created only when a child fragment manager exists; otherwise
     * cleanScreenHelper stays null, which pauseHelpers and onDestroy handle.
     */
    private void initCleanScreen() {
        if (getChildFragmentManager() != null) {
            cleanScreenHelper = new CleanScreenController(
                    rootView.findViewById(R.id.cleanScreenContainer),
                    rootView.findViewById(R.id.slide_clean_screen),
                    getChildFragmentManager(),
                    getTemplate());
        }
    }

    /**
     * Slotted components are keyed by their layout id from the map. Popups have no slot and use
     * the small integer keys 1 to 20. Four choices are made here: the action log follows an env
     * flag, the activity component is new or old by config, seller or buyer extras follow
     * isSeller, and the video log follows an env flag.
     */
    private void initSecondStageComponents() {
        SparseArray<IComponent> components = new SparseArray<>();
        // 聊天消息
        components.put(getComponentId("ChatMessageComponent"),
                new ChatMessageComponent());
        // 基础信息
        components.put(getComponentId("WatchLiveBasicFounctionComponent"),
                new WatchLiveBasicFounctionComponent());
        // 顶部信息区域
        components.put(getComponentId("WatchLiveTopBasicInfoComponent"),
                new WatchLiveTopBasicInfoComponent());
        // 商品区域
        components.put(getComponentId("ShelfListComponent"),
                new ShelfListComponent());

        // 日志组件
        if (EnvSettings.isOpenActionWebLog()) {
            // Mounted only when action web logging is enabled in the env settings.
            components.put(getComponentId("ActionWebViewLogComponent"),
                    new ActionWebViewLogComponent());
        }

        // 新版或旧版活动
        if (MobBaseConfig.getInstance().getUseNewActivityWeb()) {
            // Both activity variants use separate slots, so only the chosen one's slot is filled.
            components.put(getComponentId("ActNewComponent"),
                    new ActComponent());
        } else {
            components.put(getComponentId("ActionComponent"),
                    new ActionComponent());
        }
        // 创建运营组件
        components.put(getComponentId("VendorEntranceComponent"),
                new VendorEntranceComponent());
        // 多人麦组件
        components.put(getComponentId("MultiMicState"),
                new MultiMicStateComponent());
        // 拍卖组件
        components.put(getComponentId("AuctionComponent"),
                new AuctionComponent());
        // 横向走马灯组件
        components.put(getComponentId("BulletinBoardScroll"),
                new LiveBulletinBoardScrollComponent());

        components.put(getComponentId("SecKillProductBubbleComponent"),
                new SecKillProductBubbleComponent());

        components.put(getComponentId("BulletinBoardShow"),
                new LiveBulletinBoardShowComponent());

        // svga 直播间通用直播的组件
        ChannelSvgaComponent svgaComponent = new ChannelSvgaComponent();
        // The template is set before mounting, unlike the other components here.
        svgaComponent.setTemplate(getTemplate());
        components.put(getComponentId("ChannelSvgaComponent"),
                svgaComponent);

        components.put(getComponentId("ShopWelfareBubbleComponent"),
                new ShopWelfareBubbleComponent());
        // 讲解商品气泡
        components.put(getComponentId("ExplainProductBubbleComponent"),
                ExplainProductBubbleComponent.Companion.newInstance(false));

        //画质视频流信息
        if (EnvSettings.isShowMediaInfo()) {
            components.put(getComponentId("WatchLiveVideoLogComponent"),
                    new WatchLiveVideoLogComponent());
        }

        // 直播大转盘相关功能入口
        components.put(getComponentId("GoldenLuckyDrawComponent"),
                GoldenLuckyDrawComponent.Companion.newInstance(isSeller()));

        // 商家需要的组件
        if (isSeller()) {
            // 销售排行和潜在用户区域
            addSellerComponents(components);
        } else {// 买家
            // 教买家买
            components.put(getComponentId("TeachBuyTipsComponent"),
                    new TeachBuyTipsComponent());
        }

        // 话题展示
        components.put(getComponentId("TopicComponent"),
                new WatchLiveTopicPreviewComponent());

        //指引
        components.put(getComponentId("WatchUserGuideTipComponent"),
                new WatchUserGuideTipComponent());

        // 元宝红包
        components.put(getComponentId("IngotRedPacket"),
                new WatchIngotRedPacketPreviewComponent());
        components.put(getComponentId("JdbaoTag"),
                JdbaoTagComponent.Companion.newInstance(false));

        // 弹框区域
        // 观看直播-聊天 组件
        components.put(1, new WatchLiveChatPopupComponent());
        // 用户信息卡片 组件
        components.put(2, new UserInfoCardPopupComponent());
        // 用户在线列表 组件
        components.put(3, new UserOnlinePopupComponent());
        components.put(4, new MobileSendOrderPopupComponent());
        // 分享 组件
        components.put(5, new SharePopupComponent());
        // 私聊列表 组件
        components.put(6, new PrivateChatListPopupComponent());
        components.put(7, new MicInfoComponent());
        components.put(8, new OnlinePagerPopupComponent());
        components.put(9, new LiveAuctionPopupComponent());

        // 发货方式选择
        components.put(10, new ChooseOrderTypePopupComponent());
        // 批量发货
        components.put(11, new SendBatchOrderPopupComponent());
        // 商品详情占位
        components.put(12, ProductDetailPlaceholderPopupComponent.newInstance());

        //编辑窗口--添加商品
        components.put(13, new AddProductPopupComponent());
        components.put(14, new SendCouponPopupComponent());
        components.put(15, new MarketingToolsPopupComponent());
        components.put(16, new CouponRecordsPopupComponent());
        components.put(17, new ReverseAuctionListComponent());
        components.put(18, new EditSecKillProductPopupComponent());
        components.put(19, new WatchLiveMoreInfoPopupComponent());
        components.put(20, new MobileLiveSettingPopupComponent());

        // A single call mounts every second-stage component together.
        updateComponents(components);
    }


    /**
     * Inflates the stub only once. The title bar, if present, gets a top margin equal to the
     * status bar height so it sits below a notch; the cast requires its parent to be a
     * RelativeLayout.
     */
    private void initViewStub() {
        LogHelper.logVerbose("WatchLiveContainer", "initViewStub:" + viewStub);
        if (viewStub == null) {
            viewStub = rootView.findViewById(R.id.watch_live_stub);
            stubView = viewStub.inflate();
            //初始化标题栏，适配刘海屏
            View view = stubView.findViewById(R.id.title_top);
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.statusBarHeight(getContext());
            }

            initGestureViewPager();
            moveContainer = rootView.findViewById(R.id.moveContainer);
        }
    }

    /**
     * Uses three empty full-size pages and starts on the middle one. Swiping to page 2 opens the
     * more-info popup and snaps back to 1; swiping to page 0 shows the clean screen; landing on 1
     * hides the helpers.
     */
    private void initGestureViewPager() {
        gestureViewPager = rootView.findViewById(R.id.gestureViewpager);
        gestureViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = new View(getContext());
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                    @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        gestureViewPager.setCurrentItem(1);
        gestureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * @param positionOffset  从0%，逐渐变到100%
             */
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                LogHelper.logVerbose("WatchLiveContainer", "onPageScrolled  positionOffset is " + positionOffset + " positionOffsetPixels is " + positionOffsetPixels + " position is " + position);
                // Only the drag between page 0 and page 1 moves the container. The offset is
                // rounded to two decimals, and x = width + 1 - width * offset. With width 1080:
                // offset 0.5 gives 1 - 540 = -539, so x = 541; offset 1 gives x = 1; offset 0
                // gives x = 1081.
                if (position == 0) {
                    float setX = 1.0F - ScreenUtils.getScreenWidth(getContext()) * roundToTwoDecimals(
                            positionOffset);
                    LogHelper.logVerbose("WatchLiveContainer", "getPercent is " + roundToTwoDecimals(positionOffset));
                    LogHelper.logVerbose("WatchLiveContainer", "setX is " + setX);
                    moveContainer.setX(ScreenUtils.getScreenWidth(getContext()) + setX);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 never stays selected: the pager jumps back to 1 and the more-info popup,
                // mounted in the second stage as key 19, is shown instead.
                if (position == 2) {
                    gestureViewPager.setCurrentItem(1);
                    getTemplate().findComponent(WatchLiveMoreInfoPopupComponent.class)
                            .show(getActivity().getSupportFragmentManager()
                                    , WatchLiveMoreInfoPopupComponent.getTagName());
                    pauseHelpers();
                } else if (position == 0) {
                    // Reaching page 0 reports the close-show state as true and opens the clean
                    // screen.
                    StatisticReporter.reportLiveCloseShow(true);
                    cleanScreenHelper.showCleanScreen();
                } else {
                    // Reports the not-closed state only when the more-info popup is not showing;
                    // in either case the clean screen and the guide are hidden.
                    if (!getTemplate().findComponent(WatchLiveMoreInfoPopupComponent.class).isShowing()) {
                        StatisticReporter.reportLiveCloseShow(false);
                    }
                    pauseHelpers();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Hides the clean screen and the guide tip; both are null-checked because either helper may
     * never have been created.
     */
    private void pauseHelpers() {
        if (cleanScreenHelper != null) {
            cleanScreenHelper.dismissCleanScreen();
        }
        if (guideTipHelper != null) {
            guideTipHelper.dismiss();
        }
    }


    /**
     * Returns the pager to the middle page; if the page changes, onPageSelected(1) then hides the
     * helpers.
     */
    @BusEvent
    public void onCleanScreenEvent(WatchLiveCleanScreen data) {
        if (gestureViewPager != null) {
            gestureViewPager.setCurrentItem(1);
        }
    }

    /**
     * Rounds half-up to two places, e.g. 0.456 becomes 0.46 and 0.444 becomes 0.44. It works on
     * the exact binary value of the float.
     */
    private float roundToTwoDecimals(float x) {
        BigDecimal b = new BigDecimal(x);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();//BigDecimal.ROUND_HALF_UP执行四舍五入
    }

    /**
     * This container has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns null for a name that is not in the map, or for any name after onDestroy has cleared
     * the map.
     */
    public Integer getComponentId(String componentName) {
        if (getComponentIdMap() != null) {
            return getComponentIdMap().get(componentName);
        }
        return null;
    }

    /**
     * Before the second stage it reposts itself every 1500 ms with the same arguments until the
     * stage starts or onDestroy clears the handler. A user-limited error leads to the login dialog
     * for guests and the room-full dialog for logged-in users. Any other error shows its message,
     * with needLogin set to whether the channel is blocked.
     */
    @Observe(cls = IChannelClient.class)
    public void onJoinChannelFailed(final long topSid, final long subSid, final int errorId,
            final String errorMessage) {
        LogHelper.logDebug("WatchLiveContainer",
                "joinChannelFailed errorId = " + errorId + " topSid = " + topSid + " subSid = "
                        + subSid + " isLogined = " + AuthCoreImpl.getInstance().isLogined());
        if (!secondStageStarted) {
            // 第二阶段尚未初始化，延迟重试
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onJoinChannelFailed(topSid, subSid, errorId, errorMessage);
                }
            }, 1500);
            return;
        }
        // needLogin = true for blocked channels means showKickDialog never offers switching
        // channel in that case.
        if (ChannelExpMessages.isUserLimited(errorId)) {
            if (!AuthCoreImpl.getInstance().isLogined()) {
                showLoginDialog(topSid, subSid, errorId);
            } else {
                showKickDialog(ChannelExpMessages.getRoomFullMessage(), false);
            }
        } else {
            showKickDialog(ChannelExpMessages.getErrorMessage(errorId, errorMessage),
                    ChannelExpMessages.isChannelBlocked(errorId));
        }
    }

    /**
     * Reacts to the shop-welfare red-packet finish broadcast; the confirm button opens the
     * withdrawal page.
     */
    @BusEvent
    public void onShopWelfareRedPacket(ShopWelfareProtocol.RedPacketFinishBc bc) {
        getDialogManager().showOkCloseDialog("提现通知",
                "恭喜你当前获得了100元现金红包！快去把现金带回家把！",
                "去提现",
                true,
                () -> {
                    goToWithdraw();
                });
    }

    private void goToWithdraw() {
        NavigationUtils.openRedPacketWithdraw(getActivity());
    }

    /**
     * Does nothing unless the parent fragment is the channel pager container. With more channels
     * left and needLogin false, the user may switch channel or exit; otherwise a single OK button
     * dismisses the dialog and finishes the activity.
     */
    private void showKickDialog(String reason, boolean needLogin) {
        if (getParentFragment() == null
                || !(getParentFragment() instanceof WatchLiveViewPagerContainer)) {
            return;
        }
        if (((WatchLiveViewPagerContainer) getParentFragment()).hasRemainingChannels()
                && !needLogin) {
            getDialogManager().showOkCancelTwoButtonDialog(reason, "换个直播间", "退出",
                    new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            switchParentPage(true);
                        }

                        @Override
                        public void cancel() {
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }, false);
        } else {
            getDialogManager().showOkDialogWithTouchCancel(reason, false, false,
                    new DialogManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            if (getDialogManager() != null) {
                                getDialogManager().dismissDialog();
                            }
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
        }
    }

    /**
     * The flag is not read. The parent reloads its channel list before joining, so the join uses
     * the reloaded list.
     */
    private void switchParentPage(boolean userinitiative) {
        if (getParentFragment() == null
                || !(getParentFragment() instanceof WatchLiveViewPagerContainer)) {
            return;
        }

        ((WatchLiveViewPagerContainer) getParentFragment()).reloadChannels();
        ((WatchLiveViewPagerContainer) getParentFragment()).joinCurrentChannel();
    }

    /**
     * Uses its own DialogManager instance, not getDialogManager(), and configures it only when the
     * parent is the pager container. Confirm starts the login flow and records the pending
     * channel; cancel either switches channel or finishes, depending on whether channels remain.
     */
    private void showLoginDialog(final long topSid, final long subSid, final int errorId) {
        DialogManager dialog = new DialogManager(getContext());
        if (getParentFragment() != null
                && getParentFragment() instanceof WatchLiveViewPagerContainer) {
            if (((WatchLiveViewPagerContainer) getParentFragment()).hasRemainingChannels()) {
                dialog.showOkCancelTwoButtonDialog(ChannelExpMessages.getErrorMessage(errorId, ""),
                        "登录一件", "换个直播间", new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onOk() {
                                if (getContext() == null) {
                                    return;
                                }
                                // The pending action is stored only after the login screen has
                                // been started, and only while a context exists.
                                NavigationUtils.startLoginClearTask(getContext());
                                loginSuccessAction =
                                        new LoginSuccessAction(topSid, subSid, errorId);
                            }

                            @Override
                            public void cancel() {
                                switchParentPage(false);
                            }
                        }, false);
            } else {
                dialog.showOkCancelTwoButtonDialog(ChannelExpMessages.getErrorMessage(errorId, ""),
                        "登录一件", "退出直播间", new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onOk() {
                                if (getContext() == null) {
                                    return;
                                }
                                NavigationUtils.startLoginClearTask(getContext());
                                loginSuccessAction =
                                        new LoginSuccessAction(topSid, subSid, errorId);
                            }

                            @Override
                            public void cancel() {
                                if (getDialogManager() != null) {
                                    getDialogManager().dismissDialog();
                                }
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }, false);
            }
        }

        // The same dialog also finishes the activity whenever it is dismissed, through
        // onKickDialogDismissed.
        dialog.showDialogWithDismissListener(true, false, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onKickDialogDismissed(dialog);
            }
        });
    }

    /**
     * The dialog argument is not used; only the activity is finished.
     */
    private void onKickDialogDismissed(DialogInterface dialog) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Rejoins only when a valid pending action exists, then resets it so a later login notify
     * cannot rejoin again. The new-user type is queried again because the user identity changed.
     */
    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        if (loginSuccessAction != null && loginSuccessAction.isValid()) {
            LogHelper.logVerbose("WatchLiveContainer",
                    "onLoginSucceed reJoin channel " + loginSuccessAction);
            ChannelCore.getInstance()
                    .joinChannel(loginSuccessAction.topSid, loginSuccessAction.subSid);
            loginSuccessAction.reset();
            ChatMessageComponent.queryNewUserType();
        }
    }

    /**
     * If the user came back from login without logging in and the channel is still not joined, the
     * login dialog is shown again for the same pending channel.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginSuccessAction != null
                && loginSuccessAction.isValid()
                && !AuthCoreImpl.getInstance().isLogined()
                && ChannelCore.getInstance().getChannelState() != ChannelState.In_Channel
                && getActivity() != null) {
            LogHelper.logVerbose("WatchLiveContainer", "onResume: waitingLoginSuccessAction but not login");
            showLoginDialog(loginSuccessAction.topSid, loginSuccessAction.subSid, loginSuccessAction.errorId);
        }
        // Runs on every resume. The "1" and "2" paths remove the module keys after their delay,
        // so each runs once.
        Bundle arguments = getTemplate().getBundle();
        handleModuleMessage(arguments);
    }

    /**
     * "1" opens the task dialog after 1000 ms, and "2" opens the welfare dialog after 1300 ms but
     * only when logged in. A guest with "2" keeps the keys, so a later resume tries again. Any
     * other id is ignored and its keys are kept. Both timers are bound to the lifecycle.
     */
    private void handleModuleMessage(Bundle bundle) {
        if (bundle != null && bundle.containsKey("WATCH_LIVE_MODULE_ID")) {
            String moduleId = bundle.getString("WATCH_LIVE_MODULE_ID","");
            String moduleParam = bundle.getString("WATCH_LIVE_MODULE_PARAM","");
            if(moduleId.equals("1")){
                //打开赚元宝弹窗
                io.reactivex.Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindToLifecycle()).subscribe((aLong) -> {handleShopWelfareTask(bundle, moduleParam, aLong);});
            } else if(moduleId.equals("2")){
                if (!AuthCoreImpl.getInstance().isLogined()){
                    return;
                }
                io.reactivex.Observable.timer(1300, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindToLifecycle()).subscribe((aLong) -> {
                            bundle.remove("WATCH_LIVE_MODULE_ID");
                            bundle.remove("WATCH_LIVE_MODULE_PARAM");
                            showShopWelfareDialog(aLong);
                        });
            }
        }
    }

    /**
     * Removes the keys before parsing, so a bad parameter is not retried on the next resume. The
     * parameter is URL-decoded and read as JSON; missing ids default to 0. A dialog opens only
     * when both ids are positive, e.g. {"taskId":5,"sellerId":9}. Parse failures are logged and
     * swallowed.
     */
    private void handleShopWelfareTask(Bundle bundle, String moduleParam, Long aLong) throws Exception {
        bundle.remove("WATCH_LIVE_MODULE_ID");
        bundle.remove("WATCH_LIVE_MODULE_PARAM");
        try {
            JSONObject jsonObject = new JSONObject(Uri.decode(moduleParam));
            long taskId = jsonObject.optLong("taskId",0);
            long sellerId = jsonObject.optLong("sellerId",0);
            if (taskId > 0 && sellerId > 0) {
                ShopWelfareTaskDialogFragment.Companion.newInstance(taskId,sellerId).show(getActivity().getSupportFragmentManager(),"");
            }
        } catch (Throwable e) {
            LogHelper.logError("WatchLiveContainer","handleMessageAfterOpenLiveRoom error",e);
        }
    }

    /**
     * Opens the welfare dialog with argument 1; the tick value is not used, and nothing happens
     * without an activity.
     */
    private void showShopWelfareDialog(Long aLong) throws Exception {
        if (getActivity() != null) {
            ShopWelfareDialogFragment.newInstance(1).show(
                    getActivity().getSupportFragmentManager(),"");
        }
    }

    /**
     * When the confirm helper takes the back press, the event is consumed and the dialog result
     * decides what happens; otherwise the default back handling runs.
     */
    @Override
    public boolean onBackPressed() {
        if (LiveCloseConfirm.INSTANCE.confirmCloseLive(getDialogManager(), aBoolean -> onBackConfirmed(aBoolean) )) {
            //消费back事件
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Only a confirmed result with an attached activity finishes the screen.
     */
    private void onBackConfirmed(Boolean aBoolean) throws Exception {
        if (aBoolean && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Runs only in debuggable builds. It reads a preference map from topSid strings to error
     * codes, e.g. {"1001":"5"}. When the current topSid matches, it leaves the channel and
     * dispatches a simulated join failure to every IChannelClient observer, this container's
     * onJoinChannelFailed included. Integer.parseInt throws on a non-numeric code.
     */
    private void checkChannelErrorTest() {
        if (BasicConfig.getInstance().isDebuggable()) {
            final long topSid = ChannelCore.getInstance().getChannelInfo().topSid;
            final long subSid = ChannelCore.getInstance().getChannelInfo().subSid;
            Map<String, String> map = CommonPreferences.getInstance().getValue("channel_error_test", Map.class);
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> tp : map.entrySet()) {
                    String sid = tp.getKey();
                    String errorCode = tp.getValue();
                    if (String.valueOf(topSid).equals(sid)) {

                        ChannelCore.getInstance().leaveChannel();

                        NotificationCenter.INSTANCE.getObserver(IChannelClient.class)
                                .joinChannelFailed(topSid, subSid, Integer.parseInt(errorCode), "");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Logs the event and does nothing else.
     */
    @BusEvent
    public void onEvent(WatchLiveHelper watchLiveHelper) {
        LogHelper.logVerbose("WatchLiveContainer", "onEvent " + watchLiveHelper);
    }

    /**
     * Keeps every included component whose content id matches the slot of one of the given names,
     * and removes all the others; for example, passing "ChatMessageComponent" removes everything
     * except chat. Nothing happens when there are no included components or when the container has
     * no content. A failed removal is logged so the loop continues.
     */
    public void removeExcludedComponents(String... componentNames) {
        List<IComponent> components = getIncludeComponents();
        if (components == null || components.size() <= 0) {
            return;
        }
        for (IComponent component : components) {
            if (component != null) {
                int id = component.getContent().getId();

                boolean found = false;
                for (int i = 0; i < componentNames.length; i++) {
                    // The Integer from getComponentId is unboxed here for the comparison.
                    if (id == getComponentId(componentNames[i])) {
                        found = true;
                        break;
                    }
                }

                if(getContent() != null && !found) {
                    try {
                        removeComponent(id);
                    } catch (Throwable throwable) {
                        LogHelper.logError(this, throwable);
                    }
                }
            }
        }
    }
}
