/*
 * Shows up to ten recent orders in a RecyclerView, one row per OrderSummaryInfo. Each row has a
 * masked buyer name, a rounded order picture that opens a full preview on tap, the order name, the
 * payment date and an optional buyer level icon. setData supplies both the order list and a map of
 * level tags keyed by row position, then forces a rebind. onBindViewHolder reads both on every
 * bind, so the map's positions must follow the list's order.
 */
package com.yy.onepiece.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cynelix.core.order.bean.OrderSummaryInfo;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.image.glide.transformation.RoundedCornersTransformation;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.utils.medal.MedalUtil;

import java.util.List;
import java.util.Map;

public class LastTransactionAdapter extends RecyclerView.Adapter<LastTransactionAdapter.LastTransactionViewHolder> {

    /**
     * Held by reference from setData. It is null until then, and getItemCount reports that as zero
     * rows.
     */
    private List<OrderSummaryInfo> transactions;

    /**
     * Level tags keyed as "buyerLevelIcon_" plus the row position, so "buyerLevelIcon_3" belongs
     * to the fourth order. The map may be null or lack keys, and both cases hide the icon.
     */
    private Map<String, String> buyerLevelIcons;

    public static class LastTransactionViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        ImageView avatarView;
        TextView contentView;
        TextView timeView;
        ImageView levelIconView;

        public LastTransactionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_custom_name);
            avatarView = itemView.findViewById(R.id.iv_orderPic);
            contentView = itemView.findViewById(R.id.tv_order_content);
            timeView = itemView.findViewById(R.id.tradeTime);
            levelIconView = itemView.findViewById(R.id.userLevelIcon);
        }
    }

    @NonNull
    @Override
    public LastTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_transaction, parent, false);
        return new LastTransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LastTransactionViewHolder holder, int position) {
        //nickname末尾字段换成省略号
        OrderSummaryInfo orderInfo = transactions.get(position);
        // Keeps the first two characters, overwrites every later one with a dot and keeps the
        // length, so "Alice" becomes "Al...". Names of two or fewer characters pass unchanged.
        // buyerInfo and nickname must be non-null here.
        StringBuffer nickNameBuffer = new StringBuffer(orderInfo.buyerInfo.nickname);
        if (orderInfo.buyerInfo.nickname.length() > 2) {
            for (int i = 2; i <= nickNameBuffer.length() - 1; i++) {
                nickNameBuffer.setCharAt(i, '.');
            }
        }
        holder.nameView.setText(nickNameBuffer);
        GlideUtils.getGlideRequests(holder.itemView.getContext())
                .load(orderInfo.orderPic)
                .transform(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dpToPx(4.0f), 0))
                .placeholder(R.drawable.ic_image_default)
                .into(holder.avatarView);
        // A new listener is set on each bind and replaces the one from the row's previous order,
        // so a recycled row previews the picture it now shows.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PhotoPreviewActivity.previewPhoto(v.getContext(),orderInfo.orderPic);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.contentView.setText(orderInfo.orderName);
        holder.timeView.setText(DateFormatter.getDateFormat("yyyy/MM/dd").format(orderInfo.payTime));
        // Both branches set visibility explicitly because holders are recycled. Without the GONE
        // cases, a row with no tag would keep an icon shown for an earlier order.
        if (buyerLevelIcons != null && buyerLevelIcons.get("buyerLevelIcon_" + position) != null){
            String tag = buyerLevelIcons.get("buyerLevelIcon_" + position);
            // A result of 0 from getLevelIconByTag is treated as no icon, so the view is hidden
            // instead of loaded.
            if (tag != null && MedalUtil.getLevelIconByTag(tag) != 0){
                holder.levelIconView.setVisibility(View.VISIBLE);
                GlideUtils.getGlideRequests(holder.itemView.getContext())
                        .load(holder.itemView.getContext().getResources().getDrawable(MedalUtil.getLevelIconByTag(tag))).into(holder.levelIconView);
            }else {
                holder.levelIconView.setVisibility(View.GONE);
            }

        }else {
            holder.levelIconView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // With 15 records the count is capped at 10, so only positions 0 to 9 are bound and the
        // rest are never shown.
        if(transactions == null){
            return 0;
        }
        // at most 10 records are shown
        return transactions.size()>10? 10 : transactions.size();
    }


    /**
     * Stores both arguments as given, without copying, then rebinds every visible row.
     */
    public void setData(List<OrderSummaryInfo> data,Map<String, String> levelIcon) {
        transactions = data;
        buyerLevelIcons = levelIcon;
        notifyDataSetChanged();
    }
}
