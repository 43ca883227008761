/*
 * Binds a date header row by putting a TranDataBean's date text into a single TextView. The item
 * arrives as Object and is cast, so every entry routed to this binder must be a TranDataBean or
 * binding throws.
 */
package com.yy.onepiece.personalcenter.view.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.TranDataBean;

public class TransactionRecordDateViewHolder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindData((ViewHolder) holder, (TranDataBean) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_transaction_record_date, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull TranDataBean item) {
        holder.dateText.setText(item.getDateText());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding only changes the text.
            dateText = itemView.findViewById(R.id.tvDate);
        }
    }
}
