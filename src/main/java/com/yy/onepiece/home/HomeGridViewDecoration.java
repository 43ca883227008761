/*
 * Computes the spacing around each cell of the two-column home feed grid. getItemOffsets asks the
 * span lookup for each item's span size and column. Full-width cells and the listed holder types
 * get no offset, and single-span cells get edge padding and half-gutters. Some section types then
 * have their top or bottom reset from the neighbouring adapter items, which getItemAt reads from
 * the MultiTypeAdapter. onDraw draws nothing, so the decoration only adds space.
 */
package com.yy.onepiece.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.home.bean.OfficialLiveInfo;
import com.yy.onepiece.home.bean.TitleModuleData;
import com.yy.onepiece.home.vb.AuctionSlideProductVb;
import com.yy.onepiece.home.vb.FollowLiveAnchorVb;
import com.yy.onepiece.home.vb.HotProductsVb;
import com.yy.onepiece.home.vb.LiveRoomVb;
import com.yy.onepiece.home.vb.NewSlideProductVb;
import com.yy.onepiece.home.vb.OfficialLiveVb;
import com.yy.onepiece.home.vb.OftenLookOverVb;
import com.yy.onepiece.home.vb.SlideLiveRoomVB;
import com.yy.onepiece.home.vb.StaggeredGridBaseVb;

public class HomeGridViewDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int edgeSpacing;
    private int columnSpacing;
    /**
     * Fixed at two and passed to getSpanIndex, so it must match the grid's real span count or the
     * edge columns are chosen wrongly.
     */
    private int spanCount = 2;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;


    public HomeGridViewDecoration(Context context, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        verticalSpacing = SizeUtils.dpToPx(10f);
        columnSpacing = SizeUtils.dpToPx(9f);
        edgeSpacing = SizeUtils.dpToPx(10f);
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanSize = spanSizeLookup.getSpanSize(itemPosition);
        int spanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
        // This is the item just before the first cell of this row. For example, item 7 in column 1
        // gives 7 - 1 - 1 = 5, the item before the row that starts at 6.
        int topPosition = itemPosition - 1 - spanIndex;
        // getItemAt returns null for an out-of-range position or a non-MultiTypeAdapter, and null
        // fails instanceof, so top is false there.
        boolean top = getItemAt(parent, topPosition) instanceof TitleModuleData;

        if (spanSize != 1
                || holder instanceof StaggeredGridBaseVb.ViewHolder
                || holder instanceof FollowLiveAnchorVb.ViewHolder
                || holder instanceof OftenLookOverVb.ViewHolder
                || holder instanceof LiveRoomVb.ViewHolder) {
            // Full-width cells and these holder types get no spacing from this branch.
            outRect.set(0, 0, 0, 0);
        } else {
            if (spanIndex == 0) {
                // Integer division halves the gutter and rounds down, so two adjacent columns
                // share columnSpacing, or one pixel less when it is odd.
                outRect.set(edgeSpacing, 0, columnSpacing / 2, verticalSpacing);
            } else if (spanIndex == spanCount - 1) {
                outRect.set(columnSpacing / 2, 0, edgeSpacing, verticalSpacing);
            } else {
                outRect.set(columnSpacing / 2, 0, columnSpacing / 2, verticalSpacing);
            }
            // A row that follows a wider block gets a top gap, unless that block is a section
            // title.
            if (spanSizeLookup.getSpanSize(topPosition) != 1 && !top) {
                outRect.top = verticalSpacing;
            }
        }
        //热门商品区域 == 新商品区域的间距
        if (holder instanceof HotProductsVb.ViewHolder ||
                holder instanceof SlideLiveRoomVB.SlideLiveRoomVH ||
                holder instanceof AuctionSlideProductVb.ViewHolder ||
                holder instanceof NewSlideProductVb.ViewHolder ||
                holder instanceof OfficialLiveVb.ViewHolder) {
            // Applies after both branches above, so for these section types a full-width cell also
            // gets a top gap, and a cell directly under a title gets none.
            if (top) {
                outRect.top = 0;
            } else {
                outRect.top = verticalSpacing;
            }
        }

        //官方直播的底部间距
        if (holder instanceof OfficialLiveVb.ViewHolder) {
            int bottomPosition = itemPosition + 1;
            // Stacked official live entries sit flush, and only the last one before a different
            // item gets the bottom gap.
            if (getItemAt(parent, bottomPosition) instanceof OfficialLiveInfo) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = verticalSpacing;
            }
        }

    }

    @Nullable
    private Object getItemAt(RecyclerView parent, int position) {
        // Only a MultiTypeAdapter's item list is consulted, and negative or past-the-end positions
        // give null rather than throwing.
        if (parent.getAdapter() instanceof MultiTypeAdapter) {
            MultiTypeAdapter adapter = (MultiTypeAdapter) parent.getAdapter();
            int curSize = adapter.getItems().size();
            if (curSize > position && position >= 0) {
                return adapter.getItems().get(position);
            }
        }
        return null;
    }

}
