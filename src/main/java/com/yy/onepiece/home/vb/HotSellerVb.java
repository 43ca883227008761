/*
 * Binds one live-seller card in a home feed list: a cover, viewer count, title, nickname, up to
 * three product thumbnails with a total-count badge, and tag views. The create and bind hooks cast
 * their arguments and hand them to createHolder and bindInfo. The attach, detach and visibility
 * hooks start or stop cover playback through AnimatedCoverHelper. Clicks and exposures are
 * reported through StatisticReporter with a 1-based index taken from the holder list returned by
 * getHolders().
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
import com.yy.common.util.NumberFormatter;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.AnimatedCoverHelper;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.HomeTagBinder;
import com.yy.onepiece.home.bean.HotSellerInfo;
import com.yy.onepiece.statistic.StatisticReporter;

import org.jetbrains.annotations.NotNull;

public class HotSellerVb extends TrackedViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            @NonNull Object o) {
        bindInfo((ViewHolder) holder, (HotSellerInfo) o);
    }

    /**
     * Delegates to startCover, which also runs the base attach handling before the cover is
     * started.
     */
    @Override
    protected void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        startCover((ViewHolder) holder);
    }

    @Override
    protected void onViewDetachedFromWindow(@NotNull RecyclerView.ViewHolder holder) {
        stopCover((ViewHolder) holder);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hot_seller, parent, false);
        return new ViewHolder(view);
    }

    protected void bindInfo(@NonNull ViewHolder holder, @NonNull final HotSellerInfo info) {
        // Holders are recycled, so both branches set the margin. The card at layout position 0
        // gets a 10dp top gap and every other position has it reset to 0, which stops a reused
        // first-row holder from keeping the gap.
        if (holder.getLayoutPosition() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = SizeUtils.dpToPx(10.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
        // A new listener is set on each bind so that it captures the current info and holder, not
        // those of an earlier bind of a reused holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The reported position is the holder's index in getHolders() plus one, not its
                // adapter position. For example, the third tracked holder is reported as 3.
                StatisticReporter.reportItemClickWithSource(info, getHolders().indexOf(holder) + 1,
                        info.sid, info.ssid, 0, "",info.actionValue,info.actionType);
                HomeActionUtils.executeActionByType(info.actionType, info.sid,
                        info.ssid, info.actionValue, holder.itemView.getContext(), info);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The stream-picture flag from the module data is passed with the static cover URL, so
        // AnimatedCoverHelper can choose between them. pic_default_middle is passed as the
        // fallback drawable.
        AnimatedCoverHelper.loadCover(holder.cover, info.cover,
                info.getModuleData().streamPictureValid, info.streamPicture, R.drawable.pic_default_middle);


        // An empty float tag clears the image explicitly, so a recycled holder never shows the tag
        // of an earlier item.
        if (StringUtils.isEmpty(info.floatTag)) {
            holder.floatTagView.setImageDrawable(null);
        } else {
            GlideUtils.getGlideRequests(holder.itemView.getContext()).load(info.floatTag).dontAnimate().
                    into(holder.floatTagView);
        }

        // The live count goes through NumberFormatter before display, not straight into setText.
        holder.numView.setText(NumberFormatter.format(info.liveCount));
        holder.titleView.setText(info.liveTitle);
        holder.subTitleView.setText(info.nickname);
        // Each index fills one fixed slot: indexes 0 to 2 are the product thumbnails and index 3
        // is the count badge. For example, with two products and showcaseSize 5, images 1 and 2
        // show, image 3 hides and the badge reads "5件\n商品".
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    if (info.products.size() > 0) {
                        holder.productImage1.setVisibility(View.VISIBLE);
                        GlideUtils.withView(holder.productImage1)
                                .load(info.products.get(0).pic)
                                .into(holder.productImage1);
                    } else {
                        // INVISIBLE, not GONE, keeps the slot's space, so the remaining thumbnails
                        // stay in their positions.
                        holder.productImage1.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    if (info.products.size() > 1) {
                        holder.productImage2.setVisibility(View.VISIBLE);
                        GlideUtils.withView(holder.productImage2)
                                .load(info.products.get(1).pic)
                                .into(holder.productImage2);
                    } else {
                        holder.productImage2.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    if (info.products.size() > 2) {
                        holder.productImage3.setVisibility(View.VISIBLE);
                        GlideUtils.withView(holder.productImage3)
                                .load(info.products.get(2).pic)
                                .into(holder.productImage3);
                    } else {
                        holder.productImage3.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    // The badge depends on showcaseSize, not on the product list size, and shows
                    // only when more than three items exist.
                    if (info.showcaseSize > 3) {
                        holder.pictureCount.setVisibility(View.VISIBLE);
                        holder.pictureCount.setText(info.showcaseSize + "件\n商品");
                    } else {
                        holder.pictureCount.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
        //tag
        HomeTagBinder.Companion.bindTagIcon(holder.livingTagView,info.playType);
        HomeTagBinder.Companion.bindTextTag(holder.tagStyleView,info.tagStyle,info.tag);
        // The heat flag from the module data decides whether the order count, buyer count and
        // good-percent figures are shown.
        HomeTagBinder.Companion.bindSalesText(holder.heatView,info.getModuleData().getShowHeat(),info.orderCount,info.buyerCount,info.goodPercent);

    }

    @Override
    public void reportExposure() {
        // For each holder that isHolderAttached reports as attached and whose adapter item is a
        // HotSellerInfo, one report is sent, with the same 1-based index rule as the click
        // handler.
        if (getHolders().size()>0) {
            for (ViewHolder holder: (java.util.List<ViewHolder>) getHolders()) {
                int itemPosition = holder.getAdapterPosition();
                // The instanceof check skips holders whose adapter slot now holds a different item
                // type.
                if (isHolderAttached(holder)
                        && getAdapter().getItems().get(itemPosition) instanceof HotSellerInfo) {
                    HotSellerInfo info = (HotSellerInfo)getAdapter().getItems().get(itemPosition);
                    StatisticReporter.reportItemClick(info,getHolders().indexOf(holder)+1,info.sid,info.ssid,0,"");
                }
            }
        }
    }

    /**
     * Looks up every child view once at construction, so binding only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;

        TextView numView;
        TextView titleView;
        TextView subTitleView;

        ImageView productImage1;
        ImageView productImage2;
        ImageView productImage3;
        TextView pictureCount;

        TextView tagStyleView;

        TextView heatView;

        ImageView floatTagView;
        ImageView livingTagView;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.live_cover);

            numView = itemView.findViewById(R.id.tv_num);
            titleView = itemView.findViewById(R.id.live_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);

            productImage1 = itemView.findViewById(R.id.iv_image1);
            productImage2 = itemView.findViewById(R.id.iv_image2);
            productImage3 = itemView.findViewById(R.id.iv_image3);
            pictureCount = itemView.findViewById(R.id.tv_total_pic);
            tagStyleView = itemView.findViewById(R.id.tv_tag_style);
            heatView = itemView.findViewById(R.id.tv_heat);
            floatTagView = itemView.findViewById(R.id.iv_float_tag);
            livingTagView = itemView.findViewById(R.id.living_show_tag);
        }
    }

    /**
     * Runs the base attach handling first, then starts the cover animation for this holder's cover
     * view.
     */
    protected void startCover(@NotNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        AnimatedCoverHelper.onViewAttached(holder.cover);
    }

    /**
     * Mirrors startCover: it runs the base detach handling first, then stops the cover animation.
     */
    protected void stopCover(@NotNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AnimatedCoverHelper.onViewDetached(holder.cover);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // This loop covers every holder in getHolders(), not only attached ones. Hiding the list
        // stops all covers, and showing it restarts them.
        for (ViewHolder holder : (java.util.List<ViewHolder>) getHolders()) {
            if (visible) {
                AnimatedCoverHelper.onViewAttached(holder.cover);
            } else {
                AnimatedCoverHelper.onViewDetached(holder.cover);
            }
        }
    }

}
