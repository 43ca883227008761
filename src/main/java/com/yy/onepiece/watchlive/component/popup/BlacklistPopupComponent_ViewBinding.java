/*
 * Wires a BlacklistPopupComponent's view fields to the views of an inflated layout and later
 * undoes that wiring. The constructor looks up each required view by resource id in the source
 * view and stores it, cast to its type, in a field of the target. Six of those views also get a
 * debouncing click listener that forwards to the target's onViewClicked. Those six views are also
 * kept in this binder's own fields so that unbind can detach their listeners. unbind may run only
 * once after construction; a second call throws because the target reference has already been
 * cleared.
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

public class BlacklistPopupComponent_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here is how a repeated unbind
   * is detected.
   */
  private BlacklistPopupComponent target;

  /**
   * Kept only so unbind can remove this view's click listener. The other five ...View fields below
   * serve the same purpose for their views.
   */
  private View ivUserCardCloseView;

  private View civUserCardHeadView;

  private View rlBlackFansView;

  private View ivLevelView;

  private View tvOrderView;

  private View llBottomView;

  @UiThread
  public BlacklistPopupComponent_ViewBinding(final BlacklistPopupComponent target, View source) {
    this.target = target;

    View view;
    // The view is fetched once untyped so the same instance can be cast into the typed field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_user_card_close, "field 'ivUserCardClose' and method 'onViewClicked'");
    target.ivUserCardClose = Utils.castView(view, R.id.iv_user_card_close, "field 'ivUserCardClose'", RecycleImageView.class);
    ivUserCardCloseView = view;
    // The debouncing listener drops a click that follows too soon after another, so rapid taps
    // reach onViewClicked once. All six clickable views share that one handler, which tells them
    // apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_user_card_head, "field 'civUserCardHead' and method 'onViewClicked'");
    target.civUserCardHead = Utils.castView(view, R.id.civ_user_card_head, "field 'civUserCardHead'", CircleImageView.class);
    civUserCardHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click binding are fetched and cast in one step and are not remembered here,
    // because unbind only has to null the target's field for them.
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.ivDisabledText = Utils.findRequiredViewAsType(source, R.id.iv_disabled_text, "field 'ivDisabledText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_black_fans, "field 'rlBlackFans' and method 'onViewClicked'");
    target.rlBlackFans = Utils.castView(view, R.id.rl_black_fans, "field 'rlBlackFans'", RelativeLayout.class);
    rlBlackFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBlackFansTips = Utils.findRequiredViewAsType(source, R.id.tv_black_fans_tips, "field 'tvBlackFansTips'", TextView.class);
    // ivVip, rlBlackFansIcon, flSendCouponTips, bottomLine and ivBlackUser are bound as plain
    // View, so no cast is done for them.
    target.ivVip = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.rlBlackFansIcon = Utils.findRequiredView(source, R.id.rl_black_fans_icon, "field 'rlBlackFansIcon'");
    target.tvBlackCount = Utils.findRequiredViewAsType(source, R.id.tv_black_count, "field 'tvBlackCount'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.flSendCouponTips = Utils.findRequiredView(source, R.id.flSendCouponTips, "field 'flSendCouponTips'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBlackUser = Utils.findRequiredView(source, R.id.iv_black_user, "field 'ivBlackUser'");
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    ivLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_blacklist, "field 'tvBlacklist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before anything else, so a second call fails fast with
    // IllegalStateException instead of touching the views again.
    BlacklistPopupComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields means the component no longer holds its views once the layout is
    // gone.
    target.ivUserCardClose = null;
    target.civUserCardHead = null;
    target.tvFansNum = null;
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
    target.ivBlackUser = null;
    target.ivLevel = null;
    target.tvBlacklist = null;

    // The anonymous listeners capture target, so they are removed from the views themselves;
    // otherwise the views would keep the component reachable.
    ivUserCardCloseView.setOnClickListener(null);
    ivUserCardCloseView = null;
    civUserCardHeadView.setOnClickListener(null);
    civUserCardHeadView = null;
    rlBlackFansView.setOnClickListener(null);
    rlBlackFansView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    ivLevelView.setOnClickListener(null);
    ivLevelView = null;
  }
}
