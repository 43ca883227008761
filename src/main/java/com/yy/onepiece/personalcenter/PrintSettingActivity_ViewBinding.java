/*
 * Binds the six views PrintSettingActivity uses from the inflated layout into its fields. No click
 * handlers are set here, because the activity sets its own listeners in code. Each lookup fails at
 * once if a view is missing or, for a typed field, has the wrong type.
 */
package com.yy.onepiece.personalcenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class PrintSettingActivity_ViewBinding implements Unbinder {

    private PrintSettingActivity activityTarget;

    @UiThread
    public PrintSettingActivity_ViewBinding(PrintSettingActivity target, View source) {
        this.activityTarget = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
        target.rvBluetoothList = Utils.findRequiredViewAsType(source, R.id.rvBluetoothList, "field 'rvBluetoothList'", RecyclerView.class);
        target.clOpenBluetoothAndNoRet = Utils.findRequiredViewAsType(source, R.id.clOpenBluetoothAndNoRet, "field 'clOpenBluetoothAndNoRet'", ConstraintLayout.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
        target.layoutloading = Utils.findRequiredView(source, R.id.layoutloading, "field 'layoutloading'");
        target.stvPrinterAdvice = Utils.findRequiredView(source, R.id.stvPrinterAdvice, "field 'stvPrinterAdvice'");
    }

    /**
     * Sets the activity's view fields to null; a second call throws because the target is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PrintSettingActivity target = this.activityTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activityTarget = null;
        target.titleBar = null;
        target.rvBluetoothList = null;
        target.clOpenBluetoothAndNoRet = null;
        target.tvSetting = null;
        target.layoutloading = null;
        target.stvPrinterAdvice = null;
    }
}
