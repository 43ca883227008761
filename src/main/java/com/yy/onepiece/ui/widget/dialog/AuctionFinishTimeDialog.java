package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Lets the seller pick how long after its start an auction closes: 30 s, 60 s, 2, 3, 5 or 10 minutes. A tap
 * hands the duration in seconds to the callback and closes the dialog.
 */
public class AuctionFinishTimeDialog extends Dialog {

    private static final long[] TIMES = {30L, 60L, 120L, 180L, 300L, 600L};
    private static final String[] LABELS = {"开始后30秒", "开始后60秒", "开始后2分钟", "开始后3分钟", "开始后5分钟", "开始后10分钟"};

    public interface IOnClick {
        void onClickTime(long time);
    }

    public AuctionFinishTimeDialog(@NonNull Context context, final IOnClick callback) {
        super(context);
        setCanceledOnTouchOutside(true);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TIMES.length; i++) {
            final long time = TIMES[i];
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                dismiss();
                if (callback != null) {
                    callback.onClickTime(time);
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }
}
