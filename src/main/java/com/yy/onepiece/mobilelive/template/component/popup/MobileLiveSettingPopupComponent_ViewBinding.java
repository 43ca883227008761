package com.yy.onepiece.mobilelive.template.component.popup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

/**
 * Every clickable view routes to the same target.onViewClicked(v), so that method must tell the
 * views apart by v's id.
 */
public class MobileLiveSettingPopupComponent_ViewBinding implements Unbinder {
  private MobileLiveSettingPopupComponent target;

  /**
   * These view references are kept only so unbind can detach the click listeners. Each listener
   * captures target.
   */
  private View viewSwitchCameraOrientation;

  private View viewSwitchFlash;

  private View viewChangeLiveQuality;

  private View viewLiveInvite;

  private View viewVip;

  private View viewBeauty;

  private View viewMultiMic;

  private View viewBigChatMessage;

  private View viewAiMessage;

  private View viewLiveBulletin;

  private View viewIntendedUser;

  private View viewDisableText;

  private View viewFeedback;

  private View viewBlackManage;

  /**
   * Each lookup throws if its id is missing from source. The quoted description names the field or
   * method in that error. castView also throws when the view is not of the expected class.
   */
  @UiThread
  public MobileLiveSettingPopupComponent_ViewBinding(final MobileLiveSettingPopupComponent target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch_camera_orientation, "field 'tvSwitchCameraOrientation' and method 'onViewClicked'");
    target.tvSwitchCameraOrientation = Utils.castView(view, R.id.tv_switch_camera_orientation, "field 'tvSwitchCameraOrientation'", TextView.class);
    viewSwitchCameraOrientation = view;
    // The debouncing listener ignores a click that arrives while an earlier click from any such
    // listener is still being handled. Rapid taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_switch_flash, "field 'cbSwitchFlash' and method 'onViewClicked'");
    target.cbSwitchFlash = Utils.castView(view, R.id.cb_switch_flash, "field 'cbSwitchFlash'", CheckBox.class);
    viewSwitchFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_live_quality, "field 'tvChangeLiveQuality' and method 'onViewClicked'");
    target.tvChangeLiveQuality = Utils.castView(view, R.id.tv_change_live_quality, "field 'tvChangeLiveQuality'", TextView.class);
    viewChangeLiveQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_invite, "field 'tvLiveInvite' and method 'onViewClicked'");
    target.tvLiveInvite = Utils.castView(view, R.id.tv_live_invite, "field 'tvLiveInvite'", TextView.class);
    viewLiveInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beauty, "field 'tvBeauty' and method 'onViewClicked'");
    target.tvBeauty = Utils.castView(view, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
    viewBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multimic, "field 'tvMultiMic' and method 'onViewClicked'");
    target.tvMultiMic = Utils.castView(view, R.id.tv_multimic, "field 'tvMultiMic'", TextView.class);
    viewMultiMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_chat_message, "field 'tvBigChatMessage' and method 'onViewClicked'");
    target.tvBigChatMessage = Utils.castView(view, R.id.tv_big_chat_message, "field 'tvBigChatMessage'", TextView.class);
    viewBigChatMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ai_message, "field 'cbAiMessage' and method 'onViewClicked'");
    target.cbAiMessage = Utils.castView(view, R.id.cb_ai_message, "field 'cbAiMessage'", CheckBox.class);
    viewAiMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivLiveBulletinRed and tvIntendedUserCount are bound as fields only and get no click
    // handling.
    target.ivLiveBulletinRed = Utils.findRequiredViewAsType(source, R.id.ivLiveBulletinRed, "field 'ivLiveBulletinRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlLiveBulletin, "field 'rlLiveBulletin' and method 'onViewClicked'");
    // rlLiveBulletin and flIntendedUser are stored as plain View with no cast, so any view type
    // with these ids is accepted.
    target.rlLiveBulletin = view;
    viewLiveBulletin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_intended_user, "field 'flIntendedUser' and method 'onViewClicked'");
    target.flIntendedUser = view;
    viewIntendedUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntendedUserCount = Utils.findRequiredViewAsType(source, R.id.tv_intended_user_count, "field 'tvIntendedUserCount'", TextView.class);
    // tv_disable_text, tv_feedback and tv_black_manage only take clicks. No target field holds
    // them, so the view references below are the only ones kept here.
    view = Utils.findRequiredView(source, R.id.tv_disable_text, "method 'onViewClicked'");
    viewDisableText = view;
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
    view = Utils.findRequiredView(source, R.id.tv_black_manage, "method 'onViewClicked'");
    viewBlackManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the target's views and detaches every listener. It may run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MobileLiveSettingPopupComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above instead of failing on the
    // already-nulled view fields.
    this.target = null;

    target.tvSwitchCameraOrientation = null;
    target.cbSwitchFlash = null;
    target.tvChangeLiveQuality = null;
    target.tvLiveInvite = null;
    target.tvVip = null;
    target.tvBeauty = null;
    target.tvMultiMic = null;
    target.tvBigChatMessage = null;
    target.cbAiMessage = null;
    target.ivLiveBulletinRed = null;
    target.rlLiveBulletin = null;
    target.flIntendedUser = null;
    target.tvIntendedUserCount = null;

    // Removing the listeners drops their captured reference to target. Otherwise the views would
    // keep target reachable after unbind.
    viewSwitchCameraOrientation.setOnClickListener(null);
    viewSwitchCameraOrientation = null;
    viewSwitchFlash.setOnClickListener(null);
    viewSwitchFlash = null;
    viewChangeLiveQuality.setOnClickListener(null);
    viewChangeLiveQuality = null;
    viewLiveInvite.setOnClickListener(null);
    viewLiveInvite = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewBeauty.setOnClickListener(null);
    viewBeauty = null;
    viewMultiMic.setOnClickListener(null);
    viewMultiMic = null;
    viewBigChatMessage.setOnClickListener(null);
    viewBigChatMessage = null;
    viewAiMessage.setOnClickListener(null);
    viewAiMessage = null;
    viewLiveBulletin.setOnClickListener(null);
    viewLiveBulletin = null;
    viewIntendedUser.setOnClickListener(null);
    viewIntendedUser = null;
    viewDisableText.setOnClickListener(null);
    viewDisableText = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewBlackManage.setOnClickListener(null);
    viewBlackManage = null;
  }
}
