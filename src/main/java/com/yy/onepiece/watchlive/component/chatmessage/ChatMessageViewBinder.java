/*
 * Builds the rich-text line for each live-channel chat message in a RecyclerView list, and wires
 * up its tap, double-tap and long-press actions. onBindViewHolder fills a SpannableStringBuilder
 * in a set order: badges first, then the nickname, source tags, the chat text with emoticons
 * applied, and an optional voice icon. It then picks a text color, typeface and background for the
 * row. A tap opens the user info card, or, when is2Seller is set, takes a video screenshot and
 * submits the sender as an intended user. A long press opens the chat popup. The channel template
 * is kept until release() clears it, and the IChatMessageView component is looked up from it
 * lazily and cached in a field that every bound row shares.
 */
package com.yy.onepiece.watchlive.component.chatmessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.broadcast.BroadcastCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.cynelix.core.intendeduser.IntendedUserStatistic;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.shop.DishonestyInfo;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.vip.VipCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.richtext.AlignedImageSpan;
import com.yy.common.richtext.RichTextManager;
import com.yy.common.rx.RxBus;
import com.yy.common.ui.widget.ClickThrottleListener;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.login.view.ThirdPartyLoginHandler;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IChatMessageView;
import com.yy.onepiece.shop.BuyCountIcons;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;
import com.yy.onepiece.utils.NewUserTypeUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom;
import com.yy.onepiece.watchlive.component.chatmessage.control.ChatMessageMovementMethod;
import com.yy.onepiece.watchlive.component.event.FirstChannelChatMessageShownEvent;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;
import com.yy.onepiece.watchlive.component.popup.WatchLiveChatPopupComponent;
import com.yy.onepiece.watchlive.component.util.BigFansBadgeBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class ChatMessageViewBinder extends ItemViewBinder<ChannelChatMessage, ChatMessageViewBinder.ChatMessageViewHolder> {
    /**
     * Source of the popup components and of the IChatMessageView lookup. After release() sets it
     * to null, the info card, the chat popup and the handling of add-intended-user results are all
     * skipped.
     */
    private ChannelTemplate channelTemplate;
    /**
     * Set the first time any holder is recycled, so FirstChannelChatMessageShownEvent is posted at
     * most once per binder instance.
     */
    private boolean impressionReported;
    /**
     * Fetched from channelTemplate on the first bind that finds it null, then reused for all rows.
     * While it stays null, the add-intended-user row is never shown.
     */
    private IChatMessageView chatMessageView;

    public ChatMessageViewBinder(ChannelTemplate channelTemplate) {
        this.channelTemplate = channelTemplate;
    }

    @NonNull
    @Override
    protected ChatMessageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_channel_chat_message, parent, false);
        return new ChatMessageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ChatMessageViewHolder holder, ChannelChatMessage message) {
        // Spans are appended in on-screen order from left to right, so moving a block below
        // changes where its badge appears relative to the nickname.
        SpannableStringBuilder content = new SpannableStringBuilder();
        // New-user tags are added only when the logged-in user is mobile-live or is2Seller is set.
        // A newUserType other than the three checked values adds nothing.
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {  // 新用户标签
            if (message.newUserType == NewUserTypeUtils.NewUserType.NEW_PLATFORM_USER) {  // 新平台用户
                content.append(MedalUtil.getNewPlatformUserTag());
            } else if (message.newUserType == NewUserTypeUtils.NewUserType.NEW_STORE_USER) {  // 新店铺用户
                content.append(MedalUtil.getNewStoreUserTag());
            } else if (message.newUserType == NewUserTypeUtils.NewUserType.SEVEN_DAY_NEWUSER) { // 七日新用户
                content.append(MedalUtil.getSevenDayNewUserTag());
            }
        }


        // 大粉标签
        boolean isBigFan = false;
        // The sender counts as a big fan only when bigFanSellerId equals the current anchor uid as
        // a string. For example, "12345" matches anchor 12345. isBigFan also selects the highlight
        // color further down.
        if (message.bigFanSellerId != null && !message.bigFanSellerId.isEmpty() && message.bigFanSellerId.equals(String.valueOf(ChannelCore.getInstance().getCurrentChannelAnchorUid()))) {
            isBigFan = true;
            content.append(BigFansBadgeBuilder.INSTANCE.buildBadge());
        }
        if (message.medals.size() > 0) {
            content.append(BroadcastCore.Companion.getInstance().buildResourceText(message.medals));
        }
        // 购买数量标签
        boolean is2SellerViewOther = AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller && AuthCoreImpl.getInstance().getUserId() != message.userId;
        if ((MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() || is2SellerViewOther) && message.purchaseAmount > 0) {
            Drawable drawable = AppUtils.getContext().getResources().getDrawable(BuyCountIcons.getBuyCountIcon(message.purchaseAmount));

            if (drawable != null) {
                int height = SizeUtils.dpToPx(15);
                int weight = SizeUtils.dpToPx(15);
                // The width is scaled to keep the icon's aspect ratio at a 15dp height, using
                // integer math. For example, with dpToPx(15) = 45 and an intrinsic size of 60x30,
                // the width is 60*45/30 = 90 and the height is 45.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight(), weight);
                // The image span replaces the placeholder text when drawn. "[buyCount]" is 10
                // characters long, which matches the fixed span end of 10 two lines below.
                SpannableString oneBuyCountIcon = new SpannableString("[buyCount]");
                AlignedImageSpan buyCountIconImageSpan = new AlignedImageSpan(drawable, 2, 0, SizeUtils.dpToPx(6));
                oneBuyCountIcon.setSpan(buyCountIconImageSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(oneBuyCountIcon);
            }
        }

        if (VipCore.getInstance().getStarUids().contains(message.userId)) {  // vip用户标签
            content.append(MedalUtil.getVipTag());
        }
        SpannableString ss = new SpannableString(message.nickName);

        ss.setSpan(new ForegroundColorSpan(AppUtils.getContext().getResources().getColor(R.color.channel_message_nick_name)),
                0, message.nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (message.level > 0) {  // 等级
            int drawableId = MedalUtil.getUserLevelIcon(message.level);
            if (drawableId > 0) {
                Drawable drawable = AppUtils.getContext().getResources().getDrawable(drawableId);
                if (drawable != null) {
                    SpannableString levelTag = new SpannableString("[level]");
                    AlignedImageSpan levelImageSpan = new AlignedImageSpan(drawable, 2, 0, SizeUtils.dpToPx(6));
                    levelTag.setSpan(levelImageSpan, 0, levelTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Tapping the level icon opens the shop detail. updateDrawState turns off the
                    // underline that ClickableSpan draws by default, so the icon does not look
                    // like a text link.
                    levelTag.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(@NonNull View view) {
                            MedalUtil.showShopDetail(view.getContext());
                            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, 0, levelTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.append(levelTag);
                }
            }
        }

        // Rank icons are shown only for ranks 1 through 10. The same range also selects the
        // highlight color below.
        if (message.rank >= 1 && message.rank <= 10) {  // 排名
            int drawableId = MedalUtil.getUserLevelTopIcon(message.rank);
            if (drawableId > 0) {
                Drawable drawable = AppUtils.getContext().getResources().getDrawable(drawableId);
                if (drawable != null) {
                    SpannableString rankDrawable = new SpannableString("[rank]");
                    AlignedImageSpan rankImageSpan = new AlignedImageSpan(drawable, 2, 0, SizeUtils.dpToPx(6));
                    rankDrawable.setSpan(rankImageSpan, 0, rankDrawable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rankDrawable.setSpan(new ClickableSpan() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(@NonNull View view) {
                            // The shop navigation opens only when the view's context resolves to
                            // an Activity. Otherwise the tap is just tracked.
                            if ( ContextUtils.findActivity(view.getContext())!= null) {
                                MedalUtil.openShopNav( ContextUtils.findActivity(view.getContext()));
                            }
                            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, 0, rankDrawable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    content.append(rankDrawable);
                }
            }
        }
        // The role medal is forced to 16x15dp, whatever its intrinsic size.
        Drawable roleDrawable = MedalUtil.getRoleMedalByChannel(message.userId);  // 角色功能
        if (null != roleDrawable) {
            roleDrawable.setBounds(0, 0, SizeUtils.dpToPx(16), SizeUtils.dpToPx(15));
            SpannableString roleTags = new SpannableString("[role]");
            AlignedImageSpan roleImageSpan = new AlignedImageSpan(roleDrawable, 2, 0, SizeUtils.dpToPx(6));
            roleTags.setSpan(roleImageSpan, 0, roleTags.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.append(roleTags);
        }


        if (message.isXiaoer) {
            Drawable drawable = BasicConfig.getInstance().getContext().getResources().getDrawable(R.drawable.ic_shop2_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            SpannableString spannableString = new SpannableString("[xiaoer]");

            AlignedImageSpan blackListFansImageSpan = new AlignedImageSpan(drawable, 2, 0, SizeUtils.dpToPx(6));
            spannableString.setSpan(blackListFansImageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.append(spannableString);
        }

        // Only the cached dishonesty info is read. A user not yet in ShopCore's cache gets no
        // badge on this bind, and nothing here triggers a fetch.
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {  // 黑粉统计
            DishonestyInfo info = ShopCore.getInstance().queryDishonestyInfoInCache(message.userId);
            if (info != null) {
                if (info.dishonestyCount > 0) {
                    Drawable drawable = BasicConfig.getInstance().getContext().getResources().getDrawable(R.drawable.icon_black_fans);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The icon is drawn into a fresh 16dp square bitmap, and the count is then
                    // painted over it in bold yellow. The text is right-aligned and inset 1dp from
                    // the bottom-right corner.
                    Bitmap bitmap = Bitmap.createBitmap(SizeUtils.dpToPx(16), SizeUtils.dpToPx(16), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.draw(canvas);

                    Paint paint = new Paint();
                    paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    paint.setTextSize(SizeUtils.spToPx(6));
                    paint.setTextAlign(Paint.Align.RIGHT);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    paint.setColor(Color.parseColor("#ffff1a"));
                    // Counts above 99 are capped. For example, 150 renders as "99+" and 7 renders
                    // as "7".
                    String drwText = info.dishonestyCount > 99 ? "99+" : String.valueOf(info.dishonestyCount);
                    canvas.drawText(drwText, bitmap.getWidth() - SizeUtils.dpToPx(1),
                            bitmap.getHeight() - SizeUtils.dpToPx(1), paint);
                    SpannableString spannableString = new SpannableString("[blackFans]");
                    Drawable drawableBitmap = new BitmapDrawable(bitmap);
                    drawableBitmap.setBounds(0, 0, SizeUtils.dpToPx(16), SizeUtils.dpToPx(16));
                    AlignedImageSpan blackListFansImageSpan = new AlignedImageSpan(drawableBitmap, 2, 0, SizeUtils.dpToPx(4));
                    spannableString.setSpan(blackListFansImageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.append(spannableString);
                }
            }
        }
        // The nickname goes after every badge and before the source tags and the message text.
        content.append(ss);

        if (message.isMiniProgram()) {  // 小程序直播标签
            SpannableString miniProgram = new SpannableString("[from]");
            Drawable drawable = BasicConfig.getInstance().getContext().getResources().getDrawable(R.drawable.ic_wx_xcx_chat);
            AlignedImageSpan activityImageSpan = new AlignedImageSpan(drawable, 2, SizeUtils.dpToPx(6), 0);
            miniProgram.setSpan(activityImageSpan, 0, miniProgram.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.append(miniProgram);
        }


        if ((MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() || is2SellerViewOther) && message.isFromYY) {  // yy标签
            content.append(MedalUtil.getFromYyTag());
        }


        // Kept in a local so the same decoded text can be passed to the long-press chat popup as
        // its starting text.
        Spannable emoticonChatMessageAfterDecode = RichTextManager.getInstance().applyEmoticons(AppUtils.getContext(), message.chatContent);
        content.append(" ").append(emoticonChatMessageAfterDecode);

        int color;
        // The typeface and background are reset on every bind because holders are reused. Without
        // this, a row that once showed a positive message would keep its bold text and highlight
        // background.
        holder.contentView.setTypeface(Typeface.DEFAULT);
        holder.itemView.setBackgroundResource(R.drawable.shape_channel_chat_message);
        // Because && binds tighter than ||, the rank check is a single term. Levels 1003 or 1004,
        // rank 1 to 10, or a big fan take the green color before positive is checked. A positive
        // message that also matches one of these keeps the plain typeface and background.
        if (message.level == 1003 || message.level == 1004 || message.rank >= 1 && message.rank <= 10 || isBigFan) {  // 特殊等级、排名前十及大粉消息高亮
            color = Color.parseColor("#bae05d");
        } else if (message.positive) {
            color = Color.parseColor("#FFBDFF");
            holder.contentView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.itemView.setBackgroundResource(R.drawable.shape_channel_chat_message_highlight);
        } else {
            color = Color.parseColor("#ffffff");
        }
        holder.contentView.setTextColor(color);
        if (message.isVoiceTranslate) {
            Drawable drawable = BasicConfig.getInstance().getContext().getResources().getDrawable(R.drawable.ic_voice_message);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The voice icon is tinted with the same color as the text via SRC_IN so they match.
            // It is appended last, after the message text.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);   //设置颜色

            SpannableString spannableString = new SpannableString("[voice]");

            AlignedImageSpan voiceMessageImageSpan = new AlignedImageSpan(drawable, 2, 0, SizeUtils.dpToPx(4));
            spannableString.setSpan(voiceMessageImageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.append(spannableString);
        }
        holder.contentView.setText(content);
        holder.contentView.setOnLongClickListener(v -> onMessageLongClick(emoticonChatMessageAfterDecode, v));
        // With is2Seller set, a single tap submits the sender as an intended user along with the
        // current video screenshot, and a double tap opens the user card. Otherwise, a single tap
        // opens the card.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            holder.contentView.setOnClickListener(new ClickThrottleListener() {

                @SuppressLint("CheckResult")
                @Override
                public void onSingleClick(@Nullable View v) {
                    MediaWatchVideoCoreHolder.getCore().getVideoScreenshot(new Function1<Bitmap, Unit>() {
                        @Override
                        public Unit invoke(Bitmap bitmap) {
                            // Shown when the request fails, or when the server response is
                            // unsuccessful and carries no message.
                            String error = "添加意向用户失败，请稍后重试";
                            String cover = "";
                            IntendedUserCore.getInstance().addIntendedUser(message.userId, bitmap, cover)
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(baseHttpRespBody -> {
                                        // Only failures are reported here. A success stays silent,
                                        // unlike addIntendedUser, which shows a success toast and
                                        // refreshes the list.
                                        if (!baseHttpRespBody.success()) {
                                            ToastUtil.show(!TextUtils.isEmpty(baseHttpRespBody.getMessage()) ? baseHttpRespBody.getMessage() : error);
                                        }
                                    }, throwable -> {
                                        ToastUtil.show(error);
                                    });
                            return null;
                        }
                    });
                    // Reported at tap time, before the screenshot arrives or the request
                    // completes.
                    IntendedUserStatistic.reportUserEventB(message.userId);
                }

                @Override
                public void onDoubleClick(@Nullable View v) {
                    showUserInfoCard(message);
                }
            });
        } else {
            holder.contentView.setOnClickListener(v ->
                    onMessageClick(message, v));
        }

        holder.contentView.setMovementMethod(ChatMessageMovementMethod.Companion.getMovementMethod());
        // These flags are cleared after the listeners are installed, because
        // View.setOnClickListener and setOnLongClickListener turn clickable and long-clickable
        // back on.
        holder.contentView.setFocusable(false);
        holder.contentView.setClickable(false);
        holder.contentView.setLongClickable(false);
        bindAddIntendedUserLayout(holder, message);
    }


    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onMessageLongClick(Spannable emoticonChatMessageAfterDecode, View v) {
        EventStatisticReporter.INSTANCE.reportClickSimple("11_3");
        showChatPopup(emoticonChatMessageAfterDecode, v.getContext());
        return true;
    }

    @SensorsDataInstrumented
    private void onMessageClick(ChannelChatMessage message, View v) {
        showUserInfoCard(message);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Inflates the prompt row into the item view only the first time a holder needs it, and
     * afterwards only toggles its visibility. Each holder therefore adds it at most once. The
     * button listeners are rebound on every bind because a reused holder may now show a different
     * message.
     */
    private void bindAddIntendedUserLayout(ChatMessageViewHolder holder, ChannelChatMessage message) {
        ViewGroup itemView = (ViewGroup) holder.itemView;
        if (chatMessageView == null && channelTemplate != null) {
            chatMessageView = channelTemplate.getComponent(IChatMessageView.class);
        }
        // The row appears only for positive messages whose sender the component reports as needing
        // the prompt.
        if (chatMessageView != null && message.positive && chatMessageView.needShowAddIntendedUserLayout(message.userId)) {
            if (holder.addIntendedUserView == null) {
                holder.addIntendedUserView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_channel_chat_message_add_intended_user, itemView, false);
                itemView.addView(holder.addIntendedUserView);
            } else {
                holder.addIntendedUserView.setVisibility(View.VISIBLE);
            }

            holder.addIntendedUserView.findViewById(R.id.btn_add_intended_user).setOnClickListener(v -> onAddIntendedUserClick(message, v));
            holder.addIntendedUserView.findViewById(R.id.btn_ignore).setOnClickListener(v -> onIgnoreIntendedUserClick(v));
        } else if (holder.addIntendedUserView != null) {
            // The row is hidden rather than removed, so a reused holder can show it again without
            // inflating.
            holder.addIntendedUserView.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onAddIntendedUserClick(ChannelChatMessage message, View view) {
        addIntendedUser(message);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onIgnoreIntendedUserClick(View view) {
        ToastUtil.show("意向用户推荐已关闭");
        // notifyDataSetChanged rebinds every row, so each one re-evaluates
        // needShowAddIntendedUserLayout after doNotRemind.
        chatMessageView.doNotRemind();
        chatMessageView.getAdapter().notifyDataSetChanged();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("CheckResult")
    private void addIntendedUser(ChannelChatMessage message) {
        // The click statistic is reported before the screenshot is requested.
        StatisticReporter.reportAddIntendedUserClick(ChannelCore.getInstance().getChannelInfo().getChannelId(), ChannelCore.getInstance().getCurrentChannelAnchorUid());
        MediaWatchVideoCoreHolder.getCore().getVideoScreenshot(m -> {
            IntendedUserCore.getInstance().addIntendedUser(message.userId, m, "")
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(baseHttpRespBody -> {
                        // The result is dropped if release() ran while the request was in flight.
                        if (channelTemplate == null) {
                            return;
                        }
                        if (baseHttpRespBody.success()) {
                            ToastUtil.show("添加成功");
                            // A success refreshes every row, so the prompt for this user is
                            // evaluated again.
                            chatMessageView.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtil.show(TextUtils.isEmpty(baseHttpRespBody.getMessage()) ? "添加失败" : baseHttpRespBody.getMessage());
                        }
                    }, throwable -> {
                        ToastUtil.show("添加失败");
                    });
            return null;
        });
    }


    /**
     * Only the first recycle on this binder posts the event, carrying that holder's item view.
     * Later recycles only call super.
     */
    @Override
    protected void onViewRecycled(@NonNull ChatMessageViewHolder holder) {
        super.onViewRecycled(holder);
        if (!impressionReported) {
            impressionReported = true;
            RxBus.getInstance().post(new FirstChannelChatMessageShownEvent(holder.itemView));
        }
    }

    /**
     * Clears the template reference. Pending results and later taps check for null and do nothing.
     */
    public void release() {
        channelTemplate = null;
    }

    static class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        /**
         * Stays null until bindAddIntendedUserLayout first needs the prompt row for this holder.
         */
        private View addIntendedUserView;

        ChatMessageViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_chat_content);
        }
    }

    /**
     * The card receives the sender uid under "user_uid". "open_from" is set only for
     * voice-translated messages, so every other message opens the card without that key.
     */
    private void showUserInfoCard(ChannelChatMessage message) {
        if (channelTemplate != null && null != channelTemplate.findComponent(UserInfoCardPopupComponent.class)) {
            Bundle bundle = new Bundle();
            bundle.putLong("user_uid", message.userId);
            if (message.isVoiceTranslate) {
                bundle.putSerializable("open_from", OpenUserCardFrom.FROM_CHAT_MESSGAE_VOICE_TRANSLATE);
            }
            channelTemplate.findComponent(UserInfoCardPopupComponent.class).show(bundle);
        }
    }

    /**
     * A logged-out user gets the login dialog instead of the popup. Nothing happens if the
     * template or the popup component is missing.
     */
    private void showChatPopup(CharSequence defaultText, Context context) {
        if (channelTemplate != null && null != channelTemplate.findComponent(WatchLiveChatPopupComponent.class)) {
            if (!AuthCoreImpl.getInstance().isLogined()) {
                showLoginDialog(ContextUtils.getActivity(context));
                return;
            }
            channelTemplate.findComponent(WatchLiveChatPopupComponent.class).showWithText(defaultText, false);
        }
    }

    /**
     * 展示登录对话框
     */
    private void showLoginDialog(Activity context) {
        if (context == null) {
            return;
        }
        LoginPopupDialog loginPopupDialog = new LoginPopupDialog(context, new ThirdPartyLoginHandler(context));
        loginPopupDialog.show();
    }

}
