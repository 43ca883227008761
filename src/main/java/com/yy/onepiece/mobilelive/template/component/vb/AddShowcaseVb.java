/*
 * Binds product rows in a multi-select list where tapping a row's info area toggles that product's
 * sequence in one selection list shared by every row, capped by maxCount when it is positive.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder. bindHolder
 * fills the image, name, activity tag, sold and stock counts and price, then redraws the check
 * mark from selectedSeqs so a recycled row shows the state of the product it now holds. Callers
 * read the choice through getSelectedSeqs, which returns the field itself.
 */
package com.yy.onepiece.mobilelive.template.component.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.product.bean.ProductInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.PriceView;
import com.yy.common.util.FP;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddShowcaseVb extends ItemViewBinder<ProductInfo, AddShowcaseVb.AddShowcaseHolder> {

    /**
     * Holds productSeq values in tap order for all rows bound by this binder; because
     * getSelectedSeqs hands out this same list, entries a caller adds or removes show up as check
     * marks on the next bind.
     */
    List<String> selectedSeqs = new ArrayList<>();
    /**
     * Zero or less means no cap; with 3, tapping a fourth unselected row only shows a toast and
     * leaves the list unchanged.
     */
    private int maxCount = 0;
    /**
     * Set only through the two-argument constructor; when true every bound row has its image area
     * squeezed to a height of one pixel.
     */
    private boolean compact = false;

    @Override
    protected @NonNull
    AddShowcaseHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull AddShowcaseHolder holder, @NonNull ProductInfo item) {
        bindHolder(holder, item);
    }


    public AddShowcaseVb() {

    }

    public AddShowcaseVb(int maxCount, boolean compact) {
        super();
        this.maxCount = maxCount;
        this.compact = compact;
    }

    protected @NonNull
    AddShowcaseHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_add_showcase_product, viewGroup, false);
        return new AddShowcaseHolder(view);
    }

    protected void bindHolder(@NonNull final AddShowcaseHolder holder, @NonNull final ProductInfo product) {

        // FP.size covers a missing or empty pic list; only the first picture is ever loaded.
        if (FP.size(product.pic) > 0) {
            GlideUtils.getGlideRequests(holder.itemView.getContext()).asBitmap().load(product.pic.get(0)).
                    placeholder(R.drawable.ic_image_default).
                    into(holder.picView);
        } else {
            // Clearing cancels a load still pending for a recycled view, so an earlier product's
            // picture cannot arrive after the placeholder is set.
            GlideUtils.getGlideRequests(holder.itemView.getContext()).clear(holder.picView);
            holder.picView.setImageResource(R.drawable.ic_image_default);
        }

        if (this.compact) {
            holder.imageLayout.getLayoutParams().height = 1;
        }

        holder.nameView.setText(product.productName);

        // The tag shows only for the exact string "true"; any other value or a missing key hides
        // it, which a recycled row needs since it may still show the tag from its last product.
        if (product.extend.containsKey("ISACTIVITY")) {
            String value = product.extend.get("ISACTIVITY");
            if (value.equals("true")) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        // Defaults of "0" cover products whose extend map lacks either key.
        String stockCount = "0";
        String soldCount = "0";

        if (product.extend.containsKey("CANSALESTOCKCOUNT")) {
            stockCount = product.extend.get("CANSALESTOCKCOUNT");
        }
        if (product.extend.containsKey("SOLDSTOCKCOUNT")) {
            soldCount = product.extend.get("SOLDSTOCKCOUNT");
        }
        holder.infoView.setText("已售 : " + soldCount + "     库存 : " + stockCount);

        holder.priceView.setValueInCent(product.productPrice);

        // A new listener is set on each bind and captures this product, so a recycled row toggles
        // the product it currently shows.
        holder.infoLayout.setOnClickListener(v -> {
            if (selectedSeqs != null) {
                if (selectedSeqs.contains(product.productSeq)) {
                    selectedSeqs.remove(product.productSeq);
                    holder.setChecked(false);
                } else {
                    // The cap applies only when adding; removal is always allowed, so a full
                    // selection can shrink and grow again.
                    if (maxCount > 0 && selectedSeqs.size() >= maxCount) {
                        ToastUtil.show("最多只能选择" + maxCount + "个商品");
                        // The analytics hook also runs on this early return, so each click is
                        // tracked exactly once.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    selectedSeqs.add(product.productSeq);
                    holder.setChecked(true);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Needed because the holder may have been checked for a different product before
        // recycling.
        if (selectedSeqs != null) {
            if (selectedSeqs.contains(product.productSeq)) {
                holder.setChecked(true);
            } else {
                holder.setChecked(false);
            }
        }
    }

    public List<String> getSelectedSeqs() {
        return selectedSeqs;
    }

    static class AddShowcaseHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView infoView;
        PriceView priceView;
        ImageView picView;
        ImageView tagView;
        ImageView checkView;
        View infoLayout;
        View imageLayout;

        AddShowcaseHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_product_name);
            infoView = view.findViewById(R.id.tv_product_info);
            priceView = view.findViewById(R.id.pv_price);
            picView = view.findViewById(2131297889);
            tagView = view.findViewById(R.id.iv_tag);
            checkView = view.findViewById(R.id.iv_check);
            infoLayout = view.findViewById(R.id.ll_product_info);
            imageLayout = view.findViewById(R.id.fl_product_image);
        }

        public void setChecked(boolean checked) {
            checkView.setImageResource(checked ? R.drawable.ico_selected : R.drawable.ico_unselect);
        }
    }
}
