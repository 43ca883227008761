/*
 * Fills list rows from ChannelMessage items. Each message is parsed into a chat message that
 * supplies the level and rank, and it is mapped to a RecentOnlineUserBean that supplies the uid
 * and the big-fans flag. Nickname and avatar follow a cache-first lookup with a buffered request
 * on a miss. The binder then shows a VIP badge, a dishonesty count when the viewer is the live
 * host or a 2-seller, a role medal, a big-fans icon, and level and top-rank badges that open shop
 * detail. The nested holder looks up every view of item_popup_user_info once, and OnlineUserBinder
 * reuses it.
 */
package com.yy.onepiece.watchlive.component.onlineuser;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelMessage;
import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.shop.DishonestyInfo;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.vip.VipCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.bean.RecentOnlineUserBean;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessageParser;
import com.yy.onepiece.watchlive.component.logic.OnlineUserMapper;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RecentOnlineUserBinder extends ItemViewBinder {
    boolean selectable;
    OnlineUserHandler handler;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items routed to this binder must be ChannelMessage instances, or the cast throws.
        bindRecentUser((RecentOnlineUserHolder) holder, (ChannelMessage)item);
    }

    public RecentOnlineUserBinder(boolean selectable, OnlineUserHandler handler) {
        this.selectable = selectable;
        this.handler = handler;
    }

    @NonNull
    protected RecentOnlineUserHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_popup_user_info, parent, false);
        return new RecentOnlineUserHolder(view);
    }

    @SuppressLint("CheckResult")
    protected void bindRecentUser(@NonNull RecentOnlineUserHolder holder, @NonNull ChannelMessage channelMessage) {
        // Both objects are derived from the same message: chatMessage supplies level and rank, and
        // userBean supplies uid and the big-fans flag.
        ChannelChatMessage chatMessage = ChannelChatMessageParser.parseOnePieceChannelMessage(channelMessage);
        RecentOnlineUserBean userBean = OnlineUserMapper.toRecentOnlineUser(channelMessage);
        UserInfo userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(userBean.getUid());
        String nick = "";
        //先从缓存获取
        if (userInfo == null) {
            // On a cache miss the channel's cached name is used, or an empty string. The avatar
            // shows a placeholder until a later bind finds the requested info in the cache.
            ChannelUserInfo channelUserInfo = ChannelCore.getInstance()
                    .getCurrentCacheChannelUserInfo(userBean.getUid());
            if (channelUserInfo != null) {
                nick = channelUserInfo.name;
            }
            ImageLoader.loadAvatar(holder.avatarView, "", 0);
            UserCoreImpl.getInstance().requestBasicUserInfoWithBuffer(userBean.getUid());
        } else {
            nick = userInfo.nickName;
            ImageLoader.loadAvatar(holder.avatarView, userInfo.getFixIconUrl(), userInfo.iconIndex);
        }
        // The text is set on every bind so that a recycled row never shows the previous user's
        // name.
        holder.nickNameView.setText(nick);

        //多选id
        if (selectable) {
            holder.buyerCheckBox.setVisibility(View.VISIBLE);
        }

        //vip
        if (VipCore.getInstance().getStarUids().contains(userBean.getUid())) {
            // The badge appears only when the uid is in VipCore's star uid set. The else branch
            // hides it on recycled rows.
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }

        //黑粉
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() || AssistantCore.getInstance()
                .is2Seller()
                .getIs2Seller().is2Seller) {
            // This branch runs only when the current user is hosting a mobile live or holds the
            // 2-seller flag. It reads only the cache and sends no request.
            DishonestyInfo dishonestyInfo = ShopCore.getInstance().queryDishonestyInfoInCache(userBean.getUid());
            if (dishonestyInfo != null && dishonestyInfo.dishonestyCount > 0) {
                holder.blackFansView.setVisibility(View.VISIBLE);
                // The count is capped for display: 150 shows "99+", 99 shows "99", and 0 or no
                // cached info hides the whole block.
                if (dishonestyInfo.dishonestyCount > 99) {
                    holder.blackCountView.setText("99+");
                } else {
                    holder.blackCountView.setText(String.valueOf(dishonestyInfo.dishonestyCount));
                }
            } else {
                holder.blackFansView.setVisibility(View.GONE);
            }
        }

        //角色id
        Drawable role = MedalUtil.getRoleMedalByChannel(userBean.getUid());
        if(role != null) {
            // The role medal is looked up by uid and shown only when a drawable exists. Otherwise
            // the view is GONE.
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setImageDrawable(role);
        }else {
            holder.roleView.setVisibility(View.GONE);
        }


        // Unlike OnlineUserBinder, this passes the uid to the handler rather than the whole item.
        // Clicks are throttled to the first one per 500 ms.
        if (handler != null) {
            com.jakewharton.rxbinding3.view.RxView.clicks(holder.itemView).throttleFirst(500L,
                    TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (handler != null) {
                                handler.onItemClicked(holder.getAdapterPosition(), userBean.getUid());
                            }
                        }
                    });
        }

        if (userBean.isBigFans()) {
            // The icon URL comes from the channel's big-fans controller and is loaded with Glide
            // bound to the item's context.
            holder.bigFansIconView.setVisibility(View.VISIBLE);
            GlideUtils.getGlideRequests(holder.itemView.getContext())
                    .load(ChannelCore.getInstance().getBigFansController().getIconUrl())
                    .into(holder.bigFansIconView);
            holder.bigFansIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (handler != null) {
                        // The handler is checked again here because the constructor accepts null.
                        handler.openBigFans();
                    }
                    // The click is reported to analytics after the handler has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            holder.bigFansIconView.setVisibility(View.GONE);
        }

        // A level above 0 asks MedalUtil for an icon. A result of 0 means no resource, and then
        // the icon is hidden.
        if (chatMessage.level > 0) {
            int levelIcon = MedalUtil.getUserLevelMoreIcon(chatMessage.level);
            if (levelIcon > 0) {
                holder.rankTagView.setVisibility(View.VISIBLE);
                holder.rankTagView.setImageResource(levelIcon);
                // Tapping the level icon opens shop detail using the view's context.
                holder.rankTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MedalUtil.showShopDetail(view.getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                holder.rankTagView.setVisibility(View.GONE);
            }
        } else {
            holder.rankTagView.setVisibility(View.GONE);
        }

        // Only ranks 1 through 10 get a top-rank badge. For example, rank 0 or 11 takes the else
        // branch and hides the view.
        if (chatMessage.rank >= 1 && chatMessage.rank <= 10) {
            // A positive resource id is required before the badge is shown. The id is applied as
            // the background, not as the image source.
            int resId = MedalUtil.getUserLevelTopIcon(chatMessage.rank);
            if (resId > 0) {
                holder.rankView.setVisibility(View.VISIBLE);
                holder.rankView.setBackgroundResource(resId);
                holder.rankView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The context is unwrapped to its Activity, and shop detail opens only
                        // when one is found.
                        if (ContextUtils.getActivity(view.getContext()) != null) {
                            MedalUtil.showShopDetail(ContextUtils.getActivity(view.getContext()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            holder.rankView.setVisibility(View.GONE);
        }
    }

    /**
     * Each view in item_popup_user_info is looked up once per holder. OnlineUserBinder and this
     * binder both inflate that layout, so every id below must exist in it; a missing id gives null
     * and fails when the view is first used.
     */
    static class RecentOnlineUserHolder extends RecyclerView.ViewHolder {
        protected CircleImageView avatarView;
        protected TextView nickNameView;
        public ImageView roleView;
        protected CheckBox buyerCheckBox;
        protected ImageView sellerView;
        public ImageView vipView;
        public TextView blackCountView;
        public View blackFansView;
        public ImageView bigFansIconView;
        public ImageView rankView;

        public ImageView rankTagView;

        RecentOnlineUserHolder(View view) {
            super(view);
            nickNameView = (TextView) view.findViewById(R.id.tv_user_name);
            avatarView = (CircleImageView) view.findViewById(R.id.civ_user_head);
            roleView = (ImageView) view.findViewById(R.id.civ_user_role);
            vipView = (ImageView) view.findViewById(R.id.civ_vip);

            buyerCheckBox = (CheckBox) view.findViewById(R.id.cb_choose_buyer);
            sellerView = (ImageView) view.findViewById(R.id.civ_2seller);

            blackCountView = (TextView) view.findViewById(R.id.tv_black_count);
            blackFansView = view.findViewById(R.id.rl_black_fans);

            bigFansIconView = (ImageView) view.findViewById(R.id.big_fans_icon);

            rankTagView = (ImageView) view.findViewById(R.id.iv_level);
            rankView = (ImageView) view.findViewById(R.id.ivRank);
        }
    }
}
