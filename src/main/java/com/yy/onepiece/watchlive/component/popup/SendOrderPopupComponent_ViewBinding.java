/*
 * Binds the views of the send-order popup layout to fields of SendOrderPopupComponent and routes
 * clicks on eleven of those views to its single onViewClicked method. The constructor looks up
 * each id under the source view, casts it where a typed field is declared, and assigns it to the
 * target. Views that get a click listener are also kept in private fields so that unbind can
 * detach the listeners later. The lifecycle is one constructor call, then at most one unbind; a
 * second unbind throws.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class SendOrderPopupComponent_ViewBinding implements Unbinder {
  /**
   * Component that receives the bound views and the clicks. It is set by the constructor and
   * cleared by unbind, so null here means the bindings were already released.
   */
  private SendOrderPopupComponent target;

  /**
   * This field and the ten like it below are held only so unbind can remove the click listener
   * from that view. Some of these views, such as tv_price, have no field on the target at all.
   */
  private View viewIvClose;

  private View viewEtPrice;

  private View viewEtFreightPrice;

  private View viewLlBuyerList;

  private View viewIvCover;

  private View viewBtSaveOrder;

  private View viewViewEmpty;

  private View viewTvPrice;

  private View viewTvFreightPrice;

  private View viewLlCertificate;

  private View viewIvPreviewPic;

  /**
   * Must run on the UI thread after the layout is inflated. findRequiredView throws if an id is
   * missing under source, and its error message uses the description string to name the field or
   * method. Every listener calls the same onViewClicked(v), so the target must branch on the
   * clicked view's id.
   */
  @UiThread
  public SendOrderPopupComponent_ViewBinding(final SendOrderPopupComponent target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", RecycleImageView.class);
    viewIvClose = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are fetched and cast in one step and never stored in this
    // class.
    target.etOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'etOrderName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'onViewClicked'");
    target.etPrice = Utils.castView(view, R.id.et_price, "field 'etPrice'", TextView.class);
    viewEtPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_freight_price, "field 'etFreightPrice' and method 'onViewClicked'");
    target.etFreightPrice = Utils.castView(view, R.id.et_freight_price, "field 'etFreightPrice'", TextView.class);
    viewEtFreightPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLayoutPrice = Utils.findRequiredViewAsType(source, R.id.ll_layout_price, "field 'llLayoutPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_buyer_list, "field 'llBuyerList' and method 'onViewClicked'");
    target.llBuyerList = Utils.castView(view, R.id.ll_buyer_list, "field 'llBuyerList'", LinearLayout.class);
    viewLlBuyerList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btSendOrder = Utils.findRequiredViewAsType(source, R.id.bt_send_order, "field 'btSendOrder'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", RecycleImageView.class);
    viewIvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.llRefundPolicy = Utils.findRequiredViewAsType(source, R.id.ll_refund_policy, "field 'llRefundPolicy'", LinearLayout.class);
    target.rgRefundPolicy = Utils.findRequiredViewAsType(source, R.id.rg_refund_policy, "field 'rgRefundPolicy'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_save_order, "field 'mBtSaveOrder' and method 'onViewClicked'");
    target.mBtSaveOrder = Utils.castView(view, R.id.bt_save_order, "field 'mBtSaveOrder'", Button.class);
    viewBtSaveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onViewClicked'");
    // viewEmpty is stored as a plain View, so no cast is done and any view type under this id is
    // accepted.
    target.viewEmpty = view;
    viewViewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view3 is bound as a plain View with no listener; unbind only clears the target field.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.etSellerRemark = Utils.findRequiredViewAsType(source, R.id.et_seller_remark, "field 'etSellerRemark'", EditText.class);
    target.tvCertified = Utils.findRequiredViewAsType(source, R.id.tv_certified, "field 'tvCertified'", TextView.class);
    // tv_price, tv_freight_price, ll_certificate and ivPreviewPic are bound only for clicks. Their
    // description strings name the method alone, since no target field receives them.
    view = Utils.findRequiredView(source, R.id.tv_price, "method 'onViewClicked'");
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freight_price, "method 'onViewClicked'");
    viewTvFreightPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_certificate, "method 'onViewClicked'");
    viewLlCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPreviewPic, "method 'onViewClicked'");
    viewIvPreviewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls this.target before clearing anything else, so a repeated call reaches the null check and
   * throws instead of touching released views. It then clears every target field so the component
   * stops referencing the layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendOrderPopupComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etOrderName = null;
    target.llName = null;
    target.etPrice = null;
    target.etFreightPrice = null;
    target.llLayoutPrice = null;
    target.llBuyerList = null;
    target.btSendOrder = null;
    target.ivCover = null;
    target.rlCover = null;
    target.llRefundPolicy = null;
    target.rgRefundPolicy = null;
    target.mBtSaveOrder = null;
    target.viewEmpty = null;
    target.view3 = null;
    target.etSellerRemark = null;
    target.tvCertified = null;

    // Removing the listeners matters because each anonymous listener holds the component. A view
    // that outlives the popup would otherwise keep it reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewEtPrice.setOnClickListener(null);
    viewEtPrice = null;
    viewEtFreightPrice.setOnClickListener(null);
    viewEtFreightPrice = null;
    viewLlBuyerList.setOnClickListener(null);
    viewLlBuyerList = null;
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewBtSaveOrder.setOnClickListener(null);
    viewBtSaveOrder = null;
    viewViewEmpty.setOnClickListener(null);
    viewViewEmpty = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewTvFreightPrice.setOnClickListener(null);
    viewTvFreightPrice = null;
    viewLlCertificate.setOnClickListener(null);
    viewLlCertificate = null;
    viewIvPreviewPic.setOnClickListener(null);
    viewIvPreviewPic = null;
  }
}
