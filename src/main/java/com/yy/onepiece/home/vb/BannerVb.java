/*
 * Builds and binds the full-width banner row of the home list and reports exposure of the banner
 * page currently shown. onCreateViewHolder inflates a row whose height is tied to the screen
 * width. onBindViewHolder passes each BannerModuleData to BannerViewHolder.bindBanner.
 * reportExposure walks the holders kept by TrackedViewBinder, looks up each attached holder's
 * adapter item and reports the page that holder's pager is showing.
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
import com.yy.onepiece.home.bean.BannerModuleData;
import com.yy.onepiece.home.view.BannerViewHolder;
import com.yy.onepiece.statistic.StatisticReporter;

/**
 * banner模板
 */
public class BannerVb extends TrackedViewBinder {

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindBanner((BannerViewHolder) holder, (BannerModuleData) item);
    }

    @NonNull
    protected BannerViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater parameter is not used here: the layout is inflated from the parent's
        // context, with attachToRoot false so the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_module, parent, false);
        // Row height is the screen width times the constant, truncated by the int cast: on a 1080
        // px wide screen, 1080 × 0.36158192 ≈ 390.5, which gives 390 px.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.36158192F));
        view.setLayoutParams(params);
        return new BannerViewHolder(view, view.getContext());
    }

    protected void bindBanner(@NonNull BannerViewHolder holder, @NonNull BannerModuleData data) {
        holder.bindBanner(data);
    }

    @Override
    public void reportExposure() {
        for (BannerViewHolder holder: (java.util.List<BannerViewHolder>) getHolders()){
            int position = holder.getAdapterPosition();
            if (isHolderAttached(holder)) {
                if (getAdapter().getItems().get(position) instanceof BannerModuleData) {
                    BannerModuleData mData = (BannerModuleData) getAdapter().getItems().get(position);
                    // The modulo maps the pager's current item onto the data list, so mData.data
                    // must be non-empty, since a modulo by zero throws ArithmeticException. For
                    // example, current item 7 with 3 entries gives index 1, which is reported as
                    // position 2.
                    int index = holder.viewPager.getCurrentItem()% mData.data.size();
                    Pair pair = HomeActionUtils.parseActionPair(mData.data.get(index).getActionType(), mData.data.get(index).getActionValue());
                    StatisticReporter.reportModuleItemExposure(mData.getTabId(), mData.getType(), mData.getId(), index + 1, NumberParser.parseLong((String) pair.first), NumberParser.parseLong((String) pair.second), 0L, "", "");
                }
            }
        }
    }
}
