/*
 * Binds one transaction record row: signed amount, formatted deal time, counterpart name and an
 * optional description. Official records show their text as the name and hide the description.
 * Other records show the customer's nickname as the name, with the text below it. Tapping a row
 * opens the transaction detail for that record.
 */
package com.yy.onepiece.personalcenter.view.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.TranRecordItem;
import com.yy.onepiece.utils.NavigationUtils;

import java.text.DateFormat;
import java.util.Date;

public class TransactionRecordViewHolder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindData((ViewHolder) holder, (TranRecordItem) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_transaction_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull TranRecordItem item) {
        TranRecordInfo record = item.getTranRecord();
        // A record-less item returns before any view or click listener is set for this binding.
        if (record == null) return;
        // PriceUtils.formatSignedYuan formats the raw transaction value with its sign.
        holder.amountText.setText(PriceUtils.formatSignedYuan(record.transaction));
        DateFormat dateFormat = DateFormatter.getDateFormat("");
        // dealTime goes straight into new Date(long), so it is read as milliseconds since the
        // epoch.
        holder.timeText.setText(dateFormat.format(new Date(record.dealTime)));
        // Visibility is set in both branches because holders are recycled. A row bound as official
        // would otherwise keep its description hidden for a later non-official record.
        if (record.official) {
            holder.descText.setVisibility(View.GONE);
            holder.nameText.setText(record.text);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(record.text);
            holder.nameText.setText(record.customerInfo.nickname);
        }

        // The listener is replaced on each bind and captures this record, so a recycled row opens
        // the detail of the record it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NavigationUtils.openTransactionDetail(holder.itemView.getContext(), record);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView descText;
        TextView timeText;
        TextView amountText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.customer_name);
            timeText = itemView.findViewById(R.id.amount_time);
            amountText = itemView.findViewById(R.id.amount);
            descText = itemView.findViewById(R.id.desc_type);
        }
    }
}
