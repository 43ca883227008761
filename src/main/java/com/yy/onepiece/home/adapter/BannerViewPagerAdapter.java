/*
 * Pager adapter for a home banner carousel that appears endless. With two or more banners the
 * count is Integer.MAX_VALUE, and each page position wraps onto the list by modulo. setBannerData
 * supplies the list and its module. A page click first reports a statistic, then runs the banner's
 * action through HomeActionUtils.
 */
package com.yy.onepiece.home.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.BannerData;
import com.yy.onepiece.home.bean.ModuleData;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.watchlive.component.util.SvgaUtils;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    private ModuleData moduleData;
    private List<BannerData> bannerList;
    private Context context;

    public BannerViewPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A single banner gives one page, so the user cannot swipe. Two or more report
     * Integer.MAX_VALUE, so the pager never reaches an end.
     */
    @Override
    public int getCount() {
        if (bannerList == null || bannerList.size() == 0) return 0;
        else if (bannerList.size() == 1) return 1;
        else return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps the pager position: with 3 banners, position 7 reads index 7 % 3 = 1.
        final BannerData data = bannerList.get(position % bannerList.size());
        // The click report receives this raw pager position, not the wrapped index.
        final int p = position;
        View itemView = View.inflate(context, R.layout.item_banner_base, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(params);
        ImageView imageView = itemView.findViewById(R.id.bannerImage);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        container.addView(itemView);
        GlideUtils.getGlideRequests(context)
                .load(data.getThumb())
                .placeholder(R.drawable.pic_default_big)
                .dontAnimate()
                .into(imageView);

        SVGAImageView ivLivingTag = itemView.findViewById(R.id.ivLivingBanner);
        SvgaUtils.loadAssets(ivLivingTag, "home_living_tag.svga");
        itemView.setOnClickListener(v -> {
            onBannerClick(data, p, v);
        });


        // The living tag stays only when getLive() is Boolean true; null or false hides it.
        if (data.getLive() == null || data.getLive() != true) {
            itemView.findViewById(R.id.living_tag).setVisibility(View.GONE);
        }
        return itemView;
    }

    @SensorsDataInstrumented
    private void onBannerClick(BannerData data, int p, View v) {
        // The report runs first and reads moduleData, which only setBannerData sets, so banner
        // data must be set before any click.
        reportBannerClick(p, data, HomeActionUtils.parseActionPair(data.getActionType(), data.getActionValue()));
        HomeActionUtils.executeActionSimple(context, data.getActionType(), data.getActionValue(), data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    protected void reportBannerClick(int position, BannerData data, Pair<String, String> actionPair) {
        StatisticReporter.reportModuleItemClick(moduleData.getTabId(),
                moduleData.getType(),
                moduleData.getId(),
                position,
                NumberParser.toLong(actionPair.first),
                NumberParser.toLong(actionPair.second),
                0, "",
                "",
                data.getActionValue(),
                data.getActionType()
        );
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so new banner data
     * also reaches pages already created.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setBannerData(ModuleData moduleData, List<BannerData> data) {
        bannerList = data;
        this.moduleData = moduleData;
        notifyDataSetChanged();
    }
}
