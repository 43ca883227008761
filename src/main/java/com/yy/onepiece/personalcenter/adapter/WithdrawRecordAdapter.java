/*
 * Shows withdrawal records in a RecyclerView, grouped under date header rows. addRecords appends
 * incoming records to the shared records list. Before the first record of each new date it inserts
 * an empty placeholder entry and stores that index with its date string in dateHeaders.
 * getItemViewType uses dateHeaders to return type 1 for header rows and 0 for records, which picks
 * the layout in onCreateViewHolder and the binding branch in onBindViewHolder. Tapping a record
 * row opens its detail screen.
 */
package com.yy.onepiece.personalcenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.bean.WithDrawInfo;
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

public class WithdrawRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds both the header placeholders and the real records, so an adapter position indexes this
     * list directly.
     */
    List<WithDrawInfo> records = new ArrayList<>();
    /**
     * Maps a position in records to the formatted date shown on the header row at that position.
     */
    Map<Integer,String> dateHeaders = new HashMap<>();
    Context context;

    public WithdrawRecordAdapter(Context context){
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a record row and any other type a date header row; the types come from
        // getItemViewType.
        if (viewType == 0) {
            return new WithdrawRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, parent, false));
        }else{
            return new WithdrawRecordDateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_record_date, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows take their text from dateHeaders, so the placeholder stored at that position
        // is never read.
        if (getItemViewType(position) == 1){
            ((WithdrawRecordDateViewHolder)holder).dateText.setText(dateHeaders.get(position));
        }else{
            ((WithdrawRecordViewHolder)holder).dateView.setText(DateFormatter.getDateFormat("").format(new Date(records.get(position).dealTime)));
            ((WithdrawRecordViewHolder)holder).valueText.setText("" + PriceUtils.formatYuan(records.get(position).withdrawReal) + "");
            ((WithdrawRecordViewHolder)holder).statusText.setText(getStatusText(records.get(position).withdrawStatus));
            ((WithdrawRecordViewHolder)holder).feeText.setText("" + PriceUtils.formatYuan(records.get(position).withdrawFee) + "");
            ((WithdrawRecordViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click opens whatever
                    // record sat at that index at bind time.
                    NavigationUtils.openWithdrawDetail(WithdrawRecordAdapter.this.context,records.get(position));
                    // Reports the click to the Sensors Data analytics SDK.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Only statuses 200 and 500 set the status colour; for any other status the text keeps
            // whatever colour it already has.
            if (records.get(position).withdrawStatus == 200){
                ((WithdrawRecordViewHolder)holder).statusText.setTextColor(Color.parseColor("#FF43B66F"));
            }else if (records.get(position).withdrawStatus == 500){
                ((WithdrawRecordViewHolder)holder).statusText.setTextColor(Color.parseColor("#FFE0533F"));
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes header placeholders as well as records, since both are stored in
        // records.
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dateHeaders.containsKey(position))
            return 1;
        return 0;
    }

    /**
     * Dates are compared as formatted strings, so a header is added only the first time a date
     * string appears in any batch. Example: on an empty adapter, two records on the same day give
     * dateHeaders {0: that day} and records [placeholder, first, second], which is three rows. A
     * later record whose date was already seen gets no new header and simply follows the last row.
     */
    public void addRecords(List<WithDrawInfo> withDrawInfos){

        for( int i=0; i<withDrawInfos.size(); i++){
            String date = DateFormatter.getDateFormat("").format(new Date(withDrawInfos.get(i).dealTime));
            // the first record of a new date is preceded by a placeholder row for the date header
            if (!dateHeaders.containsValue(date)) {
                dateHeaders.put(records.size(), date);
                records.add(new WithDrawInfo());
            }
            records.add(withDrawInfos.get(i));
        }
        // Refreshes every row instead of reporting only the appended range.
        notifyDataSetChanged();
    }

    /**
     * Maps status codes to labels in three groups: 100 or 150, then 200, then any other value.
     */
    private String getStatusText(int status){
        if (status == 100 || status == 150){
            return "";
        }else if(status == 200){
            return "";
        }else{
            return "";
        }
    }

    /**
     * Holds the record row's four text views, looked up once when the row is created.
     */
    public static class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView valueText;
        TextView statusText;
        TextView feeText;

        public WithdrawRecordViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.tv_home_tab_item_name);
            valueText = view.findViewById(R.id.tv_withdraw_value);
            statusText = view.findViewById(R.id.tv_withdraw_status);
            feeText = view.findViewById(R.id.tv_withdraw_fee);
        }
    }

    /**
     * Holds the single text view of a date header row.
     */
    public static class WithdrawRecordDateViewHolder extends RecyclerView.ViewHolder{
        TextView dateText;
        public WithdrawRecordDateViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.tv_header_date);
        }
    }
}
