/*
 * Binds the views of an EnvSettingActivity layout to that activity's fields and sends clicks on
 * nine views to its single onViewClicked handler. The constructor looks up each view by resource
 * id inside source and casts it where the field has a specific type. For each clickable view it
 * keeps its own reference, so the listener can be detached later. unbind reverses all of this: it
 * nulls every activity field the constructor set, clears each stored listener, and works only once
 * per binding.
 */
package com.yy.onepiece.test;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class EnvSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private EnvSettingActivity target;

  /**
   * Each view field below exists so unbind can detach that view's click listener; this class never
   * reads them for anything else.
   */
  private View viewBtnToTest;

  private View viewBtnShowDoraemonKit;

  private View viewBtnAddEntType;

  private View viewBtnSave;

  private View viewTvClearDB;

  private View viewBtnCopyUid;

  /**
   * The views for clear app data, add channel error and save channel error have no matching
   * activity field, so only this class holds them.
   */
  private View viewBtnClearAppData;

  private View viewBtnAddChannelError;

  private View viewBtnSaveChannelError;

  /**
   * Every lookup is required. A missing id in source makes ButterKnife throw instead of leaving a
   * null field, so the layout and this list must change together. The quoted string is used only
   * in that error message.
   */
  @UiThread
  public EnvSettingActivity_ViewBinding(final EnvSettingActivity target, View source) {
    this.target = target;

    View view;
    target.rgEnvHttp = Utils.findRequiredViewAsType(source, R.id.rg_env_http, "field 'rgEnvHttp'", RadioGroup.class);
    target.rgEnvYYP = Utils.findRequiredViewAsType(source, R.id.rg_env_yyp, "field 'rgEnvYYP'", RadioGroup.class);
    target.rgMiniprogramShare = Utils.findRequiredViewAsType(source, R.id.rg_env_miniprogram_share, "field 'rgMiniprogramShare'", RadioGroup.class);
    target.rgEnvHiido = Utils.findRequiredViewAsType(source, R.id.rg_env_hiido, "field 'rgEnvHiido'", RadioGroup.class);
    target.rgEnvIm = Utils.findRequiredViewAsType(source, R.id.rg_env_im, "field 'rgEnvIm'", RadioGroup.class);
    target.tvYYPAppId = Utils.findRequiredViewAsType(source, R.id.tv_env_yyp_app_id, "field 'tvYYPAppId'", TextView.class);
    // Click targets are first looked up as a plain View, so the same reference can be cast into
    // the activity field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_to_test, "field 'btnToTest' and method 'onViewClicked'");
    target.btnToTest = Utils.castView(view, R.id.btn_to_test, "field 'btnToTest'", Button.class);
    viewBtnToTest = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending. Passing v through lets onViewClicked tell the nine click sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_leak, "field 'checkBox'", CheckBox.class);
    target.strickMode = Utils.findRequiredViewAsType(source, R.id.cb_strick_mode, "field 'strickMode'", CheckBox.class);
    target.cbDoraemonKit = Utils.findRequiredViewAsType(source, R.id.cb_doraemonKit, "field 'cbDoraemonKit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_show_doraemonKit, "field 'btnShowDoraemonKit' and method 'onViewClicked'");
    target.btnShowDoraemonKit = Utils.castView(view, R.id.btn_show_doraemonKit, "field 'btnShowDoraemonKit'", Button.class);
    viewBtnShowDoraemonKit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDataCenterTestUid = Utils.findRequiredViewAsType(source, R.id.et_data_center_test_uid, "field 'etDataCenterTestUid'", EditText.class);
    target.cbOpenDeposit = Utils.findRequiredViewAsType(source, R.id.cb_open_deposit, "field 'cbOpenDeposit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_add_ent_type, "field 'btnAddEntType' and method 'onViewClicked'");
    target.btnAddEntType = Utils.castView(view, R.id.btn_add_ent_type, "field 'btnAddEntType'", Button.class);
    viewBtnAddEntType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEntType = Utils.findRequiredViewAsType(source, R.id.ll_ent_type, "field 'llEntType'", LinearLayout.class);
    target.llChannelError = Utils.findRequiredViewAsType(source, R.id.ll_channel_error, "field 'llChannelError'", LinearLayout.class);
    // The id and the field name differ here: btn_save is bound to btnSaveEntType, and renaming
    // either side must keep this pairing.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSaveEntType' and method 'onViewClicked'");
    target.btnSaveEntType = Utils.castView(view, R.id.btn_save, "field 'btnSaveEntType'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.isNewUserId = Utils.findRequiredViewAsType(source, R.id.attention_bubble_new_usr, "field 'isNewUserId'", CheckBox.class);
    target.isBubbleShow = Utils.findRequiredViewAsType(source, R.id.attention_bubble_is_show, "field 'isBubbleShow'", CheckBox.class);
    target.cbShowMediaInfo = Utils.findRequiredViewAsType(source, R.id.cbShowMediaInfo, "field 'cbShowMediaInfo'", CheckBox.class);
    target.cbEnableBoostWeb = Utils.findRequiredViewAsType(source, R.id.cbEnableBoostWeb, "field 'cbEnableBoostWeb'", CheckBox.class);
    target.cbDisableSplashAd = Utils.findRequiredViewAsType(source, R.id.cbDisableSplashAd, "field 'cbDisableSplashAd'", CheckBox.class);
    target.cbOpenWebActionLog = Utils.findRequiredViewAsType(source, R.id.cbOpenWebActionLog, "field 'cbOpenWebActionLog'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvClearDB, "field 'tvClearDB' and method 'onViewClicked'");
    // There is no cast here, so the activity field tvClearDB receives the bare View and must be
    // declared with a type that a View can be assigned to.
    target.tvClearDB = view;
    viewTvClearDB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_uid, "field 'btnCopyUid' and method 'onViewClicked'");
    target.btnCopyUid = Utils.castView(view, R.id.btn_copy_uid, "field 'btnCopyUid'", Button.class);
    viewBtnCopyUid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.isStandardSeller = Utils.findRequiredViewAsType(source, R.id.cb_not_standard_seller, "field 'isStandardSeller'", CheckBox.class);
    target.closeUseTestQrCode = Utils.findRequiredViewAsType(source, R.id.closeUseTestQrCode, "field 'closeUseTestQrCode'", CheckBox.class);
    target.cbEnableDBBrowser = Utils.findRequiredViewAsType(source, R.id.cbEnableDBBrowser, "field 'cbEnableDBBrowser'", CheckBox.class);
    // These three views are bound for clicks only, so the error text names only the method and not
    // a field.
    view = Utils.findRequiredView(source, R.id.btn_clear_app_data, "method 'onViewClicked'");
    viewBtnClearAppData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_channel_error, "method 'onViewClicked'");
    viewBtnAddChannelError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_channel_error, "method 'onViewClicked'");
    viewBtnSaveChannelError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvSettingActivity target = this.target;
    // A second call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is nulled, so if a later step throws, the binding still
    // counts as unbound and cannot be run again.
    this.target = null;

    // Nulling the activity's view fields drops its references into the view hierarchy; code in the
    // activity that runs after unbind will see null in all of them.
    target.rgEnvHttp = null;
    target.rgEnvYYP = null;
    target.rgMiniprogramShare = null;
    target.rgEnvHiido = null;
    target.rgEnvIm = null;
    target.tvYYPAppId = null;
    target.btnToTest = null;
    target.checkBox = null;
    target.strickMode = null;
    target.cbDoraemonKit = null;
    target.btnShowDoraemonKit = null;
    target.etDataCenterTestUid = null;
    target.cbOpenDeposit = null;
    target.btnAddEntType = null;
    target.llEntType = null;
    target.llChannelError = null;
    target.btnSaveEntType = null;
    target.isNewUserId = null;
    target.isBubbleShow = null;
    target.cbShowMediaInfo = null;
    target.cbEnableBoostWeb = null;
    target.cbDisableSplashAd = null;
    target.cbOpenWebActionLog = null;
    target.tvClearDB = null;
    target.btnCopyUid = null;
    target.isStandardSeller = null;
    target.closeUseTestQrCode = null;
    target.cbEnableDBBrowser = null;

    // Each anonymous listener captures target, so a view that kept its listener would keep the
    // activity reachable. Detaching the listener before dropping the stored reference breaks that
    // link.
    viewBtnToTest.setOnClickListener(null);
    viewBtnToTest = null;
    viewBtnShowDoraemonKit.setOnClickListener(null);
    viewBtnShowDoraemonKit = null;
    viewBtnAddEntType.setOnClickListener(null);
    viewBtnAddEntType = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTvClearDB.setOnClickListener(null);
    viewTvClearDB = null;
    viewBtnCopyUid.setOnClickListener(null);
    viewBtnCopyUid = null;
    viewBtnClearAppData.setOnClickListener(null);
    viewBtnClearAppData = null;
    viewBtnAddChannelError.setOnClickListener(null);
    viewBtnAddChannelError = null;
    viewBtnSaveChannelError.setOnClickListener(null);
    viewBtnSaveChannelError = null;
  }
}
