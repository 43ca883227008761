/*
 * Looks up the title bar, content view and detail link by id in source and stores them in
 * MessageDetailActivity's fields, failing if any is missing or has another type. unbind nulls
 * those fields and throws if called a second time.
 */
package com.yy.onepiece.messagenotifycenter.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.MTextView;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.message_center_title_bar, "field 'mTitleBar'", SimpleTitleBar.class);
    target.msgDetail = Utils.findRequiredViewAsType(source, R.id.msg_content_detail, "field 'msgDetail'", MTextView.class);
    target.msgDetailMore = Utils.findRequiredViewAsType(source, R.id.mes_content_more, "field 'msgDetailMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared so that a repeat call reaches the check above.
    this.target = null;

    target.mTitleBar = null;
    target.msgDetail = null;
    target.msgDetailMore = null;
  }
}
