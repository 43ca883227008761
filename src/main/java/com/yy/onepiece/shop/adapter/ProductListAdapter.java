/*
 * Lists a shop's products in a RecyclerView. Each row binds a ProductRecord's first picture, name
 * and price, and tapping the row's click area opens the product detail page. Rows come from the
 * products list, which is read on every bind and count.
 */
package com.yy.onepiece.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.product.bean.ProductRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.PriceView;
import com.yy.common.util.FP;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so the adapter reports zero rows until it holds records.
     */
    private List<ProductRecord> products = new ArrayList<>();


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        PriceView priceView;
        View clickView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.priceview);
            clickView = itemView.findViewById(R.id.vclickview);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductRecord record = products.get(position);
        // With no pictures, the empty string still goes to Glide, so the load replaces whatever
        // image the recycled row showed. A failed load shows ic_image_default.
        String pic = "";
        // The size check guards the get(0) below.
        if(FP.size(record.pics) > 0){
            pic = record.pics.get(0);
        }
        GlideUtils.getGlideRequests(holder.itemView.getContext())
                .load(pic)
                .error(R.drawable.ic_image_default)
                .dontAnimate()
                .into(holder.imageView);
        holder.nameView.setText(record.productName);
        holder.priceView.setValueInCent(record.productPrice);
        // The listener captures this bind's record and is replaced on each rebind, so a recycled
        // row opens the product it currently shows. It passes the record's productSeq and skuSeq,
        // along with null and 2, to openProductDetailBasic.
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationUtils.openProductDetailBasic(holder.itemView.getContext(),record.productSeq,record.skuSeq,null,2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Kept as a guard so a null list yields zero rows instead of throwing.
        if(products == null){
            return 0;
        }
        return products.size();
    }
}
