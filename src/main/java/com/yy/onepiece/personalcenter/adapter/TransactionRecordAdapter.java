/*
 * Shows transaction records in a RecyclerView, with date header rows at positions given by
 * dateLabels. View type 1 means a header showing the label for that position, and type 0 means a
 * record row. onCreateViewHolder and onBindViewHolder switch on the same two values. A record row
 * shows amount, time and a name and status line, and a tap opens that transaction's detail page.
 */
package com.yy.onepiece.personalcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TransactionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TranRecordInfo> records;
    /**
     * Keys are positions in records that hold date headers instead of transactions.
     */
    private Map<Integer, String> dateLabels;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 交易记录
        if (viewType == 0) {
            return new TransactionRecordAdapter.TransactionRecordViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_transaction_record, parent, false));
        } else
            return new TransactionRecordDateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_transaction_record_date, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            TransactionRecordDateViewHolder viewHolder = (TransactionRecordDateViewHolder) holder;
            viewHolder.dateText.setText(dateLabels.get(position));
        } else {
            TransactionRecordViewHolder viewHolder = (TransactionRecordViewHolder) holder;
            TranRecordInfo info = records.get(position);
            viewHolder.valueText.setText(PriceUtils.formatSignedYuan(info.transaction));
            String dateTimeStr = DateFormatter.getDateFormat("").format(new Date(info.dealTime));
            viewHolder.dealTimeText.setText(dateTimeStr);
            // Official records show their text in the name field and hide the status line. Other
            // records show the customer's nickname and use the text as status. Visibility is set
            // in both branches because holders are recycled.
            if (info.official) {
                viewHolder.statusText.setVisibility(View.GONE);
                viewHolder.customerNameText.setText(info.text);
            } else {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(info.text);
                viewHolder.customerNameText.setText(info.customerInfo.nickname);
            }
            // The listener is replaced on every bind so a recycled holder opens the record it now
            // shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NavigationUtils.openTransactionDetail(holder.itemView.getContext(), info);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a header exactly when it is a key in dateLabels; every other position is a
        // record row.
        if (dateLabels.containsKey(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    public interface IAddTimeItemListener {
        void onAddTimeItem(ArrayList<TranRecordInfo> transactions);
    }

    public static class TransactionRecordViewHolder extends RecyclerView.ViewHolder {

        TextView dealTimeText;
        TextView valueText;
        TextView customerNameText;
        TextView statusText;

        public TransactionRecordViewHolder(View itemView) {
            super(itemView);
            customerNameText = itemView.findViewById(R.id.customer_name);
            dealTimeText = itemView.findViewById(2131296950);
            valueText = itemView.findViewById(2131298830);
            statusText = itemView.findViewById(2131299662);
        }
    }

    public static class TransactionRecordDateViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;


        public TransactionRecordDateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }
}
