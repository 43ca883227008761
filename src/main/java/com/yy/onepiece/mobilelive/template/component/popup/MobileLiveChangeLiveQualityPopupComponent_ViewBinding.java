/*
 * Fills the popup's four radio buttons and its radio group by looking up each id in the source
 * view with a type check, and clears those fields again on unbind.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class MobileLiveChangeLiveQualityPopupComponent_ViewBinding implements Unbinder {
    /**
     * This holds the popup until unbind; null marks the bindings as already cleared.
     */
    private MobileLiveChangeLiveQualityPopupComponent target;

    @UiThread
    public MobileLiveChangeLiveQualityPopupComponent_ViewBinding(MobileLiveChangeLiveQualityPopupComponent target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes this lookup throw, and the quoted
        // field name appears in that error message.
        target.rbLowQuality = Utils.findRequiredViewAsType(source, R.id.rb_low_quality, "field 'rbLowQuality'", RadioButton.class);
        target.rbMediumQuality = Utils.findRequiredViewAsType(source, R.id.rb_medium_quality, "field 'rbMediumQuality'", RadioButton.class);
        target.rbHighQuality = Utils.findRequiredViewAsType(source, R.id.rb_high_quality, "field 'rbHighQuality'", RadioButton.class);
        target.rgChooseLiveQuality = Utils.findRequiredViewAsType(source, R.id.rg_choose_live_quality, "field 'rgChooseLiveQuality'", RadioGroup.class);
        target.rbSuperQuality = Utils.findRequiredViewAsType(source, R.id.rb_super_quality, "field 'rbSuperQuality'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileLiveChangeLiveQualityPopupComponent target = this.target;
        // A second unbind fails here rather than silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbLowQuality = null;
        target.rbMediumQuality = null;
        target.rbHighQuality = null;
        target.rgChooseLiveQuality = null;
        target.rbSuperQuality = null;
    }
}
