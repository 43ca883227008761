/*
 * Shows a growing list of VIP members, one row per StarInfoVo: name, avatar loaded with Glide, a
 * validity period from start to end time, and a buy-count icon. onCreateViewHolder and
 * onBindViewHolder pass their work to the public createItemViewHolder and bindItemView. Rows find
 * their views through VipListViewHolder. addItems only appends and then rebinds everything.
 */
package com.yy.onepiece.vip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.vip.StarInfoVo;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.TimeFormatter;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.shop.BuyCountIcons;

import java.util.ArrayList;
import java.util.List;

public class VipListAdapter extends RecyclerView.Adapter {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_buy_count)
    ImageView ivBuyCount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Only grows. addItems appends, and nothing here removes entries.
     */
    private List<StarInfoVo> items = new ArrayList<>();

    /**
     * Used both to inflate rows and to scope Glide loads.
     */
    Activity context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders and returns
        // VipListViewHolder.
        bindItemView((VipListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public VipListAdapter(Activity context) {
        this.context = context;
    }


    public void bindItemView(VipListViewHolder vh, int position) {
        StarInfoVo data = items.get(position);
        vh.nameView.setText(data.nickName);
        GlideUtils.withActivity(context).load(data.avatar).into(vh.avatarView);
        // Both ends of the period use the same TimeFormatter pattern, so they read alike.
        String startTime = TimeFormatter.format(data.expiryStartTime, "year.mon.day");
        String endTime = TimeFormatter.format(data.expiryEndTime, "year.mon.day");
        vh.descView.setText("有效期:" + startTime + '-' + endTime);


        // A buyer count of zero or more shows the icon, and a negative count hides it.
        if (data.buyerCount >= 0) {
            vh.buyCountView.setVisibility(View.VISIBLE);
        } else {
            vh.buyCountView.setVisibility(View.GONE);
        }
        // The icon is set even when hidden. The count is cast to int before BuyCountIcons picks a
        // drawable.
        vh.buyCountView.setImageDrawable(context.getResources().getDrawable(BuyCountIcons.getBuyCountIcon((int) data.buyerCount)));

    }

    public VipListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new VipListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // The null check covers a missing list. An empty one gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static class VipListViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;
        public TextView nameView;
        public TextView descView;
        public ImageView buyCountView;

        /**
         * The four row views are looked up once per holder and then reused on every bind.
         */
        public VipListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            descView = itemView.findViewById(R.id.tv_desc);
            buyCountView = (ImageView) itemView.findViewById(R.id.iv_buy_count);
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, not just the appended ones.
     */
    public void addItems(List<StarInfoVo> starInfoVos) {
        items.addAll(starInfoVos);
        notifyDataSetChanged();
    }
}
