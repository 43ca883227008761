/*
 * Binds official-live entries (OfficialLiveInfo) into cover cards and reports their exposures and
 * clicks. Binding loads the cover, count, title and tag views, and installs a cover click handler
 * that reports the click and then runs the entry's action. Window attach, detach and visibility
 * changes go through AnimatedCoverHelper for each holder's cover, after the base TrackedViewBinder
 * handling. Exposure reports rank each item among the official-live items of its module in the
 * adapter's item list.
 */
package com.yy.onepiece.home.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.NumberFormatter;
import com.yy.onepiece.R;
import com.yy.onepiece.home.AnimatedCoverHelper;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.HomeTagBinder;
import com.yy.onepiece.home.bean.OfficialLiveInfo;
import com.yy.onepiece.statistic.StatisticReporter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 官方直播
 */
public class OfficialLiveVb extends TrackedViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflateViewHolder(inflater, container);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindOfficialLive((ViewHolder) holder, (OfficialLiveInfo) item);
    }

    @Override
    protected void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        attachHolder((ViewHolder) holder);
    }

    @Override
    protected void onViewDetachedFromWindow(@NotNull RecyclerView.ViewHolder holder) {
        detachHolder((ViewHolder) holder);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Inflates without attaching, so RecyclerView can supply the layout params.
        View root = inflater.inflate(R.layout.item_official_live, container, false);
        return new ViewHolder(root);
    }

    protected void bindOfficialLive(@NonNull ViewHolder holder, @NonNull OfficialLiveInfo liveInfo) {
        // Clears the cover first, so a recycled holder does not show the previous item's image
        // while the new cover loads.
        holder.coverImage.setImageDrawable(null);

        AnimatedCoverHelper.loadCover(
                holder.coverImage,
                liveInfo.cover,
                liveInfo.getModuleData().streamPictureValid,
                liveInfo.streamPicture,
                R.drawable.pic_default_big);
        holder.numText.setText(NumberFormatter.formatCount(liveInfo.liveCount));
        holder.titleText.setText(liveInfo.name);
        // Only the cover is clickable, not the whole card. Each bind replaces the listener, so a
        // click always acts on the item bound last.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Position is the holder's one-based index in getHolders(), 0 if absent. The uid
                // argument is always 0L, and the action value goes into the report as well as to
                // the action.
                StatisticReporter.reportItemClickWithSource(
                        liveInfo,
                        getHolders().indexOf(holder) + 1,
                        liveInfo.sid,
                        liveInfo.ssid,
                        0L,
                        "", liveInfo.actionValue,
                        liveInfo.actionType
                );
                HomeActionUtils.executeActionByType(
                        liveInfo.actionType,
                        liveInfo.sid,
                        liveInfo.ssid,
                        liveInfo.actionValue,
                        holder.coverImage.getContext(),
                        liveInfo
                );
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tag text, sales text and live icon are all bound on every bind, so a recycled holder
        // takes its state from the current item.
        HomeTagBinder.Companion.bindTextTag(holder.tagText, liveInfo.tagStyle, liveInfo.tag);
        HomeTagBinder.Companion.bindSalesText(holder.heatText,
                liveInfo.getModuleData().getShowHeat(),
                liveInfo.orderCount,
                liveInfo.buyerCount,
                liveInfo.goodPercent
        );
        HomeTagBinder.Companion.bindTagIcon(holder.livingTagImage, liveInfo.playType);
    }

    @Override
    public void reportExposure() {
        // Iterates a separate copy of the holder list and looks each holder's item up by its
        // current adapter position.
        List<ViewHolder> holders = new ArrayList<>();
        holders.addAll(getHolders());
        if (holders.size() > 0) {
            for (ViewHolder holder : holders) {
                int index = holder.getAdapterPosition();
                // Only attached holders whose adapter item is an OfficialLiveInfo are reported.
                if (isHolderAttached(holder) && getAdapter().getItems().get(index) instanceof OfficialLiveInfo) {
                    OfficialLiveInfo liveInfo = (OfficialLiveInfo) getAdapter().getItems().get(index);

                    StatisticReporter.reportItemClick(
                            liveInfo,
                            findModuleIndex(liveInfo),
                            liveInfo.sid,
                            liveInfo.ssid,
                            0L,
                            ""
                    );
                }
            }
        }
    }

    /**
     * Base attach handling runs before the cover's attach hook; detachHolder uses the same order.
     */
    protected void attachHolder(@NotNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        AnimatedCoverHelper.onViewAttached(holder.coverImage);
    }

    protected void detachHolder(@NotNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AnimatedCoverHelper.onViewDetached(holder.coverImage);
    }

    /**
     * Routes every holder's cover through the attach or detach hook, so hiding the list treats
     * each cover as detached.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        for (ViewHolder holder : (java.util.List<ViewHolder>) getHolders()) {
            if (visible) {
                AnimatedCoverHelper.onViewAttached(holder.coverImage);
            } else {
                AnimatedCoverHelper.onViewDetached(holder.coverImage);
            }
        }
    }

    /**
     * Caches the card's child views at construction. The title id comes from a different R class
     * than the other ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView numText;
        TextView titleText;
        ImageView coverImage;
        TextView tagText;
        TextView heatText;
        public ImageView livingTagImage;

        public ViewHolder(View view) {
            super(view);
            numText = view.findViewById(R.id.tv_num);
            titleText = view.findViewById(com.prinoto.R.id.tv_title);
            coverImage = view.findViewById(R.id.iv_cover);
            tagText = view.findViewById(R.id.tv_tag_style);
            heatText = view.findViewById(R.id.tv_heat);
            livingTagImage = view.findViewById(R.id.living_show_tag);
        }
    }

    /**
     * Returns the one-based rank of the item, matched by identity, among OfficialLiveInfo items
     * with the same module id, or 0 if not found. Example: items [X(module 7), Y(module 9),
     * Z(module 7)] give Z rank 2. The loop runs over a copy of the adapter's items.
     */
    private int findModuleIndex(OfficialLiveInfo liveInfo) {
        List<Object> all = new ArrayList<>();
        all.addAll(getAdapter().getItems());
        int index = 0;
        for (Object data : all) {
            if (data instanceof OfficialLiveInfo) {
                if (((OfficialLiveInfo) data).getModuleData().getId() == liveInfo.getModuleData().getId()) {
                    index++;

                    if (data == liveInfo) {
                        return index;
                    }
                }
            }
        }
        return 0;
    }
}
