/*
 * Drives the live-room chat panel: channel messages, broadcast paragraphs, role and mute notices
 * and the login hint become list items (ChannelChatMessage, SystemInfoMessage or a bare
 * CharSequence). Most items are queued on a BatchRefresher, which hands each batch back through
 * notifyRefresh into appendMessages. appendMessages caps the list at 200 items with the first two
 * system notices pinned. While the user drags, it holds new items in pendingMessages and shows
 * them 5 s after the latest drag. History messages skip the throttler and are shown one every 400
 * ms, while the throttler interval is widened to 5000 ms at start and set back to 500 ms when
 * history ends or 5 s pass; the panel also hosts five child components and resizes for big/small
 * mode, the keyboard and right-margin events.
 */
package com.yy.onepiece.watchlive.component;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.broadcast.AfterSpannableClick;
import com.cynelix.core.broadcast.BroadcastCore;
import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.broadcast.model.MarqueeContent;
import com.cynelix.core.broadcast.model.Paragraph;
import com.cynelix.core.channel.AdminInfo;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelMessage;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.client.IChannelMessageClient;
import com.cynelix.core.channel.client.IChannelUserInfoClient;
import com.cynelix.core.channel.control.TempNicknameManager;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.channel.permission.UserChannelPermission;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.webaction.event.CodeEvent;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.FP;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.SpanUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.common.util.controller.BatchRefresher;
import com.yy.common.util.controller.RefreshCallback;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.mobilelive.template.component.presenter.ChatMessagePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IChatMessageView;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NewUserTypeUtils;
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior;
import com.yy.onepiece.watchlive.component.chatmessage.BroadcastChannelChatMessageVb;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser;
import com.yy.onepiece.watchlive.component.chatmessage.ChatMessageViewBinder;
import com.yy.onepiece.watchlive.component.chatmessage.SystemInfoMessage;
import com.yy.onepiece.watchlive.component.chatmessage.SystemInfoViewBinder;
import com.yy.onepiece.watchlive.component.event.ShownHeightState;
import com.yy.onepiece.watchlive.component.fragments.ChannelMarqueeComponent;
import com.yy.onepiece.watchlive.component.fragments.ShoutChatMessageComponent;
import com.yy.onepiece.watchlive.component.fragments.UserCreateRequirementComponent;
import com.yy.onepiece.watchlive.component.fragments.UserJoinChannelComponent;
import com.yy.onepiece.watchlive.component.fragments.UserLevelUpComponent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import tv.athena.auth.api.AuthState;

/**
 * 聊天内容消息面板
 */
public class ChatMessageComponent extends Component implements AfterSpannableClick, RefreshCallback<Object>, IChatMessageView {

    /**
     * Static, so every instance and caller shares it; it stays NONE until queryNewUserType parses
     * a successful response.
     */
    static public NewUserTypeUtils.NewUserType newUserType = NewUserTypeUtils.NewUserType.NONE;

    @BindView(R.id.rv_chat_message)
    RecyclerView rvChatMessage;

    /**
     * Touch overlay whose height and right margin are kept equal to the list's in updateChatHeight
     * and onRightMarginChanged.
     */
    @BindView(R.id.v_click_view)
    View clickView;

    /**
     * The adapter is given this same list object in initViews, so changing it and then calling
     * notifyDataSetChanged is what updates the screen; trimming always removes index 2, near the
     * head.
     */
    private List<Object> messages = new LinkedList<>();
    // 用户滑动期间暂存的消息
    private List<Object> pendingMessages = new ArrayList<>();

    private MultiTypeAdapter adapter;
    /**
     * Collects items from every live source and delivers them in batches to notifyRefresh; its
     * interval is switched between 500 and 5000 ms.
     */
    private BatchRefresher<Object> messageThrottler;

    /**
     * When true, appendMessages animates to the newest item; flushPendingMessages turns it off
     * briefly so a held-back burst jumps instead.
     */
    private boolean autoScroll = true;
    /**
     * Set when a drag starts and cleared by flushPendingMessages; while true, appendMessages
     * diverts items into pendingMessages.
     */
    private boolean userScrolling = false;

    private ChatMessageViewBinder chatMessageBinder;

    // 是否大窗口聊天消息
    private boolean bigChatMessage = false;

    // 上次关注提示时间
    private long lastAttentionTime = 0;

    private View rootView;

    /**
     * Lets onHistoryChannelMessages replay only the first history batch that matches the current
     * channel.
     */
    private boolean hasReceivedHistory = false;

    /**
     * The flag travels in the fragment arguments, so onCreate reads it back even when the system
     * recreates the fragment.
     */
    public static ChatMessageComponent newInstance(boolean isBigChatMessage) {
        ChatMessageComponent messageComponent = new ChatMessageComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BIG_CHATMESSAGE", isBigChatMessage);
        messageComponent.setArguments(bundle);
        return messageComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view, so observer callbacks that arrive early can
        // already queue items; 500 ms is the normal batching interval.
        messageThrottler = new BatchRefresher<>(500, getHandler());
        messageThrottler.setCallback(this);
        if (getArguments() != null) {
            // Falls back to the field's initial false when the key is absent.
            bigChatMessage = getArguments().getBoolean("BIG_CHATMESSAGE", bigChatMessage);
        }
        TempNicknameManager.getInstance().showNotLoggedInToast();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment framework attaches the returned view.
        rootView = inflater.inflate(R.layout.component_chat_message, container, false);

        //用户进入频道提示
        UserJoinChannelComponent mainComponent = new UserJoinChannelComponent();
        mainComponent.setTemplate(getTemplate());
        // Each child component gets its own container inside this root; commitAllowingStateLoss
        // does not throw if the host state has already been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_user_join_channel, mainComponent)
                .commitAllowingStateLoss();

        //聊天区轮播
        ChannelMarqueeComponent channelMarqueeComponent = new ChannelMarqueeComponent();
        channelMarqueeComponent.setTemplate(getTemplate());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_channel_marquee, channelMarqueeComponent)
                .commitAllowingStateLoss();

        //聊天区喊话消息弹窗
        ShoutChatMessageComponent shoutChatMessageComponent = new ShoutChatMessageComponent();
        shoutChatMessageComponent.setTemplate(getTemplate());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_shout_chat_message, shoutChatMessageComponent)
                .commitAllowingStateLoss();

        UserLevelUpComponent userLevelUpComponent = new UserLevelUpComponent();
        userLevelUpComponent.setTemplate(getTemplate());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_user_level_up, userLevelUpComponent)
                .commitAllowingStateLoss();

        //添加需求入口
        UserCreateRequirementComponent userCreateRequirementComponent = new UserCreateRequirementComponent();
        userCreateRequirementComponent.setTemplate(getTemplate());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_create_requirement_broadcast, userCreateRequirementComponent)
                .commitAllowingStateLoss();
        return rootView;


    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // 1.配置adapter
        adapter = new MultiTypeAdapter();

        // 2.为adapter注册类型及绑定器
        chatMessageBinder = new ChatMessageViewBinder(getTemplate());
        // Items are routed to binders by their runtime class: user chat, system notices, and
        // type-1 broadcasts, which arrive as the SpannableStringBuilder built in
        // parseBroadcastMessage.
        adapter.register(ChannelChatMessage.class, chatMessageBinder);
        adapter.register(SystemInfoMessage.class, new SystemInfoViewBinder());
        adapter.register(CharSequence.class, new BroadcastChannelChatMessageVb());


        // Custom layout manager only to slow down smoothScrollToPosition.
        rvChatMessage.setLayoutManager(new LinearLayoutManager(getContext()) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Result is milliseconds per pixel: at 480 dpi it is about 0.42
                                // ms, so scrolling 1000 pixels takes about 417 ms.
                                return 200f / displayMetrics.densityDpi;
                            }
                        };

                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        });

        // 3.关联数据
        adapter.setItems(messages);

        // These two notices sit at indexes 0 and 1; the trim loop in appendMessages never removes
        // below index 2, so they stay at the top.
        SystemInfoMessage systemInfoMessage = new SystemInfoMessage(getString(R.string.string_channel_system_notify));
        messages.add(systemInfoMessage);

        SystemInfoMessage systemInfoMessage4 = new SystemInfoMessage(getString(R.string.string_channel_system_notify1));
        messages.add(systemInfoMessage4);

        // 4.设置适配器
        rvChatMessage.setAdapter(adapter);

        rvChatMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Value 1 is RecyclerView.SCROLL_STATE_DRAGGING; each new drag cancels and
                // restarts the 5000 ms timer, so held messages appear 5 s after the latest drag
                // start, whenever the finger lifts.
                if (newState == 1) {
                    userScrolling = true;
                    getHandler().removeCallbacks(resumeScrollRunnable);
                    getHandler().postDelayed(resumeScrollRunnable, 5000);
                }
            }
        });

        clickView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from stealing this gesture; returning false still lets the
                // touch be handled normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Requests history and widens the batching window before anything live is shown.
        scheduleNoticeTimer();

        if (bigChatMessage) {
            // Small mode keeps the heights from the layout file; only big mode needs resizing now
            // that the views are bound.
            updateChatHeight();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (chatMessageBinder != null) {
            chatMessageBinder.release();
            chatMessageBinder = null;
        }

        // Detaching the callback keeps a batch delivered after destroy from reaching
        // appendMessages.
        messageThrottler.setCallback(null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createChatPresenter();
    }

    /**
     * Overridable factory; its return type keeps the casts of presenter to ChatMessagePresenter in
     * this class valid.
     */
    protected ChatMessagePresenter createChatPresenter() {
        return new ChatMessagePresenter();
    }

    /**
     * OnePiece聊天消息
     */
    @Observe(cls = IChannelMessageClient.class)
    public void onChannelMessage(ChannelMessage msg) {
        if (msg == null) {
            return;
        }

        handleChannelMessage(msg);
    }

    private void handleChannelMessage(ChannelMessage msg) {
        // Parsing runs on RxJava's single-thread scheduler, so messages are parsed off the main
        // thread one at a time in arrival order, then shown on the main thread; bindToLifecycle
        // ends the chain with the component.
        io.reactivex.Observable.just(msg)
                .map(new Function<ChannelMessage, ChannelChatMessage>() {
                    @Override public ChannelChatMessage apply(ChannelMessage channelMessage) throws Exception {
                        return ChannelChatMessageParser.parseOnePieceChannelMessage(channelMessage);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ChannelChatMessage>() {
                    @Override public void accept(ChannelChatMessage message) throws Exception {
                        showChatMessage(message);
                    }
                });
    }

    private void showChatMessage(ChannelChatMessage chatMessage) throws Exception {
        // One message goes to three consumers: the throttled list, the RxBus for other listeners,
        // and the presenter.
        messageThrottler.add(chatMessage);
        RxBus.getDefault().post(chatMessage);
        ((ChatMessagePresenter) presenter).handleMessage(chatMessage);
    }

    @Override
    public void notifyRefresh(List<Object> data) {
        // Callback from the BatchRefresher registered in onCreate; each flushed batch enters the
        // same append path.
        appendMessages(data);
    }

    /**
     * Wraps a single item so history messages can be appended directly, bypassing the throttler.
     */
    private void addMessage(Object messageVO) {
        List<Object> messageList = new ArrayList<>();
        messageList.add(messageVO);
        appendMessages(messageList);
    }

    private void appendMessages(List<?> newMessages) {

        // Null or empty batches change nothing and trigger no scroll.
        if (messages == null || FP.isEmpty(newMessages)) {
            return;
        }

        if (userScrolling) {
            pendingMessages.addAll(newMessages);
        } else {
            // 最多保留200条，前两条系统提示不移除
            while (messages.size() + newMessages.size() > 200 && messages.size() > 2) {
                messages.remove(2);
            }

            messages.addAll(newMessages);
            adapter.notifyDataSetChanged();

            if (autoScroll) {
                // The live path animates to the last item; the flush path jumps straight there.
                rvChatMessage.smoothScrollToPosition(adapter.getItemCount() - 1);
            } else {
                rvChatMessage.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Held in a field so removeCallbacks in the scroll listener cancels the same Runnable that was
     * posted.
     */
    private Runnable resumeScrollRunnable = this::flushPendingMessages;

    private void flushPendingMessages() {
        // Cleared before appending so appendMessages takes the display path instead of re-queuing
        // into pendingMessages.
        userScrolling = false;

        if (pendingMessages.size() > 0) {
            autoScroll = false;
            this.appendMessages(pendingMessages);
            // Safe to clear after the call because addAll has already copied the elements into
            // messages.
            pendingMessages.clear();
            autoScroll = true;
        }
    }

    @BusEvent
    public void onBroadcastEvent(BroadcastProtocol.MarqueeBroadcastMsg broadcastMessage) {
        // Marquee broadcasts carry one content list; they are shown but get no share/attention
        // handling.
        if(broadcastMessage.getContents().size() == 0 ){
            return;
        }
        parseBroadcastMessage(broadcastMessage.getPosition(), broadcastMessage.getPriority(), broadcastMessage.getContents(), broadcastMessage.getTemplate(), broadcastMessage.getAction(), broadcastMessage.getExtend());
    }

    @BusEvent
    public void onBroadcastBatch(BroadcastProtocol.ScreenBroadcastMessage msg) {
        if (msg == null || msg.getParagraphs().size() == 0) {
            return;
        }

        for (Paragraph paragraph : msg.getParagraphs()) {
            // Every paragraph is rendered first, then checked for a share or attention item, so
            // the extra item is queued after its text.
            parseBroadcastMessage(msg.getPosition(), msg.getPriority(), paragraph.sections, msg.getTemplate(), paragraph.action, paragraph.extend);
            handleBroadcastAction(paragraph);
        }
    }

    /**
     * 对广播消息类型进行分类处理，如分享消息、关注消息。
     * @param paragraph
     */
    public void handleBroadcastAction(Paragraph paragraph) {
        // Both item kinds are queued on the throttler, so they appear in the next batch.
        if (paragraph.businessType.equals("share")) {
            messageThrottler.add(((ChatMessagePresenter) presenter).createShareItem(getTemplate()));

        } else if (paragraph.businessType.equals("attention")) {
            //1分钟内只发一次，且不提示自己的关注。
            if (SystemClock.elapsedRealtime() - lastAttentionTime > 60 * 1000L &&
                    (paragraph.uid <= 0L || paragraph.uid != AuthCoreImpl.getInstance().getUid())) {

                if (getTemplate() != null
                        && getTemplate().getBehavior(IWatchLiveTopBasicInfoBehavior.class) != null
                        && getTemplate().getBehavior(IWatchLiveTopBasicInfoBehavior.class).shouldShowAttention()) {

                    lastAttentionTime = SystemClock.elapsedRealtime();
                    messageThrottler.add(((ChatMessagePresenter) presenter).createAttentionItem(getTemplate()));
                }
            }
        }
    }

    /**
     * 解析处理广播消息
     *
     * @param position    位置，仅处理 1
     * @param priority    优先级
     * @param action      点击响应的协议
     * @param extend      扩展字段，如新人广播标识
     */
    private void parseBroadcastMessage(int position, int priority, List<MarqueeContent> contents, int type, String action, @Nullable Map<String, String> extend) {
        // Only position 1 belongs in this chat list; other positions are logged and dropped.
        if (position != 1) {
            LogHelper.logVerbose("ChatMessageComponent", "parseBroadCastMsg error position:" + position);
            return;
        }

        // New-buyer broadcasts are shown only when the viewer is a seller or the current channel
        // anchor; the empty branch lets those cases continue.
        if (extend != null && Objects.equals(extend.get("newBuyerTag"), "true")) {
            // 非卖家且非主播时不展示新人广播
            if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller ||
                    AuthCoreImpl.getInstance().getUid() == ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
            } else {
                return;
            }
        }

        // Passes this as AfterSpannableClick, so taps on links in the broadcast text end up in
        // onClick.
        SpannableStringBuilder content = BroadcastCore.Companion.getInstance().buildSpannable(contents, action, this);
        Object broadcastMessage;
        // Type 1 stays a CharSequence and uses BroadcastChannelChatMessageVb; any other type
        // becomes a SystemInfoMessage that carries extend as extras.
        if (type == 1) { //类型1直接展示
            broadcastMessage = content;
        } else {//其他类型包装为系统消息
            SystemInfoMessage systemInfoMessage = new SystemInfoMessage(content);
            systemInfoMessage.extras = extend;
            broadcastMessage = systemInfoMessage;
        }

        messageThrottler.add(broadcastMessage);
    }

    @Override
    public void onClick(@NotNull String action) {
        // Span taps are reported with the broadcast's action string.
        StatisticReporter.reportProductCardShown(action);
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelRoleUpdate(ChannelRole role, long uid, long opUid) {
        LogHelper.logVerbose("ChatMessageComponent", "onChannelRoleUpdateNotify() called with: channelRole = [" + role + "], uid = [" + uid + "], opUid = [" + opUid + "]");

        // Acts only for the current user, and only if the cached permission also belongs to them.
        if (uid == AuthCoreImpl.getInstance().getUserId()) {
            UserChannelPermission permission = ChannelCore.getInstance().getUserChannelPermission();
            if (permission.getUid() == AuthCoreImpl.getInstance().getUserId()){
                LogHelper.logVerbose("ChatMessageComponent", "onChannelRoleUpdateNotify is me, " + permission);

                // Promotion means now MANAGER with a previous role ranked lower; demotion means
                // previously MANAGER and now ranked lower; any other change shows nothing.
                if (permission.getChannelRole() == ChannelRole.MANAGER && permission.getChannelPreRole().getRole() < ChannelRole.MANAGER.getRole()) {
                    // 被设为管理员(升职)
                    toast(new SpanUtils()
                            .append(getString(R.string.channel_role_manager_add_toast)).append(" ")
                            .appendImage(R.drawable.mananger_m, 2)
                            .create());
                } else if (permission.getChannelPreRole() == ChannelRole.MANAGER && permission.getChannelRole().getRole() < ChannelRole.MANAGER.getRole()) {
                    // 被移除管理员身份(降职)
                    toast(new SpanUtils()
                            .append(getString(R.string.channel_role_manager_remove_toast)).append(" ")
                            .appendImage(R.drawable.mananger_m, 2)
                            .create());

                }

            }
        }
    }

    @Observe(cls = IChannelUserInfoClient.class)
    public void onChannelRolesChange2(long uid, AdminInfo role, boolean isManager) {
        LogHelper.logVerbose("ChatMessageComponent", "onChannelRolesChange() called with: uid = [" + uid + "], role = [" + role + "], isUp = [" + isManager + "]");

        // Only promotions to MANAGER post a public chat notice; demotions here add nothing.
        if (isManager && role.role == ChannelRole.MANAGER) {

            String nickName = role.userName;
            // For the current user with an empty name, the cached login nickname is used; other
            // users keep whatever name arrived, even if empty.
            if(uid == AuthCoreImpl.getInstance().getUserId() && TextUtils.isEmpty(nickName) &&
                    UserCoreImpl.getInstance().getCacheLoginUserInfo() != null){
                nickName = UserCoreImpl.getInstance().getCacheLoginUserInfo().nickName;
            }

            // 被设置管理员身份(升职)
            SystemInfoMessage message = new SystemInfoMessage(new SpanUtils()
                    .append(getString(R.string.channel_role_manager_add_msg, nickName)).append(" ")
                    .appendImage(R.drawable.mananger_m, 2)
                    .create());
            messageThrottler.add(message);
        }

    }

    @Observe(cls = IChannelClient.class)
    public void onDisableUserText(boolean disable, long uid, long opUid, String reason) {
        LogHelper.logVerbose("ChatMessageComponent", "onDisableUserTextNotify() called with: disable = [" + disable + "], uid = [" + uid + "], opUid = [" + opUid + "], reason = [" + reason + "]");

        // Mute changes for the current user produce both a toast and a matching chat notice; other
        // users' changes are ignored.
        if (uid == AuthCoreImpl.getInstance().getUserId()) {
            if (disable) {
                toast(getString(R.string.be_disabled_text_toast));
                messageThrottler.add(new SystemInfoMessage(getString(R.string.be_disabled_text_msg)));
            } else {
                toast(getString(R.string.be_enabled_text_toast));
                messageThrottler.add(new SystemInfoMessage(getString(R.string.be_enabled_text_msg)));
            }
        }
    }

    @Observe(cls = IChannelMessageClient.class)
    public void onChannelErrorMessage(int error, String message) {
        // Toast
        if (!TextUtils.isEmpty(message)) {
            // Shown with the application context, so it does not depend on this fragment being
            // attached.
            ToastUtil.show(BasicConfig.getInstance().getAppContext(), message);
        }
    }

    @BusEvent
    public void onRightMarginChanged(CodeEvent event) {
        int defaultMargin = AppUtils.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_chat_message_right_margin);
        RelativeLayout.LayoutParams eventLayoutParams = (RelativeLayout.LayoutParams) clickView.getLayoutParams();
        // Example: with a 16 px default, code 40 gives 40 while codes 10 or 0 give 16, so the
        // margin never drops below the default.
        eventLayoutParams.rightMargin = event.getCode() != 0 && event.getCode() > defaultMargin ? event.getCode() : defaultMargin;
        clickView.setLayoutParams(eventLayoutParams);

        RelativeLayout.LayoutParams messageLayoutParams = (RelativeLayout.LayoutParams) rvChatMessage.getLayoutParams();
        // The list gets the same margin as the touch overlay so the two keep covering the same
        // area.
        messageLayoutParams.rightMargin = event.getCode() != 0 && event.getCode() > defaultMargin ? event.getCode() : defaultMargin;
        rvChatMessage.setLayoutParams(messageLayoutParams);
    }

    @BusEvent
    public void onKeyboardVisibilityChanged(ShownHeightState state) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvChatMessage.getLayoutParams();
        // Example: with an 800 px keyboard shown, the bottom margin is 50 dp plus 800 px; when
        // hidden it is 50 dp only.
        params.bottomMargin = SizeUtils.dpToPx(50) + (state.isShown() ? state.getHeight() : 0);
        rvChatMessage.setLayoutParams(params);
        // Jumps to the newest item so it stays visible above the keyboard.
        rvChatMessage.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Observe(cls = IChannelMessageClient.class)
    public void onHistoryChannelMessages(long topSid, long subSid, List<ChannelMessage> msgs) {
        // Batches for a channel other than the current one are ignored and do not use up the
        // one-time flag.
        if (topSid !=  ChannelCore.getInstance().getChannelInfo().topSid || subSid != ChannelCore.getInstance().getChannelInfo().subSid) {
            LogHelper.logDebug("ChatMessageComponent", "onRequestHistoryChannelMessage ignore for wrong channel " + topSid + "," + subSid);
            return;
        }

        if (hasReceivedHistory) {
            LogHelper.logDebug("ChatMessageComponent", "hasReceivedHistory return");
            return;
        }
        hasReceivedHistory = true;

        // Copied so the timer-driven map reads a list owned by this method.
        final List<ChannelMessage> cmList = new ArrayList<>(msgs);

        // 历史消息每400ms逐条展示
        Flowable.intervalRange(0, cmList.size(), 400, 400, TimeUnit.MILLISECONDS)
                .map((Function<Long, ChannelChatMessage>) index -> toChatMessage(cmList, index))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(this::appendHistoryMessage,
                        this::onHistoryError,
                        this::onHistoryComplete);
    }

    /**
     * Raw List because the list arrives untyped; the Long index is narrowed to int for get.
     */
    private static ChannelChatMessage toChatMessage(List cmList, Long index) throws Exception {
        return ChannelChatMessageParser.parseOnePieceChannelMessage((ChannelMessage) cmList.get(index.intValue()));
    }

    private void appendHistoryMessage(ChannelChatMessage chatMessage) throws Exception {
        // History goes straight into the list, skipping the throttler and the RxBus post, but
        // still reaches the presenter.
        addMessage(chatMessage);
        ((ChatMessagePresenter) presenter).handleMessage(chatMessage);
    }

    private void onHistoryError(Throwable throwable) throws Exception {
        LogHelper.logError("ChatMessageComponent", "onRequestHistoryChannelMessage error!", throwable);
        // A failure still restores the 500 ms interval so live messages are not held back.
        resetMessageThrottle();
    }

    private void onHistoryComplete() throws Exception {
        // The throttler is reset first; the login hint is then queued and shows in a later batch,
        // after the history.
        resetMessageThrottle();
        showLoginHint();
    }

    private void showLoginHint() {
        // No hint while a login is in progress or finished.
        boolean isLogging = AuthCoreImpl.getInstance().getLoginState() == AuthState.LOGINING;
        if (isLogging || AuthCoreImpl.getInstance().isLogined()) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("您尚未登录,临时昵称为");
        SpannableString nickName = new SpannableString(TempNicknameManager.getInstance().getNickname());
        // Colors the whole temporary nickname; EXCLUSIVE_INCLUSIVE extends the color to text
        // inserted at its end.
        nickName.setSpan(new ForegroundColorSpan(Color.parseColor("#FAC200")),
                0, TempNicknameManager.getInstance().getNickname().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(nickName);

        messageThrottler.add(new SystemInfoMessage(builder));
    }

    private void resetMessageThrottle() {
        // Restores the 500 ms interval and pushes out anything queued during the wider window.
        messageThrottler.setIntervalMillis(500);
        messageThrottler.flushNow();
    }

    private void scheduleNoticeTimer() {
        // Only for users who are not themselves streaming: history is requested and live batches
        // wait up to 5 s so the history replay starts first.
        if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
            AthenaEventHandler.INSTANCE.requestHistoryChannelMessage();
            messageThrottler.setIntervalMillis(5000);
            messageThrottler.flushNow();

            // Fallback reset after 5 s in case history never completes; onHistoryComplete or
            // onHistoryError may reset sooner.
            getHandler().postDelayed(this::resetMessageThrottle, 5000);
        }
    }

    @Override
    public void showBigChatMessage(boolean isShow) {
        // Resizes only on a real change.
        if (isShow != bigChatMessage) {
            bigChatMessage = isShow;
            updateChatHeight();
        }
    }

    @Override
    public boolean isCurrentBigChatMessage() {
        return bigChatMessage;
    }

    /**
     * 获取聊天消息区域高度
     *
     * @return 聊天消息区域高度
     */
    private int calculateChatHeight() {
        // Example: screen 2340 px, 325 sp ≈ 975 px at 3x scale, status bar 72 px gives a 1293 px
        // cap for big mode; small mode uses its dimension uncapped.
        int defaultHeight = ScreenUtils.getScreenHeight(AppUtils.getApp()) - SizeUtils.spToPx(325) - ScreenUtils.getStatusBarHeight(AppUtils.getApp());
        if (bigChatMessage) {
            int dimenHeight = AppUtils.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_big_chat_message_height);
            return dimenHeight > defaultHeight ? defaultHeight : dimenHeight;
        } else {
            return AppUtils.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_small_chat_message_height);
        }
    }

    private void updateChatHeight() {
        // Skips resizing when views or their params are not ready yet, since showBigChatMessage
        // can be called before initViews.
        if (rvChatMessage == null || rvChatMessage.getLayoutParams() == null) {
            return;
        }
        if (clickView == null || clickView.getLayoutParams() == null) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvChatMessage.getLayoutParams();
        params.height = calculateChatHeight();
        rvChatMessage.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) clickView.getLayoutParams();
        // The overlay gets the same height as the list so it covers exactly the chat area.
        params.height = calculateChatHeight();
        clickView.setLayoutParams(params);
    }

    @Override
    public List<Object> getAdapterItems() {
        // Returns the live list, not a copy; callers that change it must notify the adapter.
        return messages;
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Static and not bound to any lifecycle; the only output is newUserType.
     */
    public static void queryNewUserType() {
        long anchorUid = ChannelCore.getInstance().getCurrentChannelOWUid();
        long userId = AuthCoreImpl.getInstance().getUserId();
        UserCoreImpl.getInstance().queryIsMewUser(anchorUid, userId).subscribe(new Consumer<ResponseBody>() {
            @Override public void accept(ResponseBody response) throws Exception {
                parseNewUserResponse(response);
            }
            public void parseNewUserResponse(ResponseBody response) throws Exception {
                String responseString = response.string();
                JSONObject jsonObject = new JSONObject(responseString);
                // A missing success field counts as failure and leaves newUserType unchanged.
                boolean success = jsonObject.optBoolean("success", false);
                if (!success) {
                    return;
                }
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject == null) {
                    return;
                }

                // Each missing flag defaults to false.
                boolean isNewPlatformAccount = dataObject.optBoolean("newPlatformAccount");
                boolean isNewStoreAccount = dataObject.optBoolean("newStoreAccount");
                boolean isStoreFirstPay = dataObject.optBoolean("storeFirstPay");

                LogHelper.logDebug("ChatMessageComponent", "isNewPlatformAccount = " + isNewPlatformAccount + " isNewStoreAccount = " + isNewStoreAccount + " isStoreFirstPay = " + isStoreFirstPay);
                // NewUserTypeUtils maps the three flags to one type.
                newUserType = NewUserTypeUtils.getNewUserType(isNewPlatformAccount, isNewStoreAccount, isStoreFirstPay);

            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
                onQueryError(throwable);
            }

            public void onQueryError(Throwable throwable) throws Exception {
                // Errors are only logged; newUserType keeps its previous value.
                LogHelper.logInfo("ChatMessageComponent", "queryIsMewUser callback error:" + throwable.toString());
            }
        });
    }

    @Override
    public void setAiMessageEnabled(boolean isEnabled) {
        ((ChatMessagePresenter) presenter).setEnabled(isEnabled);
    }

    @Override
    public boolean needShowAddIntendedUserLayout(long uid) {
        // Asks the presenter whether this uid qualifies for the add-intended-user layout.
        return ((ChatMessagePresenter) presenter).isUserAllowed(uid);
    }

    @Override
    public void doNotRemind() {
        ((ChatMessagePresenter) presenter).disableFilter();
    }
}
