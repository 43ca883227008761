/*
 * Fills one row of a multi-type RecyclerView list from an AssistantInfo, using the shared
 * user-info row layout and the holder class defined in RecentOnlineUserBinder. The nickname and
 * avatar come from the cached UserInfo when there is one. Otherwise the nickname falls back to the
 * channel's cached user name, the avatar shows a placeholder, and a buffered request is sent so
 * the cache can serve a later bind. The row also shows a role medal and a seller badge, and
 * throttled row clicks go to the optional handler together with the bound item.
 */
package com.yy.onepiece.watchlive.component.onlineuser;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.basechannel.ChannelUserInfo;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.component.mic.model.AssistantInfo;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * selectable and handler are fixed at construction. When handler is null, no click stream is
 * attached to any row.
 */
public class OnlineUserBinder extends ItemViewBinder {
    boolean selectable;
    OnlineUserHandler handler;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflation is delegated to inflateHolder so that a subclass can supply a different holder
        // of the same type.
        return inflateHolder(inflater, parent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items registered to this binder must be AssistantInfo, and the holder must be the type
        // that inflateHolder returns, or these casts throw ClassCastException.
        bindOnlineUser((RecentOnlineUserBinder.RecentOnlineUserHolder)holder, (AssistantInfo) item);
    }

    public OnlineUserBinder(boolean selectable, @Nullable OnlineUserHandler handler) {
        this.selectable = selectable;
        this.handler = handler;
    }

    @NonNull
    protected RecentOnlineUserBinder.RecentOnlineUserHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_popup_user_info, parent, false);
        return new RecentOnlineUserBinder.RecentOnlineUserHolder(view);
    }

    @SuppressLint("CheckResult")
    protected void bindOnlineUser(@NonNull RecentOnlineUserBinder.RecentOnlineUserHolder holder, @NonNull AssistantInfo assistantInfo) {
        UserInfo userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(assistantInfo.getUid());
        String nick = "";
        //先从缓存获取
        if (userInfo == null) {
            // On a cache miss the nickname stays empty unless the channel cache knows the uid. The
            // avatar is loaded with an empty URL and index 0.
            ChannelUserInfo channelUserInfo = ChannelCore.getInstance()
                    .getCurrentCacheChannelUserInfo(assistantInfo.getUid());
            if (channelUserInfo != null) {
                nick = channelUserInfo.name;
            }
            ImageLoader.loadAvatar(holder.avatarView, "", 0);
            // Requests the user's basic info so that a later bind of this uid finds it in the
            // cache.
            UserCoreImpl.getInstance().requestBasicUserInfoWithBuffer(assistantInfo.getUid());
        } else {
            nick = userInfo.nickName;
            ImageLoader.loadAvatar(holder.avatarView, userInfo.getFixIconUrl(), userInfo.iconIndex);
        }
        // The text is set even when it is empty, so a recycled row never keeps the previous user's
        // name.
        holder.nickNameView.setText(nick);

        //多选id
        if (selectable) {
            holder.buyerCheckBox.setVisibility(View.VISIBLE);
        }

        //角色id
        Drawable role = MedalUtil.getRoleMedalByChannel(assistantInfo.getUid());
        if(role != null) {
            // Both branches set visibility, so a recycled row never shows a stale medal.
            holder.roleView.setVisibility(View.VISIBLE);
            holder.roleView.setImageDrawable(role);
        }else {
            holder.roleView.setVisibility(View.GONE);
        }


        //小号
        if (assistantInfo.isSeller()) {
            // The seller flag on the item takes priority. The channel's 2-seller uid list is
            // checked only when that flag is false, and the badge is hidden when neither applies.
            holder.sellerView.setVisibility(View.VISIBLE);
            holder.sellerView.setImageDrawable(
                    AppUtils.getAppContext().getResources().getDrawable(R.drawable.icon_seller));
        }
        else {
            if (AssistantCore.getInstance().is2Seller().getmChannel2SellerList().contains(assistantInfo.getUid())) {
                holder.sellerView.setVisibility(View.VISIBLE);
                holder.sellerView.setImageDrawable(
                        AppUtils.getAppContext().getResources().getDrawable(R.drawable.ic_shop2_icon));
            } else {
                holder.sellerView.setVisibility(View.GONE);
            }
        }

        if (handler != null) {
            // throttleFirst lets through only the first click in each 500 ms window. Taps at 0,
            // 200 and 600 ms deliver the ones at 0 and 600.
            com.jakewharton.rxbinding3.view.RxView.clicks(holder.itemView).throttleFirst(500L,
                    TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (handler != null) {
                                // The adapter position is read when the click happens, not at bind
                                // time, so it reflects the row's current place. It is -1
                                // (NO_POSITION) if the row has been removed.
                                handler.onItemClicked(holder.getAdapterPosition(), assistantInfo);
                            }
                        }
                    });
        }
    }
}
