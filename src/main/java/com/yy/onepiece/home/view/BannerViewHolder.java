/*
 * Shows a banner carousel with a dot indicator inside a RecyclerView row. The constructor wires a
 * ViewPager to one adapter and starts a timer that reposts itself and moves one page forward each
 * time. Both bind methods give the adapter its module and item list and set it on the pager again.
 * They then call setupIndicator, which builds one dot per item and keeps the checked dot in step
 * with the selected page.
 */
package com.yy.onepiece.home.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.home.adapter.BannerViewPagerAdapter;
import com.yy.onepiece.home.bean.BannerData;
import com.yy.onepiece.home.bean.BannerModuleData;
import com.yy.onepiece.home.bean.CommonPicInfo;
import com.yy.onepiece.home.bean.MiniBannerModuleData;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    Context context;
    public ViewPager viewPager;
    RadioGroup indicatorGroup;
    /**
     * One adapter instance is reused for every bind; its data is replaced rather than a new
     * adapter being made.
     */
    BannerViewPagerAdapter adapter;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        viewPager = (ViewPager) itemView.findViewById(R.id.banner_viewpager);
        indicatorGroup = (RadioGroup)itemView.findViewById(R.id.views_indicators);
        adapter = new BannerViewPagerAdapter(context);
        viewPager.setAdapter(adapter);
        // Auto-advance the banner every 3 seconds
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting before advancing keeps the loop running; the page index only grows, so
                // the indicator maps it back onto an item with a modulo.
                viewPager.postDelayed(this, 3000);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }, 3000);
    }

    public void bindMiniBanner(MiniBannerModuleData morningTalkBean) {
        List<BannerData> bannerDatas = new ArrayList<>();
        // Each CommonPicInfo is copied field by field into the BannerData shape the adapter takes;
        // its type field goes through NumberParser.toInt before being stored.
        for(CommonPicInfo commonPicInfo : morningTalkBean.data){
            BannerData data = new BannerData();
            data.setActionType(commonPicInfo.actionType);
            data.setActionValue(commonPicInfo.actionValue);
            data.setId(commonPicInfo.id);
            data.setName(commonPicInfo.name);
            data.setThumb(commonPicInfo.thumb);
            data.setType(NumberParser.toInt(commonPicInfo.type));
            bannerDatas.add(data);
        }
        adapter.setBannerData(morningTalkBean, bannerDatas);
        // Setting the adapter again makes the ViewPager rebuild its pages from the new data.
        viewPager.setAdapter(adapter);
        setupIndicator(indicatorGroup, viewPager, morningTalkBean.data);
    }

    public void bindBanner(BannerModuleData morningTalkBean) {
        // The unchecked cast assumes the module's data list holds BannerData items.
        adapter.setBannerData(morningTalkBean, (List<BannerData>) morningTalkBean.data);
        viewPager.setAdapter(adapter);
        setupIndicator(indicatorGroup, viewPager, morningTalkBean.data);
    }

    void setupIndicator(final RadioGroup indicatorGroup, final ViewPager viewPager, final List dataList) {
        // With zero or one item no dots are built, any existing dots are left in place, and no
        // listener is added.
        if (dataList.size() <= 1) {
            return;
        }
        // Converts 4.5dp to pixels, truncated; at density 2.0 this is 9px, used for dot width,
        // height and right gap.
        final int dimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, context.getResources().getDisplayMetrics());
        indicatorGroup.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            // Disabled so taps cannot change the checked dot; only page changes do.
            radioButton.setEnabled(false);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dimen, dimen);
            params.setMargins(0, 0, dimen, 0);
            radioButton.setLayoutParams(params);
            radioButton.setButtonDrawable(null);
            radioButton.setBackgroundResource(R.drawable.indicator_item_new_seletor);
            indicatorGroup.addView(radioButton);
        }
        ((RadioButton) indicatorGroup.getChildAt(viewPager.getCurrentItem() % dataList.size())).setChecked(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                int position = i % dataList.size();
                // getChildAt returns null for a position with no child, and the instanceof test
                // skips that case as well as any child that is not a RadioButton.
                if (indicatorGroup.getChildAt(position) instanceof RadioButton) {
                    ((RadioButton) indicatorGroup.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
}
