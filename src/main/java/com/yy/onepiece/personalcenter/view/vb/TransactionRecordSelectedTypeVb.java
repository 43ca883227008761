/*
 * Renders one selectable transaction-type chip and reports taps to an IItemClickListener. bindData
 * stores the bound item on the holder and styles the chip by its selected flag. The click listener
 * set once in the ViewHolder constructor reads that stored item, so a tap always reports whatever
 * the recycled holder currently shows.
 */
package com.yy.onepiece.personalcenter.view.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.view.TransactionRecordSelectedType;

public class TransactionRecordSelectedTypeVb extends ItemViewBinder {

    /**
     * May be null. Clicks then only reach the SensorsData tracking call.
     */
    private IItemClickListener itemClickListener;

    public TransactionRecordSelectedTypeVb(IItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindData((ViewHolder) holder, (TransactionRecordSelectedType) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_transaction_record_selected_type, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull TransactionRecordSelectedType item) {
        // This must be stored on every bind, because the listener set in the constructor reads
        // holder.item at click time rather than capturing an item.
        holder.item = item;
        // Selected and unselected chips use separate background and text color resources, and both
        // are set on every bind so recycled holders never keep the previous item's style.
        holder.typeText.setBackgroundResource(item.isSelected() ? R.drawable.bg_tran : R.drawable.bg_tran_gray);
        holder.typeText.setTextColor(item.isSelected() ? ContextCompat.getColor(holder.itemView.getContext(), R.color.color_tran_text) : ContextCompat.getColor(holder.itemView.getContext(), R.color.color_303030));
        holder.typeText.setText(item.getType().getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ShapeTextView typeText;

        public TransactionRecordSelectedType item; // NOSONAR

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            typeText = itemView.findViewById(R.id.stvSelectedType);
            // Created once per holder, which avoids a new listener on each bind. It relies on item
            // being kept current by bindData.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface IItemClickListener {
        void onItemClick(TransactionRecordSelectedType selectedType);
    }
}
