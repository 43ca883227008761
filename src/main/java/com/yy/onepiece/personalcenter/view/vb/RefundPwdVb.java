/*
 * Renders one digit cell of a password row from a CountFlag, briefly showing a typed digit before
 * masking it again. Each ViewHolder owns a main-thread Handler that holds the pending mask task
 * for its cell.
 */
package com.yy.onepiece.personalcenter.view.vb;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.CountFlag;

public class RefundPwdVb extends ItemViewBinder<CountFlag, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull CountFlag item) {
        bindData((ViewHolder) holder, item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_refund_pwd, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull ViewHolder holder, @NonNull CountFlag item) {
        // Holders are recycled, so any mask task left from an earlier binding is cancelled first.
        // Without this, the old task could overwrite the text of the item bound now.
        holder.handler.removeCallbacksAndMessages(null);
        // Only counts 0 to 9 are shown as digits. Values such as -1 or 10 get the masking text at
        // once.
        if (item.getCount() < 0 || item.getCount() > 9) {
            holder.pwdText.setText("");
        } else {
            if (item.isEnabled()) {
                // show the digit briefly, then mask it again
                holder.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.pwdText.setText("");
                    }
                }, 500);
                holder.pwdText.setText(item.getCount() + "");
            } else {
                holder.pwdText.setText("");
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ShapeTextView pwdText;

        /**
         * The Handler is bound to the main looper, so the delayed run touches the view on the UI
         * thread.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pwdText = itemView.findViewById(R.id.stvPwd);
        }
    }

}
