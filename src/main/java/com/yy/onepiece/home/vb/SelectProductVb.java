/*
 * Binds one product card of the home list from a SelectProductItemData and reports its exposure.
 * bindProduct fills the images, name, price, counts and tags. It sets a click handler that reports
 * first and then runs the item's action, and it picks one of three heat displays from the module's
 * heatDisplayType. Holders are recycled, so each item-dependent view is set on every branch. A
 * progress Runnable posted by an earlier bind is removed before a new one can be posted.
 */
package com.yy.onepiece.home.vb;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.util.SizeUtils;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.SelectProductItemData;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;

public class SelectProductVb extends TrackedViewBinder<SelectProductItemData, SelectProductVb.ViewHolder> {
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SelectProductItemData item) {
        bindProduct(holder, item);
    }

    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_select_product, parent, false));
    }

    protected void bindProduct(@NonNull ViewHolder holder, @NonNull SelectProductItemData data) {
        // Images load with placeholders. The product picture has animation turned off, and the
        // avatar is cropped to a circle.
        GlideUtils.getGlideRequests(holder.itemView.getContext()).load(data.productPic).placeholder(R.drawable.pic_default_middle).dontAnimate().into(holder.productImage);
        holder.productNameText.setText(data.productName);
        GlideUtils.getGlideRequests(holder.itemView.getContext())
                .load(data.avatar).placeholder(R.drawable.default_avatar)
                .circleCrop().into(holder.userIconImage);
        holder.priceText.setText("" + PriceUtils.formatYuanTrimmed(data.productPrice));
        // Auction items get a tag drawable to the left of the name. Other items clear it, or a
        // recycled card would keep the tag.
        if (data.isAuction()) {
            holder.productNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_auction_tag, 0, 0, 0);
            holder.productNameText.setCompoundDrawablePadding(SizeUtils.dpToPx(4));
            holder.priceText.append("");
        } else {
            holder.productNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The listener reads data and holder at click time. The reported position is the holder's
        // 1-based index in getHolders(), not its adapter position.
        holder.itemView.setOnClickListener(v -> {
            StatisticReporter.reportItemClickWithSource(data, getHolders().indexOf(holder) + 1, data.sid, data.ssid, 0L, "",
                                                                     data.actionValue, data.actionType);
            StatisticReporter.reportSourceIdEvent();
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "");
            // The flag passed here is true for any saleStatus other than 1; status 1 is also the
            // case that shows notStartedView and empties the progress bar below.
            HomeActionUtils.executeActionWhenOnSale(data.actionType,data.sid, data.ssid, data.actionValue, holder.itemView.getContext(),
                                                    data, data.saleStatus!=1,data.startTime);
        });

        if (!TextUtils.isEmpty(data.nickname)) {
            holder.userNameText.setText(data.nickname);
        } else {
            holder.userNameText.setText("");
        }
        holder.notStartedView.setVisibility(data.saleStatus == 1 ? View.VISIBLE : View.GONE);

        String resellCount = "";
        // A count shows as a number only from 1 to 99. Zero or negative counts leave the text
        // empty, and 100 or more take the second branch.
        if (data.resaleCount > 0 && data.resaleCount < 100) {
            resellCount = data.resaleCount + "";
        } else if (data.resaleCount >= 100) {
            resellCount = "" + "";
        }
        String collectCount = "";
        if (data.collectCount > 0 && data.collectCount < 100) {
            collectCount = data.collectCount + "";
        } else if (data.collectCount >= 100) {
            collectCount = "";
        }
        holder.collectCountText.setText(collectCount);
        holder.resellCountText.setText(resellCount);
        holder.videoTagView.setVisibility(TextUtils.isEmpty(data.video) ? View.GONE : View.VISIBLE);
        // The comparison price is prefixed with the module's label. contrastivePriceType 1 turns
        // strike-through on and any other value clears it, because the Paint flags persist on a
        // recycled view.
        holder.oldPriceText.setText(data.getModuleData().contrastivePriceText + "" + PriceUtils.formatYuanTrimmed(data.contrastivePrice));
        if (data.getModuleData().contrastivePriceType == 1) {
            holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.oldPriceText.getPaint().setFlags(holder.oldPriceText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The comparison price is hidden when the module's type is -1 or the price is 0, and shown
        // otherwise.
        if (data.getModuleData().contrastivePriceType == -1 || data.contrastivePrice == 0) {
            holder.oldPriceText.setVisibility(View.GONE);
        }else {
            holder.oldPriceText.setVisibility(View.VISIBLE);
        }
        holder.collectResaleLayout.setVisibility(View.GONE);
        // Type 115 shows the name row and the collect/resale counts, and other types hide both.
        // Heat display 1 below may show the counts again.
        if (data.type==115){
            holder.nameContainer.setVisibility(View.VISIBLE);
            holder.collectResaleLayout.setVisibility(View.VISIBLE);
        }else {
            holder.nameContainer.setVisibility(View.GONE);
            holder.collectResaleLayout.setVisibility(View.GONE);
        }
        // The certificate label needs type 111 or 115 and a certificateType above 1. For example,
        // type 111 with certificateType 1 hides it.
        if ((data.type == 111 || data.type == 115)) {
            if (data.certificateType > 1){
                holder.certificateText.setVisibility(View.VISIBLE);
            }else {
                holder.certificateText.setVisibility(View.GONE);
            }
        } else {
            holder.certificateText.setVisibility(View.GONE);
        }
        // Heat views start hidden, and any pending progress update from the item this holder
        // showed before is cancelled so it cannot overwrite this bind's views.
        holder.progressBarView.setVisibility(View.GONE);
        holder.hotText.setVisibility(View.GONE);
        holder.itemView.removeCallbacks(holder.progressUpdater);
        switch (data.getModuleData().heatDisplayType) {
            // Heat display 1 shows the collect/resale counts even for types that hid them above.
            case 1:
                holder.collectResaleLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Heat display 2 shows the sold count only when it is positive. Above 10000 it is
                // divided by 10000 with integer division, so 25000 shows 2.
                if (data.soldStockCount > 0) {
                    holder.hotText.setVisibility(View.VISIBLE);
                    if (data.soldStockCount > 10000) {
                        holder.hotText.setText(data.soldStockCount / 10000 + "");
                    } else {
                        holder.hotText.setText(data.soldStockCount + "");
                    }
                }
                break;
            case 3:
                // the progress width depends on the measured item width, so wait for layout
                holder.itemView.post(holder.progressUpdater = new Runnable() {
                    @Override
                    public void run() {
                        holder.hotText.setVisibility(View.VISIBLE);
                        holder.progressBarView.setVisibility(View.VISIBLE);
                        // For a sale that has not started (saleStatus 1), the fill is emptied and
                        // the text shows available stock. Above 10000 that stock is divided by
                        // 1000, so 25000 shows 25.
                        if (data.saleStatus == 1) {
                            ViewGroup.LayoutParams layoutParams = holder.progressFillView.getLayoutParams();
                            layoutParams.width = 0;
                            holder.progressFillView.setLayoutParams(layoutParams);
                            if (data.canSaleStockCount > 10000) {
                                holder.hotText.setText("" + data.canSaleStockCount / 1000 + "");
                            } else {
                                holder.hotText.setText("" + data.canSaleStockCount);
                            }
                        } else {
                            ViewGroup.LayoutParams layoutParams = holder.progressFillView.getLayoutParams();
                            if (data.canSaleStockCount != 0) {
                                // The fill is the item's measured width scaled by sold /
                                // (available + sold): a 360 px item with 30 sold and 90 available
                                // gets 360 × 30 / 120 = 90 px. With no available stock, the fill
                                // covers the full width.
                                layoutParams.width = (int) (holder.itemView.getWidth() * data.soldStockCount / (data.canSaleStockCount + data.soldStockCount));
                            } else {
                                layoutParams.width = holder.itemView.getWidth();
                            }
                            holder.progressFillView.setLayoutParams(layoutParams);
                            // The text shows the sold count followed by the total of available and
                            // sold stock.
                            holder.hotText.setText(data.soldStockCount + "" + (data.canSaleStockCount + data.soldStockCount));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void reportExposure() {
        // Reports each attached holder whose adapter item is a SelectProductItemData. It uses the
        // same 1-based getHolders() index as the click handler, plus the item's productSeq.
        if (getHolders().size() > 0) {
            for (ViewHolder holder : getHolders()) {
                int position = holder.getAdapterPosition();
                if (isHolderAttached(holder)) {
                    if (getAdapter().getItems().get(position) instanceof SelectProductItemData) {
                        SelectProductItemData data = (SelectProductItemData) getAdapter().getItems().get(position);
                        StatisticReporter.reportItemClick(data, getHolders().indexOf(holder) + 1,
                                                          data.sid, data.ssid, 0L, data.productSeq);
                    }
                }
            }
        }
    }

    /**
     * Child views are looked up once per holder. progressUpdater keeps the last Runnable posted by
     * bindProduct so a later bind can remove it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView productNameText;
        public TextView priceText;
        public TextView extraText;
        public TextView resellCountText;
        public TextView collectCountText;
        public View videoTagView;
        public View progressBarView;
        public View progressFillView;
        public TextView hotText;
        public TextView userNameText;
        public ImageView userIconImage;
        public View collectResaleLayout;
        public TextView oldPriceText;
        public CheckBox checkBox;
        public View notStartedView;
        private TextView certificateText;
        private LinearLayout nameContainer;
        Runnable progressUpdater;
        public ViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.iv_icon);
            productNameText = itemView.findViewById(R.id.tvTitle);
            priceText = itemView.findViewById(R.id.tvPrice);
            extraText = itemView.findViewById(R.id.tvFromWho);
            resellCountText = itemView.findViewById(R.id.tvReSellCount);
            collectCountText = itemView.findViewById(R.id.tvCollectCount);
            videoTagView = itemView.findViewById(R.id.iv_has_video_tag);
            progressBarView = itemView.findViewById(R.id.ll_progress_bar);
            progressFillView = itemView.findViewById(R.id.view_progress_bar_fill);
            hotText = itemView.findViewById(R.id.tv_hot);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            userIconImage = itemView.findViewById(R.id.iv_user_icon);
            collectResaleLayout = itemView.findViewById(R.id.ll_collect_resale);
            oldPriceText = itemView.findViewById(R.id.tv_old_price);
            checkBox = itemView.findViewById(R.id.cb);
            notStartedView = itemView.findViewById(R.id.tv_unstart);
            nameContainer = itemView.findViewById(R.id.name_container);
            certificateText = itemView.findViewById(R.id.tv_certificate);
        }
    }
}
