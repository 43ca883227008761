/*
 * Lists subscribed users or fans in a RecyclerView. Each row shows avatar, nickname, signature and
 * a live indicator. The type passed at construction is fixed for the adapter's life and decides
 * whether long-pressing a row offers to unsubscribe. Rows for spread sellers open that user's shop
 * when tapped. Users are added in batches with addUsers and removed with clearUsers.
 */
package com.yy.onepiece.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.subscribe.SubscribeFriendInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAndFansAdapter extends RecyclerView.Adapter {

    private List<SubscribeFriendInfo> users = new ArrayList<>();
    private Context context;
    /**
     * Only the exact value "subscribe" turns on the unsubscribe long-press; any other value,
     * including a fans list, leaves it off.
     */
    private String type;

    public SubscribeAndFansAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public UserViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_and_fans, parent, false);
        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((UserViewHolder) holder, position);
    }

    public void bindViewHolder(final UserViewHolder holder, int position) {
        // Positions past the end of the list are ignored rather than throwing.
        if (users != null && users.size() > position) {
            final SubscribeFriendInfo friend = users.get(position);
            ImageLoader.loadAvatar(holder.avatarView, friend.getLogoUrl(), friend.getSysLogoIndex());
            holder.nameText.setText(friend.getNickName());
            holder.signatureText.setText(friend.getSignature());
            holder.liveIcon.setVisibility(friend.isLiving() ? View.VISIBLE : View.GONE);
            // Non-seller rows have their listener cleared because the holder may have been used
            // earlier for a seller row.
            if (friend.isSpreadSeller()) {
                // 只有分销商可以点击进入商铺
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.openShopPageSimple(holder.itemView.getContext(), friend.getUid());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
            // No else branch is needed here because the type is the same for every row this
            // adapter binds.
            if (type.equals("subscribe")) {
                // 只有我的关注里面可以取消关注
                holder.itemView.setOnLongClickListener(v -> {
                    DialogManager dialogManager = new DialogManager(context);
                    dialogManager.showOkCancelDialog(context.getString(R.string.str_comfirm_unsubscribe), new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            // The dialog only starts the unsubscribe call; this adapter does not
                            // remove the user from its own list.
                            SubscribeCore.getInstance().unsubscribe(friend.getUid());
                        }

                        @Override
                        public void cancel() {
                            dialogManager.dismissDialog();
                        }
                    }, true);
                    // Returning false reports the long click as not consumed.
                    return false;
                });
            }
        }
    }

    /**
     * Appends with no duplicate check and redraws the whole list.
     */
    public void addUsers(List<SubscribeFriendInfo> newUsers) {
        users.addAll(newUsers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    /**
     * Does not notify the adapter; the screen changes only after a later notify, such as from
     * addUsers.
     */
    public void clearUsers() {
        users.clear();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView signatureText;
        ImageView liveIcon;

        private UserViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(com.cynelix.core.R.id.iv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            signatureText = itemView.findViewById(R.id.tv_signature);
            liveIcon = itemView.findViewById(R.id.iv_living);
        }
    }
}
