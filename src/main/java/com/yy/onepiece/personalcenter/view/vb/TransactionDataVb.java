/*
 * Binds one row made of two name and value pairs from a StringFieldsBuilder. The binder is
 * declared without a type argument, so onBindViewHolder casts the item, and an entry of any other
 * type would throw ClassCastException.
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
import com.yy.onepiece.personalcenter.bean.StringFieldsBuilder;

public class TransactionDataVb extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindData((ViewHolder) holder, (StringFieldsBuilder) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_transaction_data, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull StringFieldsBuilder item) {
        // Title and subtitle fill the first pair, content and footer the second.
        holder.nameOne.setText(item.getTitle());
        holder.valueOne.setText(item.getSubtitle());
        holder.nameTwo.setText(item.getContent());
        holder.valueTwo.setText(item.getFooter());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameOne;
        private TextView valueOne;
        private TextView nameTwo;
        private TextView valueTwo;


        /**
         * The four views are looked up once here and reused on every rebind of a recycled holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameOne = itemView.findViewById(R.id.tvOneName);
            valueOne = itemView.findViewById(R.id.tvOneValue);
            nameTwo = itemView.findViewById(R.id.tvTwoName);
            valueTwo = itemView.findViewById(R.id.tvTwoValue);
        }
    }
}
