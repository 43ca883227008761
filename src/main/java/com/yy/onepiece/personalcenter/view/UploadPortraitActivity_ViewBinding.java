/*
 * Binds UploadPortraitActivity's views to its fields and wires both buttons to onViewClicked. The
 * constructor looks up each required view in source, and the two button views are kept in fields
 * so unbind can later remove their listeners. unbind clears the activity's fields and those
 * listeners; it may run only once per binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;

public class UploadPortraitActivity_ViewBinding implements Unbinder {
  private UploadPortraitActivity target;

  private View view2131296643;

  private View view2131296638;

  @UiThread
  public UploadPortraitActivity_ViewBinding(final UploadPortraitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // CircleImageView. The quoted description only appears in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onViewClicked'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    // Kept so unbind can detach this listener; otherwise the button would keep a reference to the
    // activity through the anonymous listener.
    view2131296643 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap starts the flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same onViewClicked method serves both buttons, and it distinguishes them by the view id
    // passed in.
    view = Utils.findRequiredView(source, R.id.btn_selector_album, "field 'btnSelectorAlbum' and method 'onViewClicked'");
    target.btnSelectorAlbum = Utils.castView(view, R.id.btn_selector_album, "field 'btnSelectorAlbum'", Button.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SimpleTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPortraitActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.btnTakePhoto = null;
    target.btnSelectorAlbum = null;
    target.titleBar = null;

    // Listeners are removed from the stored views rather than from target's fields, which were
    // already nulled above.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
