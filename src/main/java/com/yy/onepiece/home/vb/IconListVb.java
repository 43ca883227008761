/*
 * Binds a module that pages action icons through a ViewPager. Each page is a grid RecyclerView of
 * IconItemVb cells, with radio-button dots and an optional background image or colour. bindModule
 * copies the module data into the holder's IconPagerAdapter, and refreshPages then normalises the
 * column count, works out the page count and trims the items. After that, buildIndicators sizes
 * the dots from the same trimmed values, so it must run after refreshPages. Each page measures its
 * grid after posting and resizes the pager and the background view. Page changes move the checked,
 * widened dot.
 */
package com.yy.onepiece.home.vb;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.common.mLog.MLog;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.NumberParser;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.bean.ActionIconsModuleData;
import com.yy.onepiece.home.bean.CommonPicInfo;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.RadiusStateDrawable;

import java.util.ArrayList;
import java.util.List;

public class IconListVb extends TrackedViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  @NonNull Object o) {
        bindModule((ViewHolder) holder, (ActionIconsModuleData) o);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_icon_list_module, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    protected void bindModule(@NonNull ViewHolder holder, @NonNull ActionIconsModuleData module) {
        // The background is cleared first, so a recycled holder with neither an image nor a colour
        // shows no stale background.
        holder.backgroundImage.setImageDrawable(null);
        holder.pagerAdapter.textColor = module.moduleFontColor;
        holder.pagerAdapter.items = module.data;
        holder.pagerAdapter.rowsNum = module.getRowsNum();
        holder.pagerAdapter.screenRows = module.getScreenRows();
        holder.pagerAdapter.refreshPages();
        // An empty module collapses the pager to height 0. When items are present, the pager
        // height is set instead by adjustHeight, after each page's grid is measured.
        if (holder.pagerAdapter.items == null || holder.pagerAdapter.items.size() == 0) { //当数据为空时隐藏图标部分
            ViewGroup.LayoutParams layoutParams = holder.pager.getLayoutParams();
            layoutParams.height = 0;
            holder.pager.setLayoutParams(layoutParams);
        }

        buildIndicators(holder, module);
        // The background image takes precedence over the colour. The colour is used only when no
        // image URL is given.
        if (!TextUtils.isEmpty(module.bodyBackgroundImage)) {
            GlideUtils.getGlideRequests(holder.itemView.getContext()).asBitmap().
                    load(module.bodyBackgroundImage).dontAnimate().
                    into(new CustomViewTarget<ImageView, Bitmap>(holder.backgroundImage) {
                        // The bitmap is set directly on the holder's view. The cleared and failed
                        // callbacks do nothing, so a failed load leaves the background empty, as
                        // cleared above.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.backgroundImage.setImageBitmap(resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable resource) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }
                    });
        } else if (!TextUtils.isEmpty(module.bodyBackgroundColor)) {
            holder.backgroundImage.setImageDrawable(new ColorDrawable(NumberParser.parseColorValue(module.bodyBackgroundColor)));
        }

    }

    /**
     * Rebuilds the dots from scratch on every bind. The dot count is the number of full pages of
     * screenRows × rowsNum icons, and dots appear only when there is more than one page.
     */
    private void buildIndicators(ViewHolder holder, @NonNull ActionIconsModuleData module) {
        holder.indicatorGroup.removeAllViews();
        // Both values are multiplied into the divisor below, so either one being 0 would divide by
        // zero.
        if (holder.pagerAdapter.screenRows == 0
                || holder.pagerAdapter.rowsNum == 0) { //防数据脏
            return;
        }
        // This uses the values refreshPages has already trimmed and normalised. For example, 16
        // items with 2 rows of 4 columns gives 2 dots.
        int indicateCount = holder.pagerAdapter.items.size()
                / (holder.pagerAdapter.screenRows * holder.pagerAdapter.rowsNum);
        if (indicateCount > 1) {
            holder.indicatorGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < indicateCount; i++) {
                final RadioButton radioButton = new RadioButton(holder.itemView.getContext());
                int width = SizeUtils.dpToPx(4.0F);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, width);
                // Each dot is 4dp square with a 4dp right margin. The selected dot is widened to
                // 8dp, both below and in onPageSelected.
                layoutParams.setMargins(0, 0, width, 0);
                radioButton.setLayoutParams(layoutParams);
                // The default radio button image is removed, so only the background drawable draws
                // the dot.
                radioButton.setButtonDrawable(null);
                // Custom colours are used only when both are set. Otherwise the default indicator
                // drawable is used.
                if (!TextUtils.isEmpty(module.sliderSelectedColor) && !TextUtils.isEmpty(module.sliderUnSelectedColor)) {
                    setIndicatorColor(module.sliderSelectedColor, module.sliderUnSelectedColor, radioButton, R.drawable.icon_list_indicator);
                } else {
                    radioButton.setBackgroundResource(R.drawable.icon_list_indicator);
                }
                holder.indicatorGroup.addView(radioButton);
            }

        } else {
            holder.indicatorGroup.setVisibility(View.GONE);
        }

        // The dot for the pager's current page is checked and widened, so a rebind keeps the
        // indicator in line with the page already shown.
        if (holder.indicatorGroup.getChildCount() > 0) {
            ((RadioButton) holder.indicatorGroup.getChildAt(holder.pager.getCurrentItem())).setChecked(true);
            RadioGroup.LayoutParams selectedParam = (RadioGroup.LayoutParams) holder.indicatorGroup.getChildAt(holder.pager.getCurrentItem()).getLayoutParams();
            selectedParam.width = SizeUtils.dpToPx(8.0F);
            holder.indicatorGroup.getChildAt(holder.pager.getCurrentItem()).setLayoutParams(selectedParam);
        }

    }

    @Override
    public void reportExposure() {
        // Iterates over a copy of the holder list rather than over getHolders() itself.
        List<ViewHolder> holders = new ArrayList<>();
        holders.addAll(getHolders());
        if (holders.size()>0) {
            for (ViewHolder holder:holders) {
                int itemPosition = holder.getAdapterPosition();
                if (isHolderAttached(holder)
                        && getAdapter().getItems().get(itemPosition) instanceof ActionIconsModuleData) {
                    ActionIconsModuleData module = (ActionIconsModuleData)getAdapter().getItems().get(itemPosition);
                    // Each attached module holder reports one exposure, with the 1-based index of
                    // its current page.
                    StatisticReporter.reportModuleItemExposure(module.getTabId(), module.getType(),
                            module.getId(),holder.pager.getCurrentItem() + 1, 0, 0, 0, "", "");
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder owns its own adapter, so modules in different rows never share page state.
         */
        IconPagerAdapter pagerAdapter = new IconPagerAdapter();
        public ViewPager pager;
        RadioGroup indicatorGroup;
        public ImageView backgroundImage;

        public ViewHolder(View itemView) {
            super(itemView);
            pager = itemView.findViewById(R.id.vp_icon);
            indicatorGroup = itemView.findViewById(R.id.rg_indicate);
            backgroundImage = itemView.findViewById(R.id.iv_banner);
            // The background view is handed to the adapter, so adjustHeight can resize it when a
            // page is laid out.
            pagerAdapter.backgroundView = backgroundImage;
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The guard skips updates when no dots exist, as for a single page, or when
                    // there are fewer dots than pages.
                    if (position < indicatorGroup.getChildCount()) {
                        // All dots are reset to unchecked and 4dp, then only the selected one is
                        // checked and widened to 8dp.
                        for (int indicatorIndex = 0; indicatorIndex < indicatorGroup.getChildCount(); indicatorIndex++) {
                            ((RadioButton) indicatorGroup.getChildAt(indicatorIndex)).setChecked(false);

                            RadioGroup.LayoutParams unselectedParam = (RadioGroup.LayoutParams) indicatorGroup.getChildAt(indicatorIndex).getLayoutParams();
                            unselectedParam.width = SizeUtils.dpToPx(4.0F);
                            indicatorGroup.getChildAt(indicatorIndex).setLayoutParams(unselectedParam);

                        }
                        ((RadioButton) indicatorGroup.getChildAt(position)).setChecked(true);
                        RadioGroup.LayoutParams selectedParam = (RadioGroup.LayoutParams) indicatorGroup.getChildAt(position).getLayoutParams();
                        selectedParam.width = SizeUtils.dpToPx(8.0F);
                        indicatorGroup.getChildAt(position).setLayoutParams(selectedParam);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Turns a flat icon list into pages. Each page holds up to screenRows rows of rowsNum columns
     * and is shown as a grid RecyclerView. The fields are set by bindModule, and refreshPages must
     * be called before the pager reads them.
     */
    class IconPagerAdapter extends PagerAdapter {
        List items = new ArrayList();
        int pageCount;
        private int rowsNum;
        private int screenRows;
        View backgroundView;
        String textColor = "";

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A null list becomes empty. The column count is forced to 4 unless it is exactly 5. With
         * screenRows at 0 there is a single page. Otherwise the page count is the number of full
         * pages, but at least 1 for a non-empty list. For example, 11 items with 2 rows and 4
         * columns gives 11 / 8 = 1 page.
         */
        public void refreshPages() {
            if (items == null) {
                items = new ArrayList();
            }
            rowsNum = rowsNum != 5 ? 4 : 5;
            if (screenRows == 0) {
                pageCount = 1;
            } else {
                pageCount = items.size() / (screenRows * rowsNum);
                if (items.size() != 0 && pageCount == 0) {
                    pageCount = 1;
                }
            }
            // The list is cut to a whole number of rows. For example, 11 items with 4 columns
            // keeps 11 / 4 × 4 = 8 items.
            items = items.subList(0, items.size() / rowsNum * rowsNum);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each page is built fresh as a RecyclerView with a grid of rowsNum columns. Its cells get
         * a position offset of page × rowsNum × screenRows, so reported positions continue from
         * earlier pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
            container.addView(recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), rowsNum));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(CommonPicInfo.class,new IconItemVb(rowsNum, textColor, position * rowsNum * screenRows));
            recyclerView.setAdapter(adapter);
            // A page takes one slice of screenRows × rowsNum items, and the last page runs to the
            // end of the list. With 16 items in 2 rows of 4, page 0 gets items 0 to 7 and page 1
            // gets items 8 to 15. When screenRows is 0, the single page holds every item.
            if (screenRows != 0) {
                int positionStart = position * (screenRows * rowsNum);
                if ((position + 1) * screenRows * rowsNum < items.size()) {
                    adapter.setItems(items.subList(positionStart, (position + 1) * (screenRows * rowsNum)));
                } else {
                    adapter.setItems(items.subList(position * (screenRows * rowsNum), items.size()));
                }
            } else {
                adapter.setItems(items);
            }

            adapter.notifyDataSetChanged();
            // The height is adjusted after posting, once the new page's adapter is set, so
            // measuring sees its bound cells.
            recyclerView.post(() -> adjustHeight(recyclerView, container));
            return recyclerView;
        }

        private void adjustHeight(RecyclerView recyclerView, ViewGroup container) {
            // measure(0, 0) passes UNSPECIFIED specs, so the grid reports its full content height.
            // The pager is then set to that height.
            recyclerView.measure(0, 0);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = recyclerView.getMeasuredHeight();
            container.setLayoutParams(layoutParams);
            if (backgroundView != null) {
                ViewGroup.LayoutParams backgroundParam = backgroundView.getLayoutParams();
                // The background height scales with screen width against a 750-unit design width,
                // using integer arithmetic. One row uses 196 units. More rows use rows × 164 + 24
                // units. For example, on a 1080px screen, one row gives 282px and two rows give
                // 1080 × 352 / 750 = 506px.
                if (screenRows == 1) {
                    backgroundParam.height = ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 196 / 750;
                } else if (screenRows > 0) {
                    backgroundParam.height = ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * (screenRows * (88 + 76) + 24) / 750;
                }
                backgroundView.setLayoutParams(backgroundParam);
            }
        }

        /**
         * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so the
         * pages pick up the new items from refreshPages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds a rounded 2dp background whose colour follows the checked state. If either colour
     * string fails to parse, the error is logged and the given drawable is used instead.
     */
    private void setIndicatorColor(String setColor, String unSelectedColor, View child, @DrawableRes int errorDrawable) {

        try {
            int selectedColor = Color.parseColor(setColor);
            int unSelectColorParse = Color.parseColor(unSelectedColor);
            // ColorStateList uses the first matching state set. Unchecked maps to the unselected
            // colour, and the empty set, last, matches every other state, so a checked dot gets
            // the selected colour.
            int[][] states = new int[2][];
            states[0] = new int[]{-android.R.attr.state_checked};
            states[1] = new int[]{};
            int[] colors = new int[]{unSelectColorParse, selectedColor};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            child.setBackground(new RadiusStateDrawable(colorStateList, SizeUtils.dpToPx(2.0F)));
        } catch (Throwable e) {
            MLog.logInfo("IconListVb","setColor:"+setColor+" unSelectedColor: "+unSelectedColor+" fail");
            child.setBackgroundResource(errorDrawable);
        }

    }
}
