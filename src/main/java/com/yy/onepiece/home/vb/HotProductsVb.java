/*
 * Shows a module's products as a horizontally scrolling strip nested inside the outer list.
 * createViewHolder builds a fixed-height RecyclerView. The ViewHolder gives it a horizontal
 * LinearLayoutManager, edge spacing, and a MultiTypeAdapter that renders ProductInfo through its
 * own HotItemProductsVb. bindData hands the module's data list to that adapter. reportExposure
 * delegates to each holder's HotItemProductsVb.
 */
package com.yy.onepiece.home.vb;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.home.bean.HotProductModuleData;
import com.yy.onepiece.home.bean.ProductInfo;

public class HotProductsVb extends TrackedViewBinder<HotProductModuleData, HotProductsVb.ViewHolder>{

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull HotProductModuleData item) {
        holder.adapter.setItems(item.data);
        // notifyDataSetChanged rebinds every card, since the whole list may have changed.
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Strip height is fixed at 176 dp with an 11 dp bottom margin, so the strip's size does
        // not depend on its cards.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                SizeUtils.dpToPx(176));
        layoutParams.bottomMargin= SizeUtils.dpToPx(11);
        recyclerView.setLayoutParams(layoutParams);
        return new ViewHolder(recyclerView);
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
        /**
         * Each holder creates its own HotItemProductsVb, registered only with this strip's
         * adapter, and reportExposure above reaches the cards through it.
         */
        public HotItemProductsVb itemVb;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView)itemView;
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The first card gets 10 dp on its left and each later card 5 dp; the last
                    // card also gets 10 dp on its right. With three cards the left offsets are 10,
                    // 5 and 5, and only the third gets the right offset, while a single card gets
                    // 10 dp on both sides.
                    int position = parent.getChildAdapterPosition(view); // item position
                    if (position == 0) {
                        outRect.left = SizeUtils.dpToPx(10);
                    } else
                        outRect.left = SizeUtils.dpToPx(5);
                    if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = SizeUtils.dpToPx(10);
                    }
                }
            });
            adapter = new MultiTypeAdapter();
            itemVb = new HotItemProductsVb();
            adapter.register(ProductInfo.class, itemVb);
            recyclerView.setAdapter(adapter);
        }
    }
}
