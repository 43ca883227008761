/*
 * Binds the views of an inflated personal-center layout to fields of a PersonalCenterFragment and
 * routes their clicks to the fragment, using Butter Knife's lookup helpers. The constructor finds
 * each view by resource id inside source, casts it to the field's type, and stores it on the
 * fragment. Eleven clickable views also get a debounced listener that forwards to
 * onNeedLoginViewClicked or onViewClicked, and a reference to each is kept here. unbind reverses
 * all of this: it nulls the fragment's view fields, detaches the listeners and drops the kept
 * views. It may run only once per binding, after the constructor.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.banner.PersonalCenterBanner;

/**
 * Binding object for one fragment instance; one instance covers one inflation of the layout, and
 * unbind ends its use.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how a second unbind
   * call is detected.
   */
  private PersonalCenterFragment target;

  /**
   * Each view field in this class is a view that got a click listener in the constructor, kept
   * only so unbind can detach that listener.
   */
  private View viewBuyerTitle;

  private View viewToBeSales;

  private View viewShopLevelIcon;

  private View viewBuyerLevel;

  private View viewWechatHelp;

  private View viewMyIncome;

  private View viewAnnualFeeIcon;

  private View viewBuyAnnualFee;

  /**
   * This and the next two fields hold views bound only for clicks; no fragment field points at
   * them, so this class holds the only reference to them.
   */
  private View viewHelp;

  private View viewMoreSetting;

  private View viewFeedback;

  /**
   * Must run on the main thread. Each required lookup throws an IllegalStateException built from
   * its description string when the id is absent from source or the view has the wrong type, so
   * the layout must contain every id below.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View that is then cast for the field, kept
    // for unbind, and given a listener.
    View view;
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Uses findRequiredView followed by castView, not one typed lookup, because the uncast View is
    // also needed for the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_buyer_title, "field 'rlBuyerTitle' and method 'onNeedLoginViewClicked'");
    target.rlBuyerTitle = Utils.castView(view, R.id.rl_buyer_title, "field 'rlBuyerTitle'", RelativeLayout.class);
    viewBuyerTitle = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next
    // main-loop pass, so a fast double tap reaches the fragment once. The anonymous class captures
    // target, so the view keeps the fragment reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    // Shares its handler with the buyer title, so onNeedLoginViewClicked must tell the sources
    // apart, for example by v.getId().
    view = Utils.findRequiredView(source, R.id.rl_to_be_sales, "field 'rlToBeSales' and method 'onNeedLoginViewClicked'");
    target.rlToBeSales = Utils.castView(view, R.id.rl_to_be_sales, "field 'rlToBeSales'", RelativeLayout.class);
    viewToBeSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    // Display-only views from here on are bound with findRequiredViewAsType and get no listener,
    // so unbind only nulls their fields.
    target.rvUsefulUtil = Utils.findRequiredViewAsType(source, R.id.rv_useful_util, "field 'rvUsefulUtil'", RecyclerView.class);
    target.rlUsefulUtil = Utils.findRequiredViewAsType(source, R.id.rl_useful_util, "field 'rlUsefulUtil'", LinearLayout.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvGotoOrderManager = Utils.findRequiredViewAsType(source, R.id.tv_goto_order_manager, "field 'tvGotoOrderManager'", TextView.class);
    target.marketingSpreadContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_spread, "field 'marketingSpreadContainer'", ViewGroup.class);
    target.rvMarketingSpread = Utils.findRequiredViewAsType(source, R.id.rv_product_spread, "field 'rvMarketingSpread'", RecyclerView.class);
    target.rvOrderManager = Utils.findRequiredViewAsType(source, R.id.rv_order_manager, "field 'rvOrderManager'", RecyclerView.class);
    target.rlBuyerServiceTitle = Utils.findRequiredViewAsType(source, R.id.rl_buyer_service, "field 'rlBuyerServiceTitle'", RelativeLayout.class);
    target.rvBuyerService = Utils.findRequiredViewAsType(source, R.id.rv_buyer_service, "field 'rvBuyerService'", RecyclerView.class);
    // The cast follows the field type, not the id's prefix: whatever view carries this id in the
    // layout must be a RecyclerView, or binding throws.
    target.rvCpsProductList = Utils.findRequiredViewAsType(source, R.id.tv_cps_product_list, "field 'rvCpsProductList'", RecyclerView.class);
    target.moreFunctionContainer = Utils.findRequiredViewAsType(source, R.id.ll_more_function, "field 'moreFunctionContainer'", LinearLayout.class);
    target.mCpsProductContainer = Utils.findRequiredViewAsType(source, R.id.tv_cps_product_container, "field 'mCpsProductContainer'", LinearLayout.class);
    target.vMoreFunction = Utils.findRequiredViewAsType(source, R.id.rv_more_function, "field 'vMoreFunction'", RecyclerView.class);
    // The scroll view and floating title are bound as separate fields; any link between scrolling
    // and the title lives in the fragment.
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.personal_scroller, "field 'vScrollView'", NestedScrollView.class);
    target.vFloatTitle = Utils.findRequiredViewAsType(source, R.id.float_title, "field 'vFloatTitle'", ConstraintLayout.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.person_center_banner, "field 'vBanner'", PersonalCenterBanner.class);
    target.vWechatInfo = Utils.findRequiredViewAsType(source, R.id.personal_wechat, "field 'vWechatInfo'", TextView.class);
    target.vMinePoint = Utils.findRequiredViewAsType(source, R.id.mine_point, "field 'vMinePoint'", TextView.class);
    // Seven of the clickable views share onNeedLoginViewClicked; this one also becomes the
    // fragment's vSellLevel field.
    view = Utils.findRequiredView(source, R.id.shop_level_icon, "field 'vSellLevel' and method 'onNeedLoginViewClicked'");
    target.vSellLevel = Utils.castView(view, R.id.shop_level_icon, "field 'vSellLevel'", ImageView.class);
    viewShopLevelIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    target.shopLevelContainer = Utils.findRequiredViewAsType(source, R.id.personal_shop_level, "field 'shopLevelContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_buyer_level, "field 'buyLevel' and method 'onNeedLoginViewClicked'");
    target.buyLevel = Utils.castView(view, R.id.personal_buyer_level, "field 'buyLevel'", ImageView.class);
    viewBuyerLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    target.vTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'vTitleTxt'", TextView.class);
    // The layout view must be this custom ShapeLinearLayout class or a subclass, since castView
    // checks against that exact type.
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.personal_scorce_container, "field 'scoreContainer'", ShapeLinearLayout.class);
    target.distributorBannerTip = Utils.findRequiredViewAsType(source, R.id.examinedImg, "field 'distributorBannerTip'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_help, "field 'mWeChatHelp' and method 'onNeedLoginViewClicked'");
    target.mWeChatHelp = Utils.castView(view, R.id.wechat_help, "field 'mWeChatHelp'", TextView.class);
    viewWechatHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_income, "field 'mMyIncome' and method 'onNeedLoginViewClicked'");
    target.mMyIncome = Utils.castView(view, R.id.ll_my_income, "field 'mMyIncome'", LinearLayout.class);
    viewMyIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvUnionIncome = Utils.findRequiredViewAsType(source, R.id.tv_union_income, "field 'tvUnionIncome'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    // Fetched with the untyped lookup, so the layout view can be of any View type; the field only
    // needs to accept View.
    target.wantToSettle = Utils.findRequiredView(source, R.id.inviteTile, "field 'wantToSettle'");
    target.inviteUserIcon = Utils.findRequiredViewAsType(source, R.id.inviteIcon, "field 'inviteUserIcon'", ImageView.class);
    target.inviteName = Utils.findRequiredViewAsType(source, R.id.inviteName, "field 'inviteName'", TextView.class);
    target.inviteTip = Utils.findRequiredViewAsType(source, R.id.inviteTip, "field 'inviteTip'", TextView.class);
    // Stores the icon both as the fragment's annualFeeIconImg and here, so unbind can clear the
    // field and detach the listener separately.
    view = Utils.findRequiredView(source, R.id.annualFeeIcon, "field 'annualFeeIconImg' and method 'onNeedLoginViewClicked'");
    target.annualFeeIconImg = Utils.castView(view, R.id.annualFeeIcon, "field 'annualFeeIconImg'", ImageView.class);
    viewAnnualFeeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    target.annualInChargeBg = Utils.findRequiredViewAsType(source, R.id.annualFeeInChargeBg, "field 'annualInChargeBg'", ImageView.class);
    target.annualFeeInChargeName = Utils.findRequiredViewAsType(source, R.id.annualFeeInChargeName, "field 'annualFeeInChargeName'", TextView.class);
    target.annualFeeTimeRemind = Utils.findRequiredViewAsType(source, R.id.annualFeeTimeRemind, "field 'annualFeeTimeRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyAnnualFee, "field 'buyAnnualFee' and method 'onNeedLoginViewClicked'");
    target.buyAnnualFee = Utils.castView(view, R.id.buyAnnualFee, "field 'buyAnnualFee'", ConstraintLayout.class);
    viewBuyAnnualFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedLoginViewClicked(v);
      }
    });
    // The last three clickable views use onViewClicked instead of onNeedLoginViewClicked and are
    // bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_setting, "method 'onViewClicked'");
    viewMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fragment fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call, or one after clearing, fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call fails at the check above even if the
    // work below throws.
    this.target = null;

    // Nulling every bound field stops the fragment from holding the old view tree after its view
    // is destroyed; fragment code that reads these fields later sees null.
    target.ivMore = null;
    target.rlBuyerTitle = null;
    target.rlToBeSales = null;
    target.rvUsefulUtil = null;
    target.rlUsefulUtil = null;
    target.tvRole = null;
    target.tvGotoOrderManager = null;
    target.marketingSpreadContainer = null;
    target.rvMarketingSpread = null;
    target.rvOrderManager = null;
    target.rlBuyerServiceTitle = null;
    target.rvBuyerService = null;
    target.rvCpsProductList = null;
    target.moreFunctionContainer = null;
    target.mCpsProductContainer = null;
    target.vMoreFunction = null;
    target.vScrollView = null;
    target.vFloatTitle = null;
    target.vBanner = null;
    target.vWechatInfo = null;
    target.vMinePoint = null;
    target.vSellLevel = null;
    target.shopLevelContainer = null;
    target.buyLevel = null;
    target.vTitleTxt = null;
    target.scoreContainer = null;
    target.distributorBannerTip = null;
    target.mWeChatHelp = null;
    target.mMyIncome = null;
    target.tvSales = null;
    target.tvUnionIncome = null;
    target.tvCommission = null;
    target.wantToSettle = null;
    target.inviteUserIcon = null;
    target.inviteName = null;
    target.inviteTip = null;
    target.annualFeeIconImg = null;
    target.annualInChargeBg = null;
    target.annualFeeInChargeName = null;
    target.annualFeeTimeRemind = null;
    target.buyAnnualFee = null;

    // Removing each listener breaks the path from a view back to the fragment through the captured
    // target, then the kept view itself is dropped; these views were all set in the constructor,
    // so none is null here.
    viewBuyerTitle.setOnClickListener(null);
    viewBuyerTitle = null;
    viewToBeSales.setOnClickListener(null);
    viewToBeSales = null;
    viewShopLevelIcon.setOnClickListener(null);
    viewShopLevelIcon = null;
    viewBuyerLevel.setOnClickListener(null);
    viewBuyerLevel = null;
    viewWechatHelp.setOnClickListener(null);
    viewWechatHelp = null;
    viewMyIncome.setOnClickListener(null);
    viewMyIncome = null;
    viewAnnualFeeIcon.setOnClickListener(null);
    viewAnnualFeeIcon = null;
    viewBuyAnnualFee.setOnClickListener(null);
    viewBuyAnnualFee = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewMoreSetting.setOnClickListener(null);
    viewMoreSetting = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
