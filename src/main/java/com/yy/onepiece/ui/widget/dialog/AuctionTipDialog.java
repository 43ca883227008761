/*
 * Shows a centred, dimmed tip dialog 280 dp wide whose height follows its content. It closes on a
 * tap outside or on its close image. The constructor configures the window before inflating the
 * layout, and the close click dismisses the dialog and then reports the click to Sensors
 * Analytics.
 */
package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;

public class AuctionTipDialog extends Dialog {

    public AuctionTipDialog(@NonNull Context context) {
        super(context, R.style.Trasnsparent_FullDialog);
        setupWindow();
        initContent();
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dpToPx(getContext(), 280);
        // Only the width is fixed here; the height is left to the inflated layout.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setGravity(Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 0.6 sets how strongly the content behind is darkened; the FLAG_DIM_BEHIND flag above is
        // what turns the dimming on.
        window.setDimAmount(0.6f);
    }

    /**
     * Same rounding as AuctionInstructionDialog: at density 3, 280 dp is 840 + 0.5, truncated to
     * 840 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return ((int) (dp * density + 0.5f));
    }

    private void initContent() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_acution_tip,
                null);
        setContentView(contentView);
        ImageView closeTip = findViewById(R.id.aution_dialog_close);
        closeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
