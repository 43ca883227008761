/*
 * Shows the three-image module as a non-scrolling three-column grid nested inside the home list.
 * Each outer holder is itself a RecyclerView with its own MultiTypeAdapter and ItemImageVb.
 * bindImages trims the module's picture list to whole rows and hands it to that adapter.
 * reportExposure passes exposure reporting to each holder's ItemImageVb.
 */
package com.yy.onepiece.home.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.home.bean.CommonPicInfo;
import com.yy.onepiece.home.bean.ThreeImageMoudleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 3图模板
 */
public class ThreeImageVb extends TrackedViewBinder {
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindImages((ViewHolder) holder, (ThreeImageMoudleData) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row view is a bare RecyclerView built in code, full width and wrapping its content,
        // with no layout inflated.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        return new ViewHolder(recyclerView);
    }

    protected void bindImages(@NonNull ViewHolder holder, @NonNull ThreeImageMoudleData data) {
        // With fewer than three pictures nothing is bound, and the adapter keeps the items it held
        // before.
        if (data == null || data.data == null || data.data.size() < 3) {
            return;
        }
        // only whole rows of three are shown
        List itemList = new ArrayList();
        // The list is cut to the largest multiple of three: 8 pictures give 8 / 3 * 3 = 6, and 9
        // pictures are kept whole.
        if (data.data.size()%3>0){
            itemList.addAll(data.data.subList(0,data.data.size()/3*3));
        }else {
            itemList.addAll(data.data);
        }

        // The whole list is replaced, so the adapter is told that all of its data changed.
        holder.imageAdapter.setItems(itemList);
        holder.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void reportExposure() {
        if (getHolders().size() > 0) {
            for (ViewHolder holder : (java.util.List<ViewHolder>) getHolders()) {
                // Each holder has its own ItemImageVb, so exposure is reported once per
                // three-image row held by this binder.
                holder.itemImageVb.reportExposure();
            }
        }
    }

    /**
     * An inner class, so each holder holds a reference to its ThreeImageVb. Each holder builds its
     * own grid adapter and item binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView imageRecyclerView;
        MultiTypeAdapter imageAdapter;
        public ItemImageVb itemImageVb;
        public ViewHolder(View itemView) {
            super(itemView);
            this.imageRecyclerView = (RecyclerView) itemView;
            // Vertical scrolling is turned off so the inner grid does not scroll on its own inside
            // the outer list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(imageRecyclerView.getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            imageRecyclerView.setLayoutManager(gridLayoutManager);
            imageRecyclerView.setBackgroundColor(AppUtils.getAppContext().getResources().getColor(R.color.color_white));
            // Each image width is the screen width times 0.288, truncated: a 1080 px screen gives
            // 311 px.
            int widthItemImage = (int) (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) * 0.288F);
            imageAdapter = new MultiTypeAdapter();
            itemImageVb = new ItemImageVb(widthItemImage);
            imageAdapter.register(CommonPicInfo.class, itemImageVb);
            imageRecyclerView.setAdapter(imageAdapter);
        }
    }
}
