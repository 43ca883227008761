package com.yy.onepiece.mobilelive.lunmai;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class LunmaiTopBasicInfoComponent_ViewBinding implements Unbinder {
  private LunmaiTopBasicInfoComponent target;

  /**
   * Looks up the single required view. It throws if the id is absent from source or the view is
   * not a TextView.
   */
  @UiThread
  public LunmaiTopBasicInfoComponent_ViewBinding(LunmaiTopBasicInfoComponent target, View source) {
    this.target = target;

    target.tvLeftMicTime = Utils.findRequiredViewAsType(source, R.id.tvLeftMicTime, "field 'tvLeftMicTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunmaiTopBasicInfoComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above.
    this.target = null;

    target.tvLeftMicTime = null;
  }
}
