/*
 * A centered, dimmed dialog showing print progress for the connected printer. It reads the device
 * name once when built and switches between a printing layout and a success layout through
 * setPrinting. It closes through a guarded dismissDialog, which its close button uses. initWindow
 * runs before initViews, and both run in the constructor, so callers only need to construct and
 * show it.
 */
package com.yy.onepiece.personalcenter.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;

public class PrintStateDialog extends Dialog {

    private ImageView closeView;
    /**
     * Kept so that, before dismissing, the dialog can check whether its host is an Activity that
     * is finishing.
     */
    private Context context;
    private LinearLayout printingLayout;
    private TextView deviceNameView;
    private LinearLayout successLayout;

    public PrintStateDialog(@NonNull Context context) {
        super(context, R.style.Trasnsparent_FullDialog);
        this.context = context;
        initWindow();
        initViews();
    }

    private void initWindow() {
        // Touching outside dismisses the dialog directly, bypassing the checks in dismissDialog.
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is a fixed 280 dp converted by SizeUtils.dpToPx; the height follows the
        // content.
        lp.width = SizeUtils.dpToPx(280.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // set animations
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims what lies behind to 60 percent; FLAG_DIM_BEHIND is set so that the amount takes
        // effect.
        dialogWindow.setDimAmount(0.6f);
    }

    private void initViews() {
        // The layout is inflated with a null parent, so layout params on the root of
        // dialog_print_state are not applied by the inflater.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_print_state, null));
        printingLayout = findViewById(R.id.rlPrinting);
        deviceNameView = findViewById(R.id.tvDeviceName);
        successLayout = findViewById(R.id.rlPrintSuccess);
        closeView = findViewById(R.id.closeView);

        // The name is empty when no printer is connected, because getDeviceName returns "" outside
        // the connected state; the text is not refreshed later.
        deviceNameView.setText(PrinterConnectMgr.getInstance().getDeviceName());

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissDialog();
                // Reports the click to Sensors analytics after dismissing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * With true, the close button and printing layout show and the success layout hides. With
     * false, the close button hides but keeps its space, the printing layout hides and the success
     * layout shows.
     */
    public void setPrinting(boolean finished) {
        closeView.setVisibility(finished ? View.VISIBLE : View.INVISIBLE);
        printingLayout.setVisibility(finished ? View.VISIBLE : View.GONE);
        successLayout.setVisibility(finished ? View.GONE : View.VISIBLE);
    }

    public void dismissDialog() {
        // Each guard skips dismissal: no context, no window, not showing, or a host Activity that
        // is finishing.
        if (context == null) {
            return;
        }
        if (null != getWindow()) {
            if (this.isShowing()) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        dismiss();
                    }
                } else {
                    // Non-Activity contexts are not checked for finishing, so a failed dismiss is
                    // caught and logged instead.
                    try {
                        dismiss();
                    } catch (Exception e) {
                        LogHelper.logInfo("rendy", "dismissDialog:" + e.getMessage());
                    }

                }
            }
        }
    }
}
