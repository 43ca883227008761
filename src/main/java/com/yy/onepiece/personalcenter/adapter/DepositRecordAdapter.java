/*
 * Shows a deposit history in a RecyclerView with date header rows among the records. addRecords
 * builds one list in which each header takes a placeholder DepositRecord slot, and dateLabels maps
 * those slot indexes to header text. getItemViewType marks a position as a header (1) exactly when
 * it is a key in dateLabels. Because header slots live in the records list, list positions and
 * label keys stay aligned without any offset arithmetic.
 */
package com.yy.onepiece.personalcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.DepositRecord;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DepositRecord> records = new ArrayList<>();
    /**
     * Keys are indexes into records, so they stay valid only while records is appended to and
     * never reordered.
     */
    private Map<Integer, String> dateLabels = new HashMap<>();
    private Context context;

    public DepositRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new DepositRecordAdapter.DepositRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_deposit_record, parent, false));
        } else {
            return new DepositRecordAdapter.DepositRecordDateHolder(LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.item_transaction_record_date, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            DepositRecordAdapter.DepositRecordDateHolder viewHolder = (DepositRecordAdapter.DepositRecordDateHolder)
                    holder;
            viewHolder.dateText.setText(dateLabels.get(position));
        } else {
            DepositRecordAdapter.DepositRecordHolder viewHolder = (DepositRecordAdapter.DepositRecordHolder) holder;
            final DepositRecord record = records.get(position);
            // The deal time is read as epoch milliseconds and formatted with the same pattern that
            // addRecords uses for header labels.
            viewHolder.dealTimeText.setText(DateFormatter.getDateFormat("").format(new Date(record.dealTime.longValue())));
            viewHolder.valueText.setText(PriceUtils.formatSignedYuan(record.transaction));
            // Text supplied by the server wins; otherwise a label is chosen from the transaction
            // type code.
            if (!TextUtils.isEmpty(record.typeText)) {
                viewHolder.statusText.setText(record.typeText);
            } else {
                viewHolder.statusText.setText(getTypeLabel(record.transactionType.intValue()));
            }
            // Positive amounts get one text-color pair and zero or negative amounts another. Both
            // branches set both colors, so recycled holders never keep a stale color.
            if (record.transaction > 0) {
                viewHolder.valueText.setTextColor(Color.parseColor("#FFFF6A3D"));
                viewHolder.statusText.setTextColor(Color.parseColor("#FF666666"));
            } else {
                viewHolder.valueText.setTextColor(Color.parseColor("#FF303030"));
                viewHolder.statusText.setTextColor(Color.parseColor("#FF999999"));
            }
            // Only channel-fee rows show the arrow and open the detail page. The other branch
            // clears both, because a holder reused from a channel-fee row would otherwise keep
            // them.
            if (record.isChannelFee()) {
                viewHolder.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_gray, 0);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        NavigationUtils.openDepositDetail(context, record);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                viewHolder.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Maps known deposit type codes to localized strings. Any other code gives an empty label.
     */
    private String getTypeLabel(int type) {
        if (type == OrderPortocol.DepositCodes.CODE_10.intValue()) {
            return context.getString(R.string.str_deposit_pay_success);
        } else if (type == OrderPortocol.DepositCodes.CODE_11.intValue()) {
            return context.getString(R.string.str_deposit_return);
        } else if (type == OrderPortocol.DepositCodes.CODE_12.intValue()) {
            return context.getString(R.string.str_deposit_return_fail);
        } else if (type == OrderPortocol.DepositCodes.CODE_13.intValue()) {
            return context.getString(R.string.str_deposit_deduct);
        } else if (type == OrderPortocol.DepositCodes.CODE_14.intValue()) {
            return context.getString(R.string.str_deposit_deduct_input);
        } else if (type == OrderPortocol.DepositCodes.CODE_160.intValue()) {
            return context.getString(R.string.str_deposit_channel);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        if (records == null) {
            return 0;
        }
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dateLabels.containsKey(position)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Walks the new records in order and, when one's formatted time has not been labeled yet, puts
     * a header placeholder before it at the current end of the list. For example, adding A and B
     * with the same label and then C with another label to an empty adapter gives: header at 0, A
     * at 1, B at 2, header at 3, C at 4. Label checks cover all earlier batches, so a label that
     * comes up again later gets no second header.
     */
    public void addRecords(List<DepositRecord> records) {
        for (int i = 0; i < records.size(); i++) {
            String time = DateFormatter.getDateFormat("").format(new Date(records.get(i).dealTime.longValue()));
            if (!this.dateLabels.containsValue(time)) {
                this.dateLabels.put(this.records.size(), time);
                this.records.add(new DepositRecord());
            }
            this.records.add(records.get(i));
        }
        notifyDataSetChanged();
    }

    public static class DepositRecordHolder extends RecyclerView.ViewHolder {

        TextView dealTimeText;
        TextView valueText;
        TextView statusText;

        private DepositRecordHolder(View itemView) {
            super(itemView);
            dealTimeText = itemView.findViewById(R.id.tv_date);
            valueText = itemView.findViewById(R.id.tv_value);
            statusText = itemView.findViewById(R.id.tv_status);
        }
    }

    public static class DepositRecordDateHolder extends RecyclerView.ViewHolder {

        TextView dateText;

        private DepositRecordDateHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
        }
    }
}
