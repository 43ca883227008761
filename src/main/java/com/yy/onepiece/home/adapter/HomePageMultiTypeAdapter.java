/*
 * Home feed RecyclerView adapter that registers the title and loading-more binders, then the rest
 * through HomeModuleRegistry. Three loops pass lifecycle events (exposure reporting, visibility,
 * destroy) to each registered binder that is a TrackedViewBinder. An attach hook lets a span
 * lookup decide which items fill the whole row in a staggered grid.
 */
package com.yy.onepiece.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.home.module.HomeModuleRegistry;
import com.yy.onepiece.home.bean.LoadingMoreItem;
import com.yy.onepiece.home.bean.TitleModuleData;
import com.yy.onepiece.home.vb.LoadingMoreVb;
import com.yy.onepiece.home.vb.TitleVb;
import com.yy.onepiece.home.vb.TrackedViewBinder;

public class HomePageMultiTypeAdapter extends MultiTypeAdapter {

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public HomePageMultiTypeAdapter() {
        register(TitleModuleData.class, new TitleVb());
        register(LoadingMoreItem.class, new LoadingMoreVb());
        HomeModuleRegistry.registerAdapters(this);
    }

    /**
     * Asks each tracked binder to report exposure; other binders are skipped.
     */
    public void refreshBinders() {
        for (int i = 0; i < getTypePool().size(); i++) {
            ItemViewBinder itemViewBinder = getTypePool().getItemViewBinder(i);
            if (itemViewBinder instanceof TrackedViewBinder) {
                ((TrackedViewBinder) itemViewBinder).reportExposure();
            }
        }
    }


    public void setBindersActive(boolean visible) {
        for (int i = 0; i < getTypePool().size(); i++) {
            ItemViewBinder itemViewBinder = getTypePool().getItemViewBinder(i);
            if (itemViewBinder instanceof TrackedViewBinder) {
                ((TrackedViewBinder) itemViewBinder).onVisibilityChanged(visible);
            }
        }
    }

    /**
     * Stores only the lookup, which onViewAttachedToWindow reads.
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup, int spanCount) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid items are adjusted; items under other layout managers keep their
        // params.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
            //跨度不为1的条目占满整行
            int position = holder.getAdapterPosition();
            // An item takes one column only when the lookup returns 1. A null lookup or any other
            // span size makes it full width, for example a span of 2 for a title row.
            if (spanSizeLookup != null && spanSizeLookup.getSpanSize(position) == 1) {
                layoutParams.setFullSpan(false);
            } else {
                layoutParams.setFullSpan(true);
            }
        }
    }

    /**
     * Calls onDestroy on each tracked binder.
     */
    public void clearBinders() {
        for (int i = 0; i < getTypePool().size(); i++) {
            ItemViewBinder itemViewBinder = getTypePool().getItemViewBinder(i);
            if (itemViewBinder instanceof TrackedViewBinder) {
                ((TrackedViewBinder) itemViewBinder).onDestroy();
            }
        }
    }
}
