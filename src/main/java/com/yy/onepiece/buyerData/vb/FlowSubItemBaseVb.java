/*
 * Binds a FlowSubItemInfo to a list cell: the value and label text come from the item's getters,
 * and the sign of average picks which trend marker shows. The base class handles binding and the
 * holder's view lookups. The layout comes from createViewHolder, which returns null here, so a
 * subclass has to override it to inflate a layout.
 */
package com.yy.onepiece.buyerData.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.buyerData.bean.FlowSubItemInfo;

public class FlowSubItemBaseVb extends ItemViewBinder<FlowSubItemInfo, FlowSubItemBaseVb.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FlowSubItemInfo item) {
        holder.valueView.setText(item.getValue());
        holder.nameView.setText(item.getName());
        // Zero counts as rising: the rise marker shows when average >= 0 and the descend marker
        // only when it is negative, so exactly one of the two is visible.
        holder.riseView.setVisibility(item.average < 0 ? View.GONE : View.VISIBLE);
        holder.descendView.setVisibility(item.average < 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * Subclasses inflate their own layout here.
     */
    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView valueView;
        private TextView nameView;
        private ShapeTextView riseView;
        private ShapeTextView descendView;

        /**
         * The inflated layout must contain all four ids. The constructor is package-private, so
         * holders are created only within this package.
         */
        ViewHolder(@NonNull View view) {
            super(view);
            valueView = view.findViewById(R.id.tvSubItemValue);
            nameView = view.findViewById(R.id.tvSubItemName);
            riseView = view.findViewById(R.id.stvAverageRise);
            descendView = view.findViewById(R.id.stvAverageDescend);
        }
    }
}
