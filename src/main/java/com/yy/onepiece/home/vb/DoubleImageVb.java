/*
 * Renders a module of pictures as a two-column, non-scrolling grid nested inside the outer list.
 * createViewHolder builds a bare RecyclerView, which ViewHolder fits with a two-span
 * GridLayoutManager and a MultiTypeAdapter. That adapter's only binder is one ItemImageVb per
 * holder. bindData trims the picture list to an even count and feeds it to the adapter.
 * reportExposure forwards to each holder's ItemImageVb, so exposure for the pictures is reported
 * there.
 */
package com.yy.onepiece.home.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.home.bean.CommonPicInfo;
import com.yy.onepiece.home.bean.DoubleImageMoudleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 双列图片
 */
public class DoubleImageVb extends TrackedViewBinder<DoubleImageMoudleData, DoubleImageVb.ViewHolder>{

    /***创建viewHolder的方法*/
    @Override
    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Built in code instead of inflated: full width, with a wrap-content height so the grid
        // grows with its rows.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(recyclerView);
    }

    /***item的数据绑定方法*/
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull DoubleImageMoudleData item) {
        // With fewer than two pictures a full row cannot be filled, so the holder is cleared.
        if (item == null ||item.data == null || item.data.size() < 2) {
            holder.adapter.setItems(new ArrayList<CommonPicInfo>());
            holder.adapter.notifyDataSetChanged();
            return;
        }
        List<CommonPicInfo> newImageSetInfo = new ArrayList<>();
        // 奇数张时去掉最后一张，保证两列对齐
        if (item.data.size() % 2 > 0) {
            // Integer division rounds down: with 5 pictures, 5 / 2 * 2 = 4, so subList(0, 4) keeps
            // the first four.
            newImageSetInfo.addAll(item.data.subList(0, item.data.size() / 2 * 2));
        } else {
            newImageSetInfo.addAll(item.data);
        }
        // The adapter gets a new list on each bind, so later changes to item.data show only after
        // the next bind.
        holder.adapter.setItems(newImageSetInfo);
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void reportExposure() {
        if (getHolders().size() > 0) {
            for (ViewHolder holder:getHolders()) {
                holder.itemVb.reportExposure();
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MultiTypeAdapter adapter;
        public ItemImageVb itemVb;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView)itemView;
            // Vertical scrolling is turned off so the two-column grid never scrolls by itself and
            // the outer list handles it.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(),2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setBackgroundColor(AppUtils.getAppContext().getResources().getColor(R.color.color_white));
            adapter = new MultiTypeAdapter();
            // Cell size is a fixed fraction of the screen width; on a 1080 px wide screen that is
            // (int)(1080 × 0.30133334) = 325 px.
            itemVb = new ItemImageVb((int)(ScreenUtils.getScreenWidth(com.yy.common.util.AppUtils.getAppContext())*0.30133334f));
            adapter.register(CommonPicInfo.class, itemVb);
            recyclerView.setAdapter(adapter);
        }
    }
}
