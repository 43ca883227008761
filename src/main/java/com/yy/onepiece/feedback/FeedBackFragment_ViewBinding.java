/*
 * Binds FeedBackFragment's title bar, text box and send button from the inflated view, and routes
 * debounced send clicks to onViewClicked. unbind clears the fields and the listener and may run
 * only once.
 */
package com.yy.onepiece.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View btSendBackView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source, so binding fails as soon as one view
    // is absent.
    target.titleBar = Utils.findRequiredViewAsType(source, 2131299842, "field 'titleBar'", SimpleTitleBar.class);
    target.etFeedBackText = Utils.findRequiredViewAsType(source, R.id.et_feed_back_text, "field 'etFeedBackText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send_back, "field 'btSendBack' and method 'onViewClicked'");
    target.btSendBack = Utils.castView(view, R.id.bt_send_back, "field 'btSendBack'", Button.class);
    btSendBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etFeedBackText = null;
    target.btSendBack = null;

    // Dropping the listener keeps the button from calling a fragment whose fields are now null.
    btSendBackView.setOnClickListener(null);
    btSendBackView = null;
  }
}
