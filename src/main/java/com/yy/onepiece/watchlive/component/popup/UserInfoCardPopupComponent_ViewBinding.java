/*
 * Binds thirty view fields of UserInfoCardPopupComponent to an inflated layout and wires thirteen
 * of those views to send their clicks to a single onViewClicked method. Each required lookup
 * throws if the id is missing, and the typed ones also throw on a wrong view class. The clickable
 * views are kept in their own fields so unbind can strip their listeners after nulling every bound
 * field on the target. unbind may run only once.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.onepiece.R;

public class UserInfoCardPopupComponent_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a repeated call.
   */
  private UserInfoCardPopupComponent target;

  /**
   * This and the twelve fields below hold only the clickable views, so their listeners can be
   * removed in unbind.
   */
  private View viewIvUserCardClose;

  private View viewCivUserCardHead;

  private View viewTvAttention;

  private View viewTvPrivateChat;

  private View viewTvSendOrder;

  private View viewTvSendCoupon;

  private View viewLayoutReport;

  private View viewTvManage;

  private View viewRlBlackFans;

  private View viewTvOrder;

  private View viewTvShop;

  private View viewIvLevel;

  private View viewTvMultiMic;

  /**
   * Marked for the UI thread because it reads views and sets listeners on them directly.
   */
  @UiThread
  public UserInfoCardPopupComponent_ViewBinding(final UserInfoCardPopupComponent target,
      View source) {
    // Fields without a click are found and typed in one call; clickable ones are found as a View,
    // cast into the field and kept for unbind.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_card_close, "field 'ivUserCardClose' and method 'onViewClicked'");
    // Cast to RecycleImageView, which fails if the layout uses a different class for this id.
    target.ivUserCardClose = Utils.castView(view, R.id.iv_user_card_close, "field 'ivUserCardClose'", RecycleImageView.class);
    viewIvUserCardClose = view;
    // Every listener calls the same onViewClicked with the clicked view, so that view is the only
    // thing that tells the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_user_card_head, "field 'civUserCardHead' and method 'onViewClicked'");
    // Cast to CircleImageView for the head image.
    target.civUserCardHead = Utils.castView(view, R.id.civ_user_card_head, "field 'civUserCardHead'", CircleImageView.class);
    viewCivUserCardHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view, with no listener and no entry among the kept views.
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "field 'tvPrivateChat' and method 'onViewClicked'");
    target.tvPrivateChat = Utils.castView(view, R.id.tv_private_chat, "field 'tvPrivateChat'", TextView.class);
    viewTvPrivateChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_order, "field 'tvSendOrder' and method 'onViewClicked'");
    target.tvSendOrder = Utils.castView(view, R.id.tv_send_order, "field 'tvSendOrder'", TextView.class);
    viewTvSendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_coupon, "field 'tvSendCoupon' and method 'onViewClicked'");
    target.tvSendCoupon = Utils.castView(view, R.id.tv_send_coupon, "field 'tvSendCoupon'", TextView.class);
    viewTvSendCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFounction = Utils.findRequiredViewAsType(source, R.id.ll_founction, "field 'llFounction'", LinearLayout.class);
    // The view with id tv_report is stored in layoutReport as a plain View without any cast, so
    // the layout may use any view class for it.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'layoutReport' and method 'onViewClicked'");
    target.layoutReport = view;
    viewLayoutReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    viewTvManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as an ImageView with no click handling.
    target.ivDisabledText = Utils.findRequiredViewAsType(source, R.id.iv_disabled_text, "field 'ivDisabledText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_black_fans, "field 'rlBlackFans' and method 'onViewClicked'");
    // Cast to RelativeLayout, so the whole row is the click target.
    target.rlBlackFans = Utils.castView(view, R.id.rl_black_fans, "field 'rlBlackFans'", RelativeLayout.class);
    viewRlBlackFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBlackFansTips = Utils.findRequiredViewAsType(source, R.id.tv_black_fans_tips, "field 'tvBlackFansTips'", TextView.class);
    // ivVip and rlBlackFansIcon are bound as plain View without a type check, so only their
    // presence in the layout is required.
    target.ivVip = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.rlBlackFansIcon = Utils.findRequiredView(source, R.id.rl_black_fans_icon, "field 'rlBlackFansIcon'");
    target.tvBlackCount = Utils.findRequiredViewAsType(source, R.id.tv_black_count, "field 'tvBlackCount'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // Plain View lookups again for flSendCouponTips and bottomLine; only the id has to exist.
    target.flSendCouponTips = Utils.findRequiredView(source, R.id.flSendCouponTips, "field 'flSendCouponTips'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    viewTvShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain View with no click handling.
    target.ivBlackUser = Utils.findRequiredView(source, R.id.iv_black_user, "field 'ivBlackUser'");
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
    // The level icon is both a bound ImageView and a click source.
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    viewIvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.ivRank, "field 'ivRank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_multimic, "field 'tvMultiMic' and method 'onViewClicked'");
    // The id tv_multimic feeds the field tvMultiMic, the last clickable view.
    target.tvMultiMic = Utils.castView(view, R.id.tv_multimic, "field 'tvMultiMic'", TextView.class);
    viewTvMultiMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four fields are display-only; the field userId holds the TextView with id
    // tv_user_id.
    target.tvIntendedUser = Utils.findRequiredViewAsType(source, R.id.tv_intended_user, "field 'tvIntendedUser'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.bigFansIcon = Utils.findRequiredViewAsType(source, R.id.big_fans_icon, "field 'bigFansIcon'", ImageView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'userId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoCardPopupComponent target = this.target;
    // A second unbind throws here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirty fields stops the component from holding on to the layout's views after
    // unbinding.
    target.ivUserCardClose = null;
    target.civUserCardHead = null;
    target.tvFansNum = null;
    target.tvAttention = null;
    target.tvPrivateChat = null;
    target.tvSendOrder = null;
    target.tvSendCoupon = null;
    target.llFounction = null;
    target.layoutReport = null;
    target.tvManage = null;
    target.ivDisabledText = null;
    target.rlBlackFans = null;
    target.tvBlackFansTips = null;
    target.ivVip = null;
    target.rlBlackFansIcon = null;
    target.tvBlackCount = null;
    target.mTvUserName = null;
    target.flSendCouponTips = null;
    target.bottomLine = null;
    target.llBottom = null;
    target.tvOrder = null;
    target.tvShop = null;
    target.ivBlackUser = null;
    target.ivLevel = null;
    target.ivRank = null;
    target.tvMultiMic = null;
    target.tvIntendedUser = null;
    target.rlCard = null;
    target.bigFansIcon = null;
    target.userId = null;

    // Each listener is cleared before its kept view is dropped, so the views no longer reference
    // the component through the listener objects.
    viewIvUserCardClose.setOnClickListener(null);
    viewIvUserCardClose = null;
    viewCivUserCardHead.setOnClickListener(null);
    viewCivUserCardHead = null;
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvPrivateChat.setOnClickListener(null);
    viewTvPrivateChat = null;
    viewTvSendOrder.setOnClickListener(null);
    viewTvSendOrder = null;
    viewTvSendCoupon.setOnClickListener(null);
    viewTvSendCoupon = null;
    viewLayoutReport.setOnClickListener(null);
    viewLayoutReport = null;
    viewTvManage.setOnClickListener(null);
    viewTvManage = null;
    viewRlBlackFans.setOnClickListener(null);
    viewRlBlackFans = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
    viewIvLevel.setOnClickListener(null);
    viewIvLevel = null;
    viewTvMultiMic.setOnClickListener(null);
    viewTvMultiMic = null;
  }
}
