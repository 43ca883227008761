/*
 * Shows a red-packet module as a single full-width image banner whose height is a fixed fraction
 * of the screen width, and reports its entry, clicks and exposures. Only the first entry in the
 * module's data list is used for the image, the action and the reports. A click reports the module
 * item with ids parsed from the action pair, then runs that entry's action through
 * HomeActionUtils, only when the context is a FragmentActivity.
 */
package com.yy.onepiece.home.vb;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.AppUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.RedPacketModuleData;
import com.yy.onepiece.statistic.StatisticReporter;

public class RedPacketVb extends TrackedViewBinder {

    /**
     * Banner height in pixels, computed once in the constructor and reused for every holder.
     */
    private int itemHeight;

    public RedPacketVb() {
        int screenWidth = ScreenUtils.getScreenWidth(AppUtils.getAppContext());
        // Example: a 1080px-wide screen gives 1080 * 0.2535211 = 273.8, cast down to 273px.
        itemHeight = (int) (screenWidth * 0.2535211f);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflateViewHolder(inflater, container);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindRedPacket((ViewHolder) holder, (RedPacketModuleData) item);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Builds the view in code instead of from a layout: a full-width ImageView with the fixed
        // height, a white background and center-crop scaling, so the image fills the banner.
        ImageView view = new ImageView(inflater.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        view.setBackgroundColor(0xffffffff);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ViewHolder(view);
    }

    protected void bindRedPacket(@NonNull ViewHolder holder, @NonNull RedPacketModuleData redPacketModuleData) {
        // Reads entry 0 with no size check, so the module is expected to hold at least one entry.
        // An empty thumb returns before anything is set, leaving the holder as it was.
        if (StringUtils.isEmpty(redPacketModuleData.data.get(0).thumb)) {
            return;
        }

        StatisticReporter.reportHomeEntryClick();
        holder.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Sets the height again on each bind, so a recycled holder always uses the fixed banner
        // height.
        layoutParams.height = itemHeight;
        holder.itemView.setLayoutParams(layoutParams);
        // The item view is itself the ImageView built in inflateViewHolder, so the cast holds.
        GlideUtils.withView(holder.itemView).load(redPacketModuleData.data.get(0).thumb).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                StatisticReporter.reportHomeSecondaryClick();
                // Reporting and the action run only when the view's context is a FragmentActivity;
                // otherwise only the secondary click and auto-track calls run.
                if (holder != null && holder.itemView != null && holder.itemView.getContext() instanceof FragmentActivity) {
                    // Splits the first entry's action type and value into two strings. These are
                    // parsed to longs as the two id arguments of the report.
                    Pair<String, String> pair = HomeActionUtils.parseActionPair(redPacketModuleData.data.get(0).actionType, redPacketModuleData.data.get(0).actionValue);

                    // Position is the holder's one-based index in getHolders(), 0 if absent. The
                    // last two arguments are the module's own action value and type, not the first
                    // entry's.
                    StatisticReporter.reportModuleItemClick(
                            redPacketModuleData.getTabId(),
                            redPacketModuleData.getType(),
                            redPacketModuleData.getId(),
                            getHolders().indexOf(holder) + 1,
                            NumberParser.parseLong(pair.first),
                            NumberParser.parseLong(pair.second),
                            0L,
                            "", "",
                            redPacketModuleData.getActionValue(),
                            redPacketModuleData.getActionType()
                    );

                    HomeActionUtils.executeActionSimple(
                            holder.itemView.getContext(),
                            redPacketModuleData.data.get(0).actionType,
                            redPacketModuleData.data.get(0).actionValue,
                            redPacketModuleData.data.get(0)
                    );
                }

                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void reportExposure() {
        // Unlike the other binders, this iterates getHolders() directly rather than a copy.
        if (getHolders().size() > 0) {
            for (ViewHolder holder : (java.util.List<ViewHolder>) getHolders()) {
                int index = holder.getAdapterPosition();
                if (isHolderAttached(holder) && getAdapter().getItems().get(index) instanceof RedPacketModuleData) {
                    RedPacketModuleData redPacketModuleData = (RedPacketModuleData) getAdapter().getItems().get(index);
                    // Modules with an empty data list are skipped here, unlike in bindRedPacket.
                    if (redPacketModuleData.data.size() > 0) {
                        Pair<String, String> pair = HomeActionUtils.parseActionPair(redPacketModuleData.data.get(0).actionType, redPacketModuleData.data.get(0).actionValue);
                        StatisticReporter.reportModuleItemExposure(
                                redPacketModuleData.getTabId(),
                                redPacketModuleData.getType(),
                                redPacketModuleData.getId(),
                                getHolders().indexOf(holder) + 1,
                                NumberParser.parseLong(pair.first),
                                NumberParser.parseLong(pair.second),
                                0L,
                                "", ""
                        );
                    }
                }
            }
        }
    }

    /**
     * Needs no cached child views, since the item view is the banner ImageView itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

}
