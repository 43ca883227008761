/*
 * Binds the views of a PersonalCenterHeadView to its fields and routes their clicks to a single
 * handler. The constructor looks up each required view under the given source view, casts it to
 * the field's declared type and stores it in the target. For fifteen of those views it also
 * attaches a debouncing click listener that forwards to target.onViewClick. It keeps each
 * clickable view in a private field so that unbind can later remove its listener. unbind first
 * clears every target field and then detaches and drops the listeners, and it may succeed only
 * once per binding.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelix.core.R;
import com.yy.common.ui.widget.image.CircleImageView;

public class PersonalCenterHeadView_ViewBinding implements Unbinder {
  /**
   * The target stays non-null from construction until the first unbind; unbind uses a null target
   * to detect a repeated call.
   */
  private PersonalCenterHeadView target;

  /**
   * Each of the fifteen view* fields holds one clickable view so that unbind can remove its
   * listener. For the settings, score and golden-account views, this is the only reference the
   * binding keeps.
   */
  private View viewNickname;

  private View viewLoginTips;

  private View viewSwitchRole;

  private View viewCollect;

  private View viewResale;

  private View viewFans;

  private View viewUnloginHead;

  private View viewSubscribe;

  private View viewGoodComment;

  private View viewLockFans;

  private View viewEdit;

  private View viewFootPrint;

  private View viewSettings;

  private View viewScoreContainer;

  private View viewGoldenAccount;

  /**
   * Must run on the UI thread, after the layout is inflated. Each lookup is required, so if any id
   * is absent from source, or a view is not of the requested class, Utils throws an
   * IllegalStateException. The message includes the quoted description string, and construction
   * stops at that point.
   */
  @UiThread
  public PersonalCenterHeadView_ViewBinding(PersonalCenterHeadView target, View source) {
    this.target = target;

    // This is scratch storage: each clickable view passes through it between lookup, cast, saving
    // to a view* field, and listener attachment.
    View view;
    // Ids come from two R classes: com.cynelix.core.R (imported) and com.yy.onepiece.R (fully
    // qualified). The class used for an id must match the module whose layout defines it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // The description names both the field and the method, so a missing-view error shows which
    // field or click binding needed that id.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClick'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    viewNickname = view;
    // The debouncing listener ignores a second click that arrives before its posted re-enable step
    // runs. A fast double tap therefore reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to this same onViewClick, passing itself, so the target
        // must tell the views apart by the view it receives. The anonymous class captures the
        // constructor's target parameter, not this.target, so clearing the field in unbind does
        // not cut this reference.
        target.onViewClick(clickedView);
      }
    });
    target.tvSubscribeNum = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_subscribe_num, "field 'tvSubscribeNum'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvLastOrder = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_last_order, "field 'tvLastOrder'", TextView.class);
    // layoutInfoText, like the divider fields below, is bound as a plain View with no cast. Any
    // view type at that id is accepted.
    target.layoutInfoText = Utils.findRequiredView(source, com.yy.onepiece.R.id.layout_info_text, "field 'layoutInfoText'");
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.tv_login_tips, "field 'tvLoginTips' and method 'onViewClick'");
    target.tvLoginTips = Utils.castView(view, com.yy.onepiece.R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    viewLoginTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.tv_switch_role, "field 'tvSwitchRole' and method 'onViewClick'");
    target.tvSwitchRole = Utils.castView(view, com.yy.onepiece.R.id.tv_switch_role, "field 'tvSwitchRole'", TextView.class);
    viewSwitchRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    // The cast checks the view's real class against FrameLayout, so the layout behind ll_collect
    // must declare a FrameLayout. The id prefix does not decide the type.
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.ll_collect, "field 'mLlCollect' and method 'onViewClick'");
    target.mLlCollect = Utils.castView(view, com.yy.onepiece.R.id.ll_collect, "field 'mLlCollect'", FrameLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.ll_resale, "field 'mLlResale' and method 'onViewClick'");
    target.mLlResale = Utils.castView(view, com.yy.onepiece.R.id.ll_resale, "field 'mLlResale'", LinearLayout.class);
    viewResale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.ll_fans, "field 'mLlFans' and method 'onViewClick'");
    target.mLlFans = Utils.castView(view, com.yy.onepiece.R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // These three containers are bound without click handling, so only target code can change
    // their visibility or content.
    target.bottomContainer = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.layout_subscribe_and_fans, "field 'bottomContainer'", RelativeLayout.class);
    target.userBottomContainer = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.user_bottom_container, "field 'userBottomContainer'", LinearLayout.class);
    target.sellerBottomContainer = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.seller_bottom_container, "field 'sellerBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.iv_unlogin_head, "field 'mUnloginIcon' and method 'onViewClick'");
    target.mUnloginIcon = Utils.castView(view, com.yy.onepiece.R.id.iv_unlogin_head, "field 'mUnloginIcon'", ImageView.class);
    viewUnloginHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.layout_subscribe, "field 'mSubscribeContainer' and method 'onViewClick'");
    target.mSubscribeContainer = Utils.castView(view, com.yy.onepiece.R.id.layout_subscribe, "field 'mSubscribeContainer'", FrameLayout.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The divider views are bound as plain View, so only generic View operations such as
    // visibility are available on them.
    target.mSpSubcribeLine = Utils.findRequiredView(source, com.yy.onepiece.R.id.divider_subscribe, "field 'mSpSubcribeLine'");
    target.mFootPrintLine = Utils.findRequiredView(source, com.yy.onepiece.R.id.divider_foot_print, "field 'mFootPrintLine'");
    target.mSpFanLine = Utils.findRequiredView(source, com.yy.onepiece.R.id.divider_fanse, "field 'mSpFanLine'");
    target.mSpGoodComment = Utils.findRequiredView(source, com.yy.onepiece.R.id.good_comment_sp, "field 'mSpGoodComment'");
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.good_comment_container, "field 'mGoodCommentContainer' and method 'onViewClick'");
    target.mGoodCommentContainer = Utils.castView(view, com.yy.onepiece.R.id.good_comment_container, "field 'mGoodCommentContainer'", LinearLayout.class);
    viewGoodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mLineLockFans = Utils.findRequiredView(source, com.yy.onepiece.R.id.line_lock_fans_num, "field 'mLineLockFans'");
    // This id and a few others here come from com.cynelix.core.R, while its neighbours come from
    // com.yy.onepiece.R. Keep each one with the module whose layout declares it.
    view = Utils.findRequiredView(source, R.id.lock_fans_container, "field 'mLockFansContainer' and method 'onViewClick'");
    target.mLockFansContainer = Utils.castView(view, R.id.lock_fans_container, "field 'mLockFansContainer'", LinearLayout.class);
    viewLockFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mTvLockFans = Utils.findRequiredViewAsType(source, R.id.tv_lock_fans_num, "field 'mTvLockFans'", TextView.class);
    // The field tvSellChannel is filled from the id live_room_id. The field name and the id
    // differ, so renaming one does not rename the other.
    target.tvSellChannel = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.live_room_id, "field 'tvSellChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The field vGoodComment is bound from good_comment_count as a TextView, separate from the
    // clickable good_comment_container above.
    target.vGoodComment = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.good_comment_count, "field 'vGoodComment'", TextView.class);
    target.tvLastOrderHint = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_last_order_hint, "field 'tvLastOrderHint'", TextView.class);
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.layoutFootPrint, "field 'mFootPrintContainer' and method 'onViewClick'");
    target.mFootPrintContainer = Utils.castView(view, com.yy.onepiece.R.id.layoutFootPrint, "field 'mFootPrintContainer'", FrameLayout.class);
    viewFootPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvFootPrintTxt = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tvFootPrintNum, "field 'tvFootPrintTxt'", TextView.class);
    target.userGoldenAccount = Utils.findRequiredViewAsType(source, com.yy.onepiece.R.id.tv_user_golden_account, "field 'userGoldenAccount'", TextView.class);
    // The description names only the method, so no target field receives this view. viewSettings
    // is its only holder, and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.iv_settings, "method 'onViewClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Like settings, the score container and golden-account container below are click-only
    // bindings with no target field.
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.personal_scorce_container, "method 'onViewClick'");
    viewScoreContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.yy.onepiece.R.id.user_golden_account_container, "method 'onViewClick'");
    viewGoldenAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before the clearing work makes any later unbind
    // fail at the null check.
    PersonalCenterHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the target from holding views after unbind, so target code must
    // not read them afterwards.
    target.ivHead = null;
    target.tvNickname = null;
    target.tvSubscribeNum = null;
    target.tvSubscribe = null;
    target.tvCollectCount = null;
    target.tvLastOrder = null;
    target.layoutInfoText = null;
    target.tvLoginTips = null;
    target.tvSwitchRole = null;
    target.tvFansNum = null;
    target.mLlCollect = null;
    target.mLlResale = null;
    target.mLlFans = null;
    target.bottomContainer = null;
    target.userBottomContainer = null;
    target.sellerBottomContainer = null;
    target.mUnloginIcon = null;
    target.mSubscribeContainer = null;
    target.mSpSubcribeLine = null;
    target.mFootPrintLine = null;
    target.mSpFanLine = null;
    target.mSpGoodComment = null;
    target.mGoodCommentContainer = null;
    target.mLineLockFans = null;
    target.mLockFansContainer = null;
    target.mTvLockFans = null;
    target.tvSellChannel = null;
    target.tvEdit = null;
    target.vGoodComment = null;
    target.tvLastOrderHint = null;
    target.mFootPrintContainer = null;
    target.tvFootPrintTxt = null;
    target.userGoldenAccount = null;

    // The view* fields were all set when the constructor finished, so these dereferences rely on
    // the constructor having completed. Removing each listener releases the anonymous class that
    // still holds the target.
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewLoginTips.setOnClickListener(null);
    viewLoginTips = null;
    viewSwitchRole.setOnClickListener(null);
    viewSwitchRole = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewResale.setOnClickListener(null);
    viewResale = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewUnloginHead.setOnClickListener(null);
    viewUnloginHead = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewGoodComment.setOnClickListener(null);
    viewGoodComment = null;
    viewLockFans.setOnClickListener(null);
    viewLockFans = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewFootPrint.setOnClickListener(null);
    viewFootPrint = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewScoreContainer.setOnClickListener(null);
    viewScoreContainer = null;
    viewGoldenAccount.setOnClickListener(null);
    viewGoldenAccount = null;
  }
}
