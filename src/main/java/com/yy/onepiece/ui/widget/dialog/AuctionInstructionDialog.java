/*
 * Shows a fixed-size, centred, dimmed dialog whose text states an auction time-extension rule with
 * the given time inserted into it twice. The constructor sizes the window first and then inflates
 * the content. The single OK view dismisses the dialog and reports the click to Sensors Analytics.
 */
package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;

public class AuctionInstructionDialog extends Dialog {

    /**
     * The time string is inserted exactly as given, with no parsing or formatting, so callers pass
     * it already in display form.
     */
    public AuctionInstructionDialog(@NonNull Context context, String time) {
        super(context, R.style.Trasnsparent_FullDialog);
        setupWindow();
        showInstruction(time);
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dpToPx(getContext(), 280);
        lp.height = dpToPx(getContext(), 266);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.6f);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 266 dp
        // gives 731.5 + 0.5 = 732 px, and 280 dp gives 770 + 0.5, truncated to 770 px.
        return ((int) (dp * density + 0.5f));
    }

    private void showInstruction(String time) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_acution_instruction,
                null);
        setContentView(contentView);
        TextView word = findViewById(R.id.tip_word);
        // Both %s slots receive the same time value.
        word.setText(String.format("若商品截拍前%s内有人出价，截拍时间刷新%s", time, time));
        TextView okTip = findViewById(R.id.auction_ok);
        okTip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed first, so the analytics call records the click after the
                // dialog has closed.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
