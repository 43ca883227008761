/*
 * Binds the views of a LiveSendOrderComponent's layout into its fields and routes clicks on eight
 * of those views to the component's single onViewClicked(View) handler. The constructor looks up
 * each id in the source view tree and casts it when the field has a concrete type. It wraps each
 * click target in a DebouncingOnClickListener. The clickable views are also kept in fields of this
 * binding, so unbind() can detach their listeners after it nulls every bound field on the
 * component. unbind() may run only once, after construction.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class LiveSendOrderComponent_ViewBinding implements Unbinder {
  /**
   * The component whose fields are filled in; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private LiveSendOrderComponent target;

  /**
   * Holds the close icon view only so that unbind() can remove its click listener; each of the
   * other view fields below serves the same purpose for its own view.
   */
  private View viewIvClose;

  private View viewLlLayoutPrice;

  private View viewIvCover;

  private View viewLlProductCategory;

  private View viewSelectSeller;

  /**
   * Named after the literal resource id used to find this view; the view has no component field
   * and only receives a click listener.
   */
  private View viewId2131298313;

  private View viewId2131297774;

  private View viewRefundStandard;

  @UiThread
  public LiveSendOrderComponent_ViewBinding(final LiveSendOrderComponent target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so the same instance is cast
    // into the field and stored for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", RecycleImageView.class);
    viewIvClose = view;
    // Debouncing keeps rapid repeated taps from each reaching onViewClicked; all eight listeners
    // share that handler, which must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only fill a field are found and cast in one step and get no listener.
    target.etOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'etOrderName'", EditText.class);
    // The price and freight fields are bound as TextView; the cast succeeds as long as the layout
    // view is a TextView or a subclass of it.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", TextView.class);
    target.etFreightPrice = Utils.findRequiredViewAsType(source, R.id.et_freight_price, "field 'etFreightPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_price, "field 'llLayoutPrice' and method 'onViewClicked'");
    target.llLayoutPrice = Utils.castView(view, R.id.ll_layout_price, "field 'llLayoutPrice'", LinearLayout.class);
    viewLlLayoutPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.llRefundPolicy = Utils.findRequiredViewAsType(source, R.id.ll_layout_refund_policy, "field 'llRefundPolicy'", LinearLayout.class);
    target.rgRefundPolicy = Utils.findRequiredViewAsType(source, R.id.rg_refund_policy, "field 'rgRefundPolicy'", RadioGroup.class);
    target.mBtSaveOrder = Utils.findRequiredViewAsType(source, R.id.bt_next_step, "field 'mBtSaveOrder'", TextView.class);
    target.etSellerRemark = Utils.findRequiredViewAsType(source, R.id.et_seller_remark, "field 'etSellerRemark'", EditText.class);
    target.tvCertified = Utils.findRequiredViewAsType(source, R.id.tv_certified, "field 'tvCertified'", TextView.class);
    // Bound as a plain View, so the layout may use any view class for this id.
    target.llBuyer = Utils.findRequiredView(source, R.id.ll_buyer, "field 'llBuyer'");
    target.ivBuyerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_buyer_avatar, "field 'ivBuyerAvatar'", ImageView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
    target.orderNameHint = Utils.findRequiredViewAsType(source, R.id.orderNameHint, "field 'orderNameHint'", TextView.class);
    target.tvSendOrderRule = Utils.findRequiredViewAsType(source, R.id.tvSendOrderRule, "field 'tvSendOrderRule'", TextView.class);
    target.flSendOrderRule = Utils.findRequiredViewAsType(source, R.id.flSendOrderRule, "field 'flSendOrderRule'", FrameLayout.class);
    target.ivCloseRule = Utils.findRequiredViewAsType(source, R.id.iv_close_rule, "field 'ivCloseRule'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llProductCategory, "field 'llProductCategory' and method 'onViewClicked'");
    target.llProductCategory = Utils.castView(view, R.id.llProductCategory, "field 'llProductCategory'", LinearLayout.class);
    viewLlProductCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveBottomContainer = Utils.findRequiredViewAsType(source, R.id.live_bottom_container, "field 'liveBottomContainer'", LinearLayout.class);
    target.commissionContainer = Utils.findRequiredViewAsType(source, R.id.ll_layout_commission, "field 'commissionContainer'", RelativeLayout.class);
    target.commisssionTag = Utils.findRequiredViewAsType(source, R.id.commission_tag, "field 'commisssionTag'", TextView.class);
    target.commissionShow = Utils.findRequiredViewAsType(source, R.id.et_commission, "field 'commissionShow'", TextView.class);
    target.optionalContent = Utils.findRequiredViewAsType(source, R.id.ll_layout_optional, "field 'optionalContent'", LinearLayout.class);
    target.ivOptional = Utils.findRequiredViewAsType(source, R.id.iv_optional, "field 'ivOptional'", ImageView.class);
    target.optionalLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout_optional, "field 'optionalLayout'", RelativeLayout.class);
    target.quickOnShelf = Utils.findRequiredViewAsType(source, R.id.quick_OnShelf, "field 'quickOnShelf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectSeller, "field 'selectSeller' and method 'onViewClicked'");
    target.selectSeller = Utils.castView(view, R.id.selectSeller, "field 'selectSeller'", TextView.class);
    viewSelectSeller = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.certificateTip = Utils.findRequiredViewAsType(source, R.id.certificate_tip, "field 'certificateTip'", TextView.class);
    // Found by a literal id rather than an R.id constant, and bound only to the click handler; the
    // stored reference exists for unbind().
    view = Utils.findRequiredView(source, 2131298313, "method 'onViewClicked'");
    viewId2131298313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297774, "method 'onViewClicked'");
    viewId2131297774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only view: the component has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_refund_standard, "method 'onViewClicked'");
    viewRefundStandard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field the constructor set and detaches all eight click listeners, so the views no
   * longer reach the component through them. A second call throws IllegalStateException. An
   * override must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveSendOrderComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.ivClose = null;
    target.etOrderName = null;
    target.etPrice = null;
    target.etFreightPrice = null;
    target.llLayoutPrice = null;
    target.ivCover = null;
    target.rlCover = null;
    target.llRefundPolicy = null;
    target.rgRefundPolicy = null;
    target.mBtSaveOrder = null;
    target.etSellerRemark = null;
    target.tvCertified = null;
    target.llBuyer = null;
    target.ivBuyerAvatar = null;
    target.tvBuyerName = null;
    target.orderNameHint = null;
    target.tvSendOrderRule = null;
    target.flSendOrderRule = null;
    target.ivCloseRule = null;
    target.llProductCategory = null;
    target.liveBottomContainer = null;
    target.commissionContainer = null;
    target.commisssionTag = null;
    target.commissionShow = null;
    target.optionalContent = null;
    target.ivOptional = null;
    target.optionalLayout = null;
    target.quickOnShelf = null;
    target.selectSeller = null;
    target.certificateTip = null;

    // Listeners are removed through the references held here, because the component's fields are
    // already null and the click-only views never had a component field.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlLayoutPrice.setOnClickListener(null);
    viewLlLayoutPrice = null;
    viewIvCover.setOnClickListener(null);
    viewIvCover = null;
    viewLlProductCategory.setOnClickListener(null);
    viewLlProductCategory = null;
    viewSelectSeller.setOnClickListener(null);
    viewSelectSeller = null;
    viewId2131298313.setOnClickListener(null);
    viewId2131298313 = null;
    viewId2131297774.setOnClickListener(null);
    viewId2131297774 = null;
    viewRefundStandard.setOnClickListener(null);
    viewRefundStandard = null;
  }
}
