/*
 * Shows room-entry notices one at a time, fed by three sources: online-user events, which become
 * ChatMessage items, and big-fan and screen broadcasts, which add Paragraph items. Every source
 * adds to the shared pendingMessages queue and then calls showNextMessage. That method shows one
 * item in one of three overlays (plain chat line, level line or big-fan strip), but only when none
 * of them is visible. It then schedules dismissRunnable to hide the overlays and pull the next
 * item. initViews must run before any handler, since it creates recentUids and replays broadcasts
 * that were already queued; onDestroy clears the queue, the cache and the pending callback.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.broadcast.BroadcastCore;
import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.broadcast.model.Paragraph;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.onlineuser.IOnlineUserClient;
import com.cynelix.core.config.bean.FloatSettings;
import com.cynelix.core.util.BorderDrawable;
import com.cynelix.core.vip.VipCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.richtext.AlignedImageSpan;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.VersionInfoUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.component.chatmessage.ChatMessage;
import com.yy.onepiece.watchlive.component.logic.OnlineUserMapper;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;
import com.yy.onepiece.watchlive.component.util.CubicBezierInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户进房消息展示组件
 */
public class UserJoinChannelComponent extends Component {

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_user_join_channel, container, false);
    }

    @BindView(R.id.tv_chat_content)
    TextView mTvChatContent;

    @BindView(R.id.fl_user_join_channel)
    ViewGroup mFlUserJoinChannel;

    @BindView(R.id.rlUserLevelJoin)
    View rlUserLevelJoin;

    @BindView(R.id.levelBgContainer)
    LinearLayout userLevelBg;

    @BindView(R.id.tvUserLevelJoinMsg)
    TextView tvUserLevelJoinMsg;

    @BindView(R.id.bigFansContainerJoin)
    RelativeLayout bigFansContainer;

    @BindView(R.id.bigFansJoin)
    TextView bigFansJoin;

    @BindView(R.id.userLevelIcon)
    ImageView userLevelIcon;

    @BindView(R.id.bigFanIcon_new)
    ImageView bigFanIcon;


    /**
     * Created lazily by getSlideInAnimation and shared by the chat overlay and the level overlay.
     */
    private Animation slideInAnimation;
    /**
     * Uids already welcomed, in arrival order, used by handleOnlineUser to skip repeats; it is
     * created in initViews, so it is null before that and capped at 100 by dropping the oldest.
     */
    private List<Long> recentUids;

    /**
     * Mixed queue of ChatMessage and Paragraph entries; showNextMessage trims it to the newest 10
     * and always takes from the front.
     */
    private List<Object> pendingMessages = new ArrayList<>();
    /**
     * Fires when an item's display time ends; hiding every overlay first is what lets
     * showNextMessage pass its visibility check, so the chain continues until the queue is empty.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideAllOverlays();
            showNextMessage();
        }
    };

    /**
     * Maps a uid to the last time its source badge was shown; isRecentlyJoined creates it lazily
     * with room for 1000 entries, and onDestroy drops it.
     */
    private LruCache<Long, Long> recentEnterCache;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the component is driven entirely by the observed events below.
        return null;
    }

    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        recentUids = new ArrayList<>();
        // Replays broadcasts BroadcastCore queued before this view existed through the same
        // handlers as live events, so earlier entries still get shown.
        List<BroadcastProtocol.ScreenBroadcastMessage> screenMessages = BroadcastCore.Companion.getInstance().getScreenBroadcastQueue().getMessages();
        if (screenMessages.size() > 0) {
            for (BroadcastProtocol.ScreenBroadcastMessage message : screenMessages) {
                onEnterRoom(message);
            }
        }

        List<BroadcastProtocol.LiveBigFansEnterMessage> bigFansMessages = BroadcastCore.Companion.getInstance().getBigFansQueue().getMessages();
        if (bigFansMessages.size() > 0) {
            for (BroadcastProtocol.LiveBigFansEnterMessage broadcastMessage : bigFansMessages) {
                handleWelcomeBatch(broadcastMessage);
            }
        }

        // Starts display even when neither replay list held anything to queue.
        showNextMessage();
    }


    @Observe(cls = IOnlineUserClient.class)
    public void handleOnlineUser(long uid, String content, @Nullable Map<String, String> extras) {
        if (content == null) {
            return;
        }
        // When the template type is 1, the current user's own entry is not announced.
        if (getTemplate() != null
                && getTemplate().getTemplateType() == 1L
                && uid == AuthCoreImpl.getInstance().getUserId()) {//模板类型为 1 时过滤自身
            return;
        }
        // A repeated uid is dropped unless extras is non-null and carries a sender; such a repeat
        // is shown and added to recentUids again, so the list can hold a uid more than once.
        if (recentUids.contains(uid) && (!ChatMessage.hasSender(extras) || extras == null)) {
            return;
        }
        recentUids.add(uid);
        // Keeps the list bounded: the 101st entry evicts the oldest.
        if (recentUids.size() > 100) {
            recentUids.remove(0);
        }
        ChatMessage message = new ChatMessage(uid, content, VipCore.getInstance().getStarUids().contains(uid), extras);
        pendingMessages.add(message);
        showNextMessage();
    }

    @Observe(cls = IOnlineUserClient.class)
    public void handleWelcomeBatch(BroadcastProtocol.LiveBigFansEnterMessage broadcastMessage) {
        // Accepts only broadcasts that have paragraphs and position 5; their paragraphs go to the
        // end of the queue in order, unlike onEnterRoom, which may insert ahead.
        if (broadcastMessage == null || broadcastMessage.getParagraphs().size() == 0 || broadcastMessage.getPosition() != 5) {
            return;
        }
        if (pendingMessages != null) {
            pendingMessages.addAll(broadcastMessage.getParagraphs());
        }
        showNextMessage();
    }

    @BusEvent
    public void onEnterRoom(BroadcastProtocol.ScreenBroadcastMessage message) {
        if (message == null || message.getParagraphs().size() == 0 || message.getPosition() != 4) {
            return;
        }
        LogHelper.logVerbose("UserEnterJoinChannelCom","ENTER_LIVE_ROOM");
        filterEnterMessages(message);
        boolean inserted = false;
        for (int i = 0; i < pendingMessages.size() && !inserted; i++) {
            Object pendingMessage = pendingMessages.get(i);
            // Queued entries that are not ScreenBroadcastMessage count as priority 0, so a message
            // with priority 3 goes ahead of them, while priority 0 or below never does.
            int priority = 0;
            if (pendingMessage instanceof BroadcastProtocol.ScreenBroadcastMessage) {
                priority = ((BroadcastProtocol.ScreenBroadcastMessage) pendingMessage).getPriority();
            }
            if (message.getPriority() > priority) {
                pendingMessages.addAll(i, message.getParagraphs());
                inserted = true;
            }
        }
        // No lower-priority entry was found, or the queue is empty, so the paragraphs are
        // appended.
        if (!inserted) {
            pendingMessages.addAll(message.getParagraphs());
        }
        showNextMessage();
    }

    /**
     * True while any of the three overlays is showing; showNextMessage uses this to keep a single
     * item on screen.
     */
    private boolean hasVisibleOverlay() {
        return rlUserLevelJoin.getVisibility() == View.VISIBLE
                || mFlUserJoinChannel.getVisibility() == View.VISIBLE
                || bigFansContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Keeps only the last 10 entries: with 14 queued, indices 0 to 3 are removed, which also drops
     * high-priority paragraphs inserted at the front.
     */
    private void trimPendingMessages() {
        if (pendingMessages.size() > 10) {
            pendingMessages.subList(0, pendingMessages.size() - 10).clear();
        }
    }

    /**
     * 显示下一个消息。
     */
    private void showNextMessage() {
        // Trimming runs before the empty/visible check, so the queue stays capped even while an
        // item is on screen.
        trimPendingMessages();
        if (pendingMessages.size() <= 0 || hasVisibleOverlay()) {
            return;
        }
        Object msg = pendingMessages.remove(0);
        // Display time is 5000 ms, doubled to 10000 ms when this was the last queued item, and
        // 6000 ms for mode-6 paragraphs, matching the 6000 ms big-fan animation.
        int displayTime = 5000;
        if (pendingMessages.isEmpty()) {
            displayTime = 5000 * 2;
        }
        if (msg instanceof Paragraph) {
            Paragraph paragraph = (Paragraph) msg;
            // Mode 6 paragraphs go to the big-fan strip; every other paragraph goes to the level
            // overlay.
            if (paragraph.mode == 6) {
                displayTime = 6000;
                showBigFansEnter(paragraph);
            } else {
                // The icon must be removed before the spannable is built, or the hidden section
                // would still be rendered.
                removeHiddenIcons(paragraph);
                SpannableStringBuilder horizontalMessage = BroadcastCore.Companion.getInstance().buildSpannableWithAction(paragraph.sections, paragraph.action);
                showUserLevel(paragraph);
                showLevelMessage(horizontalMessage);
            }
        } else if (msg instanceof ChatMessage) {
            ChatMessage message = (ChatMessage) msg;
            // Text is "欢迎", then the VIP tag when fromSelf is set, then the nickname and badges
            // from buildJoinMessage.
            SpannableStringBuilder nickname = new SpannableStringBuilder();
            nickname.append("欢迎");
            if (message.fromSelf) {
                nickname.append(" ");
                nickname.append(MedalUtil.getVipTag());
            }
            nickname.append(buildJoinMessage(message));
            showChatContent(nickname);
        }
        // Removing the earlier callback first keeps a single pending dismiss, so each item gets
        // its full display time.
        getHandler().removeCallbacks(dismissRunnable);
        getHandler().postDelayed(dismissRunnable, displayTime);
    }


    /**
     * Deletes, in place, only the first section whose icon equals the ICON_VALUE_HIDE value in
     * extend; nothing happens when the key is missing or its value is empty.
     */
    private void removeHiddenIcons(Paragraph paragraph) {
        if (paragraph.extend != null && paragraph.extend.get("ICON_VALUE_HIDE") != null) {
            String value = paragraph.extend.get("ICON_VALUE_HIDE");
            if (!TextUtils.isEmpty(value)) {
                for (int i = 0; i < paragraph.sections.size(); i++) {
                    if (value.equals(paragraph.sections.get(i).getIcon())) {
                        paragraph.sections.remove(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Keeps paragraphs that have no ONEPIECE_VERSION_HIDE_1 entry, and those where
     * compareVersions(local version name, that value) is negative; setParagraphs then replaces the
     * message's list, so the caller queues only the survivors.
     */
    private void filterEnterMessages(BroadcastProtocol.ScreenBroadcastMessage message) {
        LogHelper.logVerbose("UserEnterJoinChannelCom","filterMsg");
        ArrayList<Paragraph> list = new ArrayList<>();
        for (int i = 0; i < message.getParagraphs().size(); i++) {
            Paragraph paragraph = message.getParagraphs().get(i);
            if (paragraph.extend != null && paragraph.extend.get("ONEPIECE_VERSION_HIDE_1") != null) {
                LogHelper.logVerbose("UserEnterJoinChannelCom", "ONEPIECE_VERSION_HIDE_1" + paragraph.extend.get("ONEPIECE_VERSION_HIDE_1"));
                String value = paragraph.extend.get("ONEPIECE_VERSION_HIDE_1");
                if (OnlineUserMapper.Companion.compareVersions(VersionInfoUtil.getLocalVersion(AppUtils.getContext()).getVersionName(), value) < 0) {
                    list.add(paragraph);
                }
            } else {
                list.add(paragraph);
            }
        }
        message.setParagraphs(list);
    }

    /**
     * Appends "光临" to the rendered sections, loads the icon into the strip, sets the bordered
     * background and a click handler, then slides the strip across.
     */
    private void showBigFansEnter(Paragraph paragraph) {
        SpannableStringBuilder horizontalMessage = BroadcastCore.Companion.getInstance().buildSpannableWithAction(paragraph.sections, paragraph.action);
        horizontalMessage.append("光临");
        bigFansJoin.setText(horizontalMessage);
        bigFansJoin.setMovementMethod(LinkMovementMethod.getInstance());
        if (getContext() != null) {
            // If getIconUrl throws, url stays empty and the Glide load still runs.
            String url = "";
            try {
                url = ChannelCore.getInstance().getBigFansController().getIconUrl();
            } catch (Throwable e) {
                LogHelper.logVerbose("UserEnterJoinChannelCom","showBigFansEnter");
            }
            GlideUtils.getGlideRequests(getContext()).load(url).into(bigFanIcon);
        }
        BorderDrawable backgroundDrawable = ChannelCore.getInstance().getBigFansController().createAnimationConfig(SizeUtils.dpToPx(30f));
        bigFansContainer.setBackground(backgroundDrawable);
        bigFansContainer.setAlpha(0.8f);
        bigFansContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // The user card opens only for a positive uid; the click is tracked either way.
                if (paragraph.uid > 0) {
                    Bundle args = new Bundle();
                    args.putLong("user_uid", paragraph.uid);
                    if (getTemplate() != null && getTemplate().getComponent(UserInfoCardPopupComponent.class) != null) {
                        getTemplate().getComponent(UserInfoCardPopupComponent.class).show(args);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        showBigFansContainer();

    }

    /**
     * Changes only the left margin, and does nothing when the view has no layout params.
     */
    private void setLevelBgMargin(int marginLeft) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) userLevelBg.getLayoutParams();
        if (mlp != null) {
            mlp.leftMargin = marginLeft;
            userLevelBg.setLayoutParams(mlp);
        }
    }

    /**
     * USER_LEVEL defaults to 0 when absent, and the background is always set from the level. For
     * example, "1005" is above 1001, so the level icon shows with a 13dp offset, 45dp left text
     * padding and a shop-detail click; 1001 or below clears the icon (resource 0) and uses 8dp
     * padding on both sides.
     */
    private void showUserLevel(Paragraph paragraph) {
        int levelValue = 0;
        if (paragraph.extend != null && paragraph.extend.get("USER_LEVEL") != null) {
            levelValue = NumberParser.parseInt(paragraph.extend.get("USER_LEVEL"));
        }
        userLevelBg.setBackground(MedalUtil.getTitleBackground(levelValue));
        if (levelValue > 1001) {
            setLevelBgMargin(SizeUtils.dpToPx(13f));
            userLevelIcon.setImageResource(MedalUtil.getUserLevelTxtIcon(levelValue));
            tvUserLevelJoinMsg.setPadding(SizeUtils.dpToPx(45f), 0, SizeUtils.dpToPx(8f), 0);
            userLevelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MedalUtil.showShopDetail(userLevelIcon.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            setLevelBgMargin(0);
            userLevelIcon.setImageResource(0);
            tvUserLevelJoinMsg.setPadding(SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(8f), 0);
        }
    }

    /**
     * Each view is null-checked because unbinding sets these fields to null.
     */
    private void hideAllOverlays() {
        if (rlUserLevelJoin != null) {
            rlUserLevelJoin.clearAnimation();
            rlUserLevelJoin.setVisibility(View.GONE);
        }
        if (mFlUserJoinChannel != null) {
            mFlUserJoinChannel.clearAnimation();
            mFlUserJoinChannel.setVisibility(View.GONE);
        }
        if (bigFansContainer != null) {
            bigFansContainer.clearAnimation();
            bigFansContainer.setVisibility(View.GONE);
        }
    }

    /**
     * clearAnimation before starting again makes the shared slide-in restart from its beginning.
     */
    private void showChatContent(CharSequence content) {
        mTvChatContent.setText(content);
        mTvChatContent.setMovementMethod(LinkMovementMethod.getInstance());
        mFlUserJoinChannel.clearAnimation();
        mFlUserJoinChannel.setVisibility(View.VISIBLE);
        mFlUserJoinChannel.startAnimation(getSlideInAnimation());
    }

    private void showLevelMessage(CharSequence content) {
        // Hides the chat overlay so only the level overlay is visible.
        mFlUserJoinChannel.setVisibility(View.GONE);
        tvUserLevelJoinMsg.setText(content);
        tvUserLevelJoinMsg.setMovementMethod(LinkMovementMethod.getInstance());
        rlUserLevelJoin.clearAnimation();
        rlUserLevelJoin.setVisibility(View.VISIBLE);
        rlUserLevelJoin.startAnimation(getSlideInAnimation());
    }

    private void showBigFansContainer() {
        bigFansContainer.clearAnimation();
        bigFansContainer.setVisibility(View.VISIBLE);
        bigFansContainer.startAnimation(createBigFansAnimation());
    }

    private Animation createBigFansAnimation() {
        // Moves the strip from one parent width right of its place to one parent width left over
        // 6000 ms, using a cubic-bezier curve from FloatSettings.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(6000);
        animation.setInterpolator(new CubicBezierInterpolator(
                FloatSettings.INSTANCE.getFirstValue(),
                FloatSettings.INSTANCE.getSecondValue(),
                FloatSettings.INSTANCE.getThirdValue(),
                FloatSettings.INSTANCE.getFourthValue()
        ));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The strip hides itself at the end of the animation, and this does not depend on
                // dismissRunnable.
                bigFansContainer.clearAnimation();
                bigFansContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    private Animation getSlideInAnimation() {

        // Slides in from one own width to the left over 500 ms; the same instance is reused by
        // both overlays.
        if (slideInAnimation == null) {
            slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            slideInAnimation.setDuration(500);
        }

        return slideInAnimation;
    }


    /**
     * 构建进房消息。
     */
    private SpannableStringBuilder buildJoinMessage(final ChatMessage chat) {

        // Names longer than 8 characters are cut: a 10-character name becomes its first 8
        // characters plus "...". The colour and click spans cover the shortened text.
        String name = chat.content;
        if (name.length() > 8) {
            name = name.substring(0, 8) + "...";
        }

        SpannableStringBuilder message = new SpannableStringBuilder();
        SpannableString nickname = new SpannableString(name);

        nickname.setSpan(new ForegroundColorSpan(AppUtils.getContext()
                .getResources()
                .getColor(R.color.channel_message_nick_name_e6)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clicking the name opens the user card with chat.timestamp as user_uid; updateDrawState
        // removes the default link underline.
        ClickableSpan clickspan = new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                {
                    Bundle args = new Bundle();
                    args.putLong("user_uid", chat.timestamp);

                    if (getTemplate() != null && getTemplate().getComponent(UserInfoCardPopupComponent.class) != null) {
                        getTemplate().getComponent(UserInfoCardPopupComponent.class).show(args);
                    }

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        nickname.setSpan(clickspan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The role medal, looked up with chat.timestamp, is drawn at 16x15dp as an image span over
        // the 6 characters of the "[role]" placeholder, ahead of the name.
        Drawable roleDrawable = MedalUtil.getRoleMedalByChannel(chat.timestamp);
        if (roleDrawable != null) {
            roleDrawable.setBounds(0, 0, SizeUtils.dpToPx(16f), SizeUtils.dpToPx(15f));
            SpannableString roleSpan = new SpannableString("[role]");
            AlignedImageSpan imageSpan = new AlignedImageSpan(roleDrawable, 2, 0f, SizeUtils.dpToPx(6f));
            roleSpan.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.append(roleSpan).append(nickname);
        } else {
            message.append(nickname);

        }
        // The source badge and "通过…来到直播间" are added only when the chat has a sender and the uid
        // was not stamped in the last 10 minutes; because of short-circuiting, isRecentlyJoined
        // records a time only when a sender is present.
        if (chat.hasSender() && !isRecentlyJoined(chat.timestamp)) {
            SpannableString sourceSpan = new SpannableString("[from]");
            Drawable drawable = BasicConfig.getInstance().getAppContext().getResources().getDrawable(R.drawable.ic_wx_xcx_enter);
            AlignedImageSpan imageSpan = new AlignedImageSpan(drawable, 2, SizeUtils.dpToPx(6f), SizeUtils.dpToPx(6f));
            sourceSpan.setSpan(imageSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.append(" 通过").append(sourceSpan).append("来到直播间");
        }
        return message;
    }

    /**
     * Returns false and stamps the current time when the uid is unseen or its stamp is at least
     * 600000 ms old; otherwise it returns true and leaves the stamp unchanged. For example,
     * stamped at t, a call at t+9 min returns true and a call at t+10 min returns false and resets
     * the stamp.
     */
    public boolean isRecentlyJoined(long uid) {
        if (recentEnterCache == null) {
            recentEnterCache = new LruCache<>(1000);
        }
        if (recentEnterCache.get(uid) == null || System.currentTimeMillis() - recentEnterCache.get(uid) >= 10 * 60 * 1000) {
            recentEnterCache.put(uid, System.currentTimeMillis());
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onDestroy() {
        // Clears the cache and the queue and cancels the pending dismiss, so no queued item is
        // shown after teardown.
        super.onDestroy();
        if (recentEnterCache != null) {
            recentEnterCache.evictAll();
            recentEnterCache = null;
        }
        pendingMessages.clear();
        getHandler().removeCallbacks(dismissRunnable);
    }

}
