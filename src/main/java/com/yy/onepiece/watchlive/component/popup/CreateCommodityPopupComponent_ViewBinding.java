/*
 * Binds the views of a commodity-creation popup to fields of a CreateCommodityPopupComponent and
 * routes clicks on four layout views to its onViewClicked method. The constructor looks up each
 * view by resource id inside the given source view, assigns eighteen fields directly on the
 * target, and keeps the four clickable views in its own fields so their listeners can be removed
 * later. unbind reverses this and is meant to run once after construction: it clears the target's
 * fields and the listeners, and a second call throws because the stored target is already null.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class CreateCommodityPopupComponent_ViewBinding implements Unbinder {
  /**
   * Component whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private CreateCommodityPopupComponent target;

  /**
   * This field and the three view fields below are kept only so that unbind can detach their click
   * listeners.
   */
  private View layoutCategoryView;

  private View layoutPriceView;

  private View rlCertificateView;

  private View ivAboutView;

  @UiThread
  public CreateCommodityPopupComponent_ViewBinding(final CreateCommodityPopupComponent target,
      View source) {
    this.target = target;

    // Reused for each of the four clickable views in turn before being copied into its matching
    // field.
    View view;
    // Each lookup uses ButterKnife's Utils, which fails when the id is missing from source or the
    // view has another type; the quoted text names the field in that error.
    target.rgRefundPolicy = Utils.findRequiredViewAsType(source, R.id.rg_refund_policy, "field 'rgRefundPolicy'", RadioGroup.class);
    target.stbCreate = Utils.findRequiredViewAsType(source, R.id.stb_create, "field 'stbCreate'", SimpleTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.llRefundPolicy = Utils.findRequiredViewAsType(source, R.id.ll_refund_policy, "field 'llRefundPolicy'", LinearLayout.class);
    target.cbAddToShop = Utils.findRequiredViewAsType(source, R.id.cb_add_to_shop, "field 'cbAddToShop'", CheckBox.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.tvAddToCase = Utils.findRequiredViewAsType(source, R.id.tv_add_to_case, "field 'tvAddToCase'", TextView.class);
    target.tvCertifiedName = Utils.findRequiredViewAsType(source, R.id.tv_certified_name, "field 'tvCertifiedName'", TextView.class);
    target.tvPicCountLimit = Utils.findRequiredViewAsType(source, R.id.tv_pic_count_limit, "field 'tvPicCountLimit'", TextView.class);
    target.tvDetailLimit = Utils.findRequiredViewAsType(source, R.id.tv_detail_limit, "field 'tvDetailLimit'", TextView.class);
    target.tvVideoLimit = Utils.findRequiredViewAsType(source, R.id.tv_video_limit, "field 'tvVideoLimit'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // rlProgress is bound as a plain View, so no type check is applied to it.
    target.rlProgress = Utils.findRequiredView(source, R.id.rlProgress, "field 'rlProgress'");
    // All four listeners forward to the same onViewClicked, so the target must tell the clicks
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.layoutCategory, "method 'onViewClicked'");
    this.layoutCategoryView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks and then calls doClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price, "method 'onViewClicked'");
    this.layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certificate, "method 'onViewClicked'");
    this.rlCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_about, "method 'onViewClicked'");
    this.ivAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first while the target's fields are still reached
    // through it below.
    CreateCommodityPopupComponent target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgRefundPolicy = null;
    target.stbCreate = null;
    target.etName = null;
    target.etDescribe = null;
    target.tvCategory = null;
    target.tvCategoryTitle = null;
    target.llRefundPolicy = null;
    target.cbAddToShop = null;
    target.btSave = null;
    target.rvPic = null;
    target.tvExpress = null;
    target.tvAddToCase = null;
    target.tvCertifiedName = null;
    target.tvPicCountLimit = null;
    target.tvDetailLimit = null;
    target.tvVideoLimit = null;
    target.tvProgress = null;
    target.rlProgress = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    this.layoutCategoryView.setOnClickListener(null);
    this.layoutCategoryView = null;
    this.layoutPriceView.setOnClickListener(null);
    this.layoutPriceView = null;
    this.rlCertificateView.setOnClickListener(null);
    this.rlCertificateView = null;
    this.ivAboutView.setOnClickListener(null);
    this.ivAboutView = null;
  }
}
