/*
 * ButterKnife binding for WatchLiveChatPopupComponent: the constructor looks up each required view
 * in source, assigns the component's fields, and routes clicks on the input and send views to
 * onViewClicked; unbind reverses all of it.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class WatchLiveChatPopupComponent_ViewBinding implements Unbinder {
  private WatchLiveChatPopupComponent target;

  /**
   * Kept so unbind can detach the click listeners after the component's own fields are nulled.
   */
  private View etChatView;

  private View tvSendView;

  @UiThread
  public WatchLiveChatPopupComponent_ViewBinding(final WatchLiveChatPopupComponent target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this description in the message.
    view = Utils.findRequiredView(source, R.id.et_chat, "field 'etChat' and method 'onViewClicked'");
    target.etChat = Utils.castView(view, R.id.et_chat, "field 'etChat'", EditText.class);
    etChatView = view;
    // DebouncingOnClickListener ignores clicks that follow the previous one too closely, so a
    // double tap on send calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbShoutChat = Utils.findRequiredViewAsType(source, R.id.cbShoutChat, "field 'cbShoutChat'", CheckBox.class);
    target.llTexts = Utils.findRequiredViewAsType(source, R.id.llTexts, "field 'llTexts'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchLiveChatPopupComponent target = this.target;
    // A second unbind fails fast instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChat = null;
    target.tvSend = null;
    target.cbShoutChat = null;
    target.llTexts = null;
    target.emptyView = null;

    // Listeners are cleared on the held views so they stop calling into the component.
    etChatView.setOnClickListener(null);
    etChatView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
