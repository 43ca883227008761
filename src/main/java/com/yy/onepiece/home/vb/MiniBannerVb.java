/*
 * Builds and binds the slim banner row of the home list and reports its exposure. Rows are
 * inflated with a height tied to the screen width and bound through
 * BannerViewHolder.bindMiniBanner. reportExposure checks each attached holder's adapter item
 * before reporting that item's first banner entry.
 */
package com.yy.onepiece.home.vb;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.util.ScreenUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.MiniBannerModuleData;
import com.yy.onepiece.home.view.BannerViewHolder;
import com.yy.onepiece.statistic.StatisticReporter;

/**
 * mini banner模板
 */
public class MiniBannerVb extends TrackedViewBinder {

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindBanner((BannerViewHolder) holder, (MiniBannerModuleData) item);
    }

    @NonNull
    protected BannerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_mini_banner, parent, false);
        // Height is the screen width times the constant, truncated: a 1080 px wide screen gives
        // 1080 × 0.10666667 ≈ 115.2, so 115 px.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.10666667F));
        view.setLayoutParams(params);
        return new BannerViewHolder(view, inflater.getContext());
    }

    protected void bindBanner(@NonNull BannerViewHolder holder, @NonNull MiniBannerModuleData data) {
        holder.bindMiniBanner(data);
    }

    @Override
    public void reportExposure() {
        if (getHolders().size() > 0) {
            for (BannerViewHolder holder : (java.util.List<BannerViewHolder>) getHolders()) {
                // The adapter position is used for the item lookup only after
                // isHolderAttached(holder) passes.
                int position = holder.getAdapterPosition();
                if (isHolderAttached(holder)) {
                    if (getAdapter().getItems().get(position) instanceof MiniBannerModuleData) {
                        MiniBannerModuleData mData = (MiniBannerModuleData) getAdapter().getItems().get(position);
                        // Only data.get(0) is reported, so the list needs at least one entry. The
                        // reported position is the adapter position plus one, so adapter position
                        // 4 reports 5.
                        Pair pair = HomeActionUtils.parseActionPair(mData.data.get(0).actionType, mData.data.get(0).actionValue);
                        StatisticReporter.reportModuleItemExposure(mData.getTabId(), mData.getType(), mData.getId(), position + 1, NumberParser.parseLong((String) pair.first), NumberParser.parseLong((String) pair.second), 0L, "", "");
                    }
                }
            }
        }
    }
}
