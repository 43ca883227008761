/*
 * Item binder that shows each String item as a centered grey text row, 40 dp high, built entirely
 * in code. It serves as the tip row under the assistant list. The framework hooks delegate to
 * createViewHolder, which builds the TextView, and to bindText, which sets its text.
 */
package com.yy.onepiece.assistant;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.util.SizeUtils;

/**
 * <p> 底部提示View </p>
 *
 */
public class AssistantListEndTIpVb extends ItemViewBinder<String, AssistantListEndTIpVb.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater,parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String info) {
        bindText(holder,info);

    }

    /**
     * The holder has no view fields, because itemView is itself the TextView.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No XML layout is used. The row fills the parent's width, and its height is 40 dp
        // converted to pixels. setTextSize with a plain number is in sp.
        TextView view = new TextView(inflater.getContext());
        AssistantListEndTIpVb.ViewHolder holder = new ViewHolder(view);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(40.0F)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#a6a6a6"));
        view.setBackgroundColor(Color.parseColor("#f2f4f5"));
        return holder;

    }

    protected void bindText(@NonNull ViewHolder holder, @NonNull String text) {
        // The cast relies on createViewHolder having made itemView a TextView.
        TextView  view = (TextView) holder.itemView;
        view.setText(text);
    }
 }
