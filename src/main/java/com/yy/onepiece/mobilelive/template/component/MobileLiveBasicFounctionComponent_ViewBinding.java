/*
 * Binds the basic-function bar's views into MobileLiveBasicFounctionComponent. The constructor
 * looks up each view by id under the source view, casts it to its declared type and stores it in
 * the component's fields. It also attaches debounced click listeners to eight views, and every one
 * of them forwards to the single onViewClicked(View) method, which must tell the views apart by
 * the view it receives. Each view with a listener is also kept in this binding's own fields so
 * that unbind can detach the listener later. The binding is built on the UI thread after the
 * layout is inflated, and unbind may run only once; it clears the component's fields and removes
 * all eight listeners.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.onepiece.R;
import com.yy.onepiece.watchlive.component.weiget.ProductBubbleView;

public class MobileLiveBasicFounctionComponent_ViewBinding implements Unbinder {
  /**
   * Holds the component until unbind; a null value afterwards is how unbind detects that the
   * bindings were already cleared.
   */
  private MobileLiveBasicFounctionComponent target;

  /**
   * The *View fields exist only so unbind can remove their click listeners; the two views without
   * a component field, send order and marketing tools, are referenced nowhere else.
   */
  private View ivLivePrivateChatView;

  private View ivScanOrderView;

  private View ivShareView;

  private View ivMoreFounctionView;

  private View ivProductListView;

  private View rlPopupView;

  private View ivSendOrderView;

  private View tvMarketingToolsView;

  @UiThread
  public MobileLiveBasicFounctionComponent_ViewBinding(MobileLiveBasicFounctionComponent target,
      View source) {
    this.target = target;

    // One local is reused for every view that gets a listener, because that view is needed again
    // after the cast to attach the listener and to store it.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the layout has
    // no view with this id, so a missing view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_live_private_chat, "field 'ivLivePrivateChat' and method 'onViewClicked'");
    // castView checks the type and throws if the view found is not an ImageView, again naming the
    // field in the message.
    target.ivLivePrivateChat = Utils.castView(view, R.id.iv_live_private_chat, "field 'ivLivePrivateChat'", ImageView.class);
    ivLivePrivateChatView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap triggers one action instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the shared handler can branch on its id; the other
        // seven listeners do the same.
        target.onViewClicked(clickedView);
      }
    });
    // Views that only need a field and no listener are looked up and typed in one call and get no
    // binding field of their own.
    target.tvPrivateChatCount = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_count, "field 'tvPrivateChatCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_order, "field 'ivScanOrder' and method 'onViewClicked'");
    target.ivScanOrder = Utils.castView(view, R.id.iv_scan_order, "field 'ivScanOrder'", RecycleImageView.class);
    ivScanOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    // The share button must be an SVGAImageView in the layout; any other type makes the cast
    // throw.
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", SVGAImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_founction, "field 'ivMoreFounction' and method 'onViewClicked'");
    target.ivMoreFounction = Utils.castView(view, R.id.iv_more_founction, "field 'ivMoreFounction'", RecycleImageView.class);
    ivMoreFounctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlLiveBasicFounction = Utils.findRequiredViewAsType(source, R.id.rl_live_basic_founction, "field 'rlLiveBasicFounction'", RelativeLayout.class);
    target.civNoticeHead = Utils.findRequiredViewAsType(source, R.id.civ_notice_head, "field 'civNoticeHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvNotifyMsg = Utils.findRequiredViewAsType(source, R.id.tv_notify_msg, "field 'tvNotifyMsg'", TextView.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_product_list, "field 'ivProductList' and method 'onViewClicked'");
    target.ivProductList = Utils.castView(view, R.id.iv_product_list, "field 'ivProductList'", ImageView.class);
    ivProductListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_popup_recommond, "field 'mRlPopup' and method 'onViewClicked'");
    // The popup bubble is cast to ProductBubbleView even though its id and field names differ; the
    // description string uses the field name so errors point at the Java side.
    target.mRlPopup = Utils.castView(view, R.id.rl_popup_recommond, "field 'mRlPopup'", ProductBubbleView.class);
    rlPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.tvMarketingToolsTips = Utils.findRequiredViewAsType(source, R.id.tvMarketingToolsTips, "field 'tvMarketingToolsTips'", TextView.class);
    target.tvKefuTips = Utils.findRequiredViewAsType(source, R.id.tv_kefu_tips, "field 'tvKefuTips'", TextView.class);
    // This view and newProductRed below are bound as plain View with no type check, so any widget
    // under these ids is accepted.
    target.liveDistributorTipTop = Utils.findRequiredView(source, R.id.live_distributor_tip_Top, "field 'liveDistributorTipTop'");
    target.distributorBottom = Utils.findRequiredViewAsType(source, R.id.live_distributor_tip_bottom, "field 'distributorBottom'", ShapeTextView.class);
    target.ivMoreFounctionRed = Utils.findRequiredViewAsType(source, R.id.iv_more_founction_red, "field 'ivMoreFounctionRed'", ImageView.class);
    target.tvMarketingToolsTime = Utils.findRequiredViewAsType(source, R.id.tvMarketingToolsTime, "field 'tvMarketingToolsTime'", TextView.class);
    target.newProductRed = Utils.findRequiredView(source, R.id.newProductRed, "field 'newProductRed'");
    target.newPlayRed = Utils.findRequiredViewAsType(source, R.id.newPlayRedPot, "field 'newPlayRed'", TextView.class);
    // Bound only for its click, with no component field; the "method" description shows that the
    // only thing lost if the id were missing is the handler.
    view = Utils.findRequiredView(source, R.id.iv_send_order_2, "method 'onViewClicked'");
    ivSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMarketingTools, "method 'onViewClicked'");
    tvMarketingToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLiveBasicFounctionComponent target = this.target;
    // A second call to unbind throws instead of silently doing nothing, which exposes a
    // double-unbind in the owning lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling every bound field leaves the component holding no references to views that are being
    // destroyed.
    target.ivLivePrivateChat = null;
    target.tvPrivateChatCount = null;
    target.ivScanOrder = null;
    target.ivShare = null;
    target.ivMoreFounction = null;
    target.rlLiveBasicFounction = null;
    target.civNoticeHead = null;
    target.tvNickname = null;
    target.tvNotifyMsg = null;
    target.tvNoticeCount = null;
    target.ivProductList = null;
    target.tvProductCount = null;
    target.mRlPopup = null;
    target.mArrow = null;
    target.tvMarketingToolsTips = null;
    target.tvKefuTips = null;
    target.liveDistributorTipTop = null;
    target.distributorBottom = null;
    target.ivMoreFounctionRed = null;
    target.tvMarketingToolsTime = null;
    target.newProductRed = null;
    target.newPlayRed = null;

    // Each anonymous listener captures the component, so removing it breaks the view-to-component
    // reference chain before the binding's own reference is dropped.
    ivLivePrivateChatView.setOnClickListener(null);
    ivLivePrivateChatView = null;
    ivScanOrderView.setOnClickListener(null);
    ivScanOrderView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMoreFounctionView.setOnClickListener(null);
    ivMoreFounctionView = null;
    ivProductListView.setOnClickListener(null);
    ivProductListView = null;
    rlPopupView.setOnClickListener(null);
    rlPopupView = null;
    ivSendOrderView.setOnClickListener(null);
    ivSendOrderView = null;
    tvMarketingToolsView.setOnClickListener(null);
    tvMarketingToolsView = null;
  }
}
