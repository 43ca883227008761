/*
 * Binds one product card (picture, name and price) in a horizontal product strip and reports
 * clicks and exposures for it. bindItem loads the picture with Glide and formats the price. It
 * marks auctions with a tag icon and an appended suffix, and installs a click listener that
 * reports the click before running the product's configured action. reportExposure walks the
 * tracked holders and, for those still attached, looks up the product at the holder's adapter
 * position and reports it.
 */
package com.yy.onepiece.home.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.ProductInfo;
import com.yy.onepiece.statistic.StatisticReporter;

public class HotItemProductsVb extends TrackedViewBinder<ProductInfo, HotItemProductsVb.ViewHolder> {
    /***创建viewHolder的方法*/
    @NonNull
    @Override
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }


    /***item的数据绑定方法*/
    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull ProductInfo info) {
        GlideUtils.withView(holder.productImage).load(info.productPic).into(holder.productImage);
        holder.productName.setText(info.productName);
        // The price text is built as "¥" plus the formatted amount; auction items get "起" appended
        // below, giving "¥<amount>起".
        holder.productPrice.setText("¥" + PriceUtils.formatYuan(info.productPrice));
        if (info.isAuction()) {
            holder.productName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_auction_tag, 0, 0, 0);
            holder.productName.setCompoundDrawablePadding(SizeUtils.dpToPx(4));
            holder.productPrice.append("起");
        } else {
            // Recycled holders may still carry the auction icon, so non-auction items clear the
            // compound drawables.
            holder.productName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // A new listener replaces the old one on each bind and captures this info. The position is
        // read at click time and made 1-based, so the first card reports 1, and the click is
        // reported before the action runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                StatisticReporter.reportItemClickWithSource(info, holder.getAdapterPosition() + 1, info.sid, info.ssid, 0, info.productSeq, info.actionValue, info.actionType);//统计点击
                HomeActionUtils.executeActionByType(info.actionType, info.sid, info.ssid, info.actionValue, holder.itemView.getContext(), info);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void reportExposure() {
        if (getHolders().size() > 0) {
            for (ViewHolder holder:getHolders()) {
                int pos = holder.getAdapterPosition();
                // isHolderAttached is evaluated first, so the items list is indexed only for
                // holders the base binder reports as attached. The reported position is 1-based,
                // like the click handler's.
                if (isHolderAttached(holder) && getAdapter().getItems().get(pos) instanceof ProductInfo) {//上报曝光
                    ProductInfo loginInfo = (ProductInfo) getAdapter().getItems().get(pos);
                    StatisticReporter.reportItemClick(loginInfo, holder.getAdapterPosition()+1, loginInfo.sid, loginInfo.ssid, 0, loginInfo.productSeq);
                }
            }
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView productPrice;
        TextView productName;
        public ViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_product);
            productName = itemView.findViewById(R.id.tv_product_name);
            productPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
