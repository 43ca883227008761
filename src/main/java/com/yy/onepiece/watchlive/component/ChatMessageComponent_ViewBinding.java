/*
 * Binds ChatMessageComponent's recycler view and click view from a source view. Unbinding clears
 * both fields and drops the target.
 */
package com.yy.onepiece.watchlive.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class ChatMessageComponent_ViewBinding implements Unbinder {
  private ChatMessageComponent target;

  @UiThread
  public ChatMessageComponent_ViewBinding(ChatMessageComponent target, View source) {
    this.target = target;

    target.rvChatMessage = Utils.findRequiredViewAsType(source, R.id.rv_chat_message, "field 'rvChatMessage'", RecyclerView.class);
    target.clickView = Utils.findRequiredView(source, 2131296794, "field 'clickView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageComponent target = this.target;
    // A second unbind throws here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChatMessage = null;
    target.clickView = null;
  }
}
