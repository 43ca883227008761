/*
 * Binds the Lunmai leave component's views after the parent binding has bound its own, and wires
 * the close button to onViewClicked through a debouncing listener. unbind reverses this: it clears
 * the fields, detaches the listener, then lets the parent unbind.
 */
package com.yy.onepiece.mobilelive.lunmai;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.template.component.MobileLiveLeaveComponent_ViewBinding;

public class LunmaiLiveLeaveComponent_ViewBinding extends MobileLiveLeaveComponent_ViewBinding {
  /**
   * Held apart from the parent's own target so each level clears only its own fields.
   */
  private LunmaiLiveLeaveComponent target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View btCloseView;

  @UiThread
  public LunmaiLiveLeaveComponent_ViewBinding(final LunmaiLiveLeaveComponent target, View source) {
    // Parent bindings run first, so inherited fields are set before this class's.
    super(target, source);

    this.target = target;

    View view;
    target.tvGuestCount = Utils.findRequiredViewAsType(source, R.id.tv_guest_count, "field 'tvGuestCount'", TextView.class);
    target.tvLiveLength = Utils.findRequiredViewAsType(source, R.id.tv_live_length, "field 'tvLiveLength'", TextView.class);
    // One lookup serves both the field and the click handler, hence the combined description used
    // in the missing-view error.
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onViewClicked'");
    target.btClose = Utils.castView(view, R.id.bt_close, "field 'btClose'", Button.class);
    btCloseView = view;
    // The debouncing listener drops a click that follows too closely after another, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LunmaiLiveLeaveComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuestCount = null;
    target.tvLiveLength = null;
    target.btClose = null;

    btCloseView.setOnClickListener(null);
    btCloseView = null;

    // Parent unbind runs last, after this level's fields are nulled and its listener removed.
    super.unbind();
  }
}
