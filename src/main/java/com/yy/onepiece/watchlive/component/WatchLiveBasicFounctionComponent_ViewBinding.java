/*
 * Wires the views of a live-watching layout into fields of WatchLiveBasicFounctionComponent and
 * sends their clicks to its onViewClicked, using Butter Knife's helpers. The constructor looks up
 * each required view in the source view and casts it to the field's type. For the seven clickable
 * views, it also keeps the view in a private field and attaches a debouncing click listener.
 * unbind reverses this: it clears the target's fields and removes the stored listeners, and it may
 * run only once per binding.
 */
package com.yy.onepiece.watchlive.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class WatchLiveBasicFounctionComponent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign of a second call.
   */
  private WatchLiveBasicFounctionComponent target;

  /**
   * These seven view fields hold the same objects as the matching target fields. They are kept
   * here so that unbind can remove the listeners after the target's fields are cleared.
   */
  private View viewTvComment;

  private View viewIvPrivateChat;

  private View viewIvVip;

  private View viewIvShare;

  private View viewIvSendOrder;

  private View viewIvScanOrder;

  private View viewIvChat;

  /**
   * Must run on the UI thread, with a source view that contains every listed id. findRequiredView
   * throws if an id is absent, and castView throws if a view has the wrong type; each message
   * names the field.
   */
  @UiThread
  public WatchLiveBasicFounctionComponent_ViewBinding(final WatchLiveBasicFounctionComponent target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    // Every click handler forwards to the same onViewClicked, which tells the views apart by its
    // View argument. DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_chat, "field 'ivPrivateChat' and method 'onViewClicked'");
    target.ivPrivateChat = Utils.castView(view, R.id.iv_private_chat, "field 'ivPrivateChat'", RecycleImageView.class);
    viewIvPrivateChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", RecycleImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.tvPrivateChatCount = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_count, "field 'tvPrivateChatCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", RecycleImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_order, "field 'ivSendOrder' and method 'onViewClicked'");
    target.ivSendOrder = Utils.castView(view, R.id.iv_send_order, "field 'ivSendOrder'", RecycleImageView.class);
    viewIvSendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_order, "field 'ivScanOrder' and method 'onViewClicked'");
    target.ivScanOrder = Utils.castView(view, R.id.iv_scan_order, "field 'ivScanOrder'", RecycleImageView.class);
    viewIvScanOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSecondSeller = Utils.findRequiredViewAsType(source, R.id.rl_second_seller, "field 'rlSecondSeller'", LinearLayout.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field means a second unbind fails with
    // IllegalStateException instead of clearing the fields again.
    WatchLiveBasicFounctionComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvComment = null;
    target.ivPrivateChat = null;
    target.ivVip = null;
    target.tvPrivateChatCount = null;
    target.ivShare = null;
    target.ivSendOrder = null;
    target.ivScanOrder = null;
    target.rlSecondSeller = null;
    target.rlProduct = null;
    target.ivChat = null;
    target.underline = null;

    // Listeners are removed through the stored views, not through the target's fields, which are
    // already null at this point.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewIvPrivateChat.setOnClickListener(null);
    viewIvPrivateChat = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvSendOrder.setOnClickListener(null);
    viewIvSendOrder = null;
    viewIvScanOrder.setOnClickListener(null);
    viewIvScanOrder = null;
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
  }
}
