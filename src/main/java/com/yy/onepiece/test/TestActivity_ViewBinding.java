/*
 * Binds TestActivity's views from an inflated layout and routes their clicks back to it. The
 * constructor looks up each view by resource id in the given source, stores those that have a
 * target field into the activity, and attaches a debouncing click listener that forwards to the
 * activity's onViewClicked handler. It also keeps its own reference to each clicked view so unbind
 * can detach the listeners later. unbind must be called at most once, after the constructor
 * completed; it clears every field it set on the activity, removes each listener and drops its own
 * references.
 */
package com.yy.onepiece.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding filled; unbind sets it to null and uses that as the marker
   * that the bindings are already cleared.
   */
  private TestActivity target;

  /**
   * Each *View field below keeps a clickable view that got a listener, whether or not the activity
   * also has a field for it, so unbind can still reach the view to remove the listener.
   */
  private View btnTestApiView;

  private View btnJoinChannelView;

  private View btnTestJsView;

  private View btnChangeHostView;

  private View btnExpressionView;

  private View btnBargainView;

  private View btnTestPrintView;

  private View btnInviteView;

  private View btnTestCustomView;

  private View btnToChatView;

  private View btnTestJavaCrashView;

  private View btnTestNativeCrashView;

  private View btnTestPhotoPickerView;

  private View btnDataCenterView;

  private View btnPullLogView;

  private View btTest1View;

  private View btnToUriView;

  private View btnParsePosterView;

  private View btnNinePatchView;

  private View btnFloatingVideoView;

  private View btnHtmlAlertView;

  private View btRecordView;

  private View btnTestAnimationView;

  private View btnAutoPlayView;

  private View btOpenSubPageView;

  private View btnTestRefundPwdXiaoerView;

  private View btnIsToPayDepositView;

  private View btImagesToVideoView;

  private View btTestSelectBankView;

  private View btConfirmTestView;

  private View btnTestLiveView;

  private View btnBecomeRetView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing or the view has
   * the wrong class, and a throw partway leaves the earlier activity fields and listeners already
   * set.
   */
  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is absent,
    // which is why the text mentions both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.btn_test_api, "field 'btnTestApi' and method 'onViewClicked'");
    // The same view is cast to Button for the activity field; castView reports the field
    // description if the view is of another class.
    target.btnTestApi = Utils.castView(view, R.id.btn_test_api, "field 'btnTestApi'", Button.class);
    btnTestApiView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runnable posted to the
    // main thread has run, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the one shared handler receives which button fired;
        // most listeners in this constructor forward to this same method.
        target.onViewClicked(v);
      }
    });
    // Text inputs have no click handler, so they are found and cast in one call and are not kept
    // in this binding for unbind.
    target.etChannel = Utils.findRequiredViewAsType(source, R.id.et_channel, "field 'etChannel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join_channel, "field 'btnJoinChannel' and method 'onViewClicked'");
    target.btnJoinChannel = Utils.castView(view, R.id.btn_join_channel, "field 'btnJoinChannel'", Button.class);
    btnJoinChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etToChat = Utils.findRequiredViewAsType(source, R.id.et_to_chat, "field 'etToChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_test_js, "field 'btnTestJS' and method 'onViewClicked'");
    target.btnTestJS = Utils.castView(view, R.id.btn_test_js, "field 'btnTestJS'", Button.class);
    btnTestJsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Three separate inputs, each with its own id; a missing one aborts the whole binding even
    // though no listener depends on it.
    target.etWeburl = Utils.findRequiredViewAsType(source, R.id.et_web_url, "field 'etWeburl'", EditText.class);
    target.etCustonWeburl = Utils.findRequiredViewAsType(source, R.id.et_web_url_custom, "field 'etCustonWeburl'", EditText.class);
    target.etH5Host = Utils.findRequiredViewAsType(source, R.id.etH5Host, "field 'etH5Host'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnChangeHost, "field 'btnChangeHost' and method 'onViewClicked'");
    target.btnChangeHost = Utils.castView(view, R.id.btnChangeHost, "field 'btnChangeHost'", Button.class);
    btnChangeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUri = Utils.findRequiredViewAsType(source, R.id.etUri, "field 'etUri'", EditText.class);
    target.etExpression = Utils.findRequiredViewAsType(source, R.id.et_expression, "field 'etExpression'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_expression, "field 'btnExpression' and method 'onViewClicked'");
    target.btnExpression = Utils.castView(view, R.id.btn_expression, "field 'btnExpression'", Button.class);
    btnExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as an image field; the btn_9_patch button further down is a different id and only
    // gets a click listener.
    target.iv9Patch = Utils.findRequiredViewAsType(source, R.id.iv_9_patch, "field 'iv9Patch'", ImageView.class);
    target.etBargainDetail = Utils.findRequiredViewAsType(source, R.id.et_bargain_detail, "field 'etBargainDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bargain, "field 'btnBargain' and method 'onViewClicked'");
    target.btnBargain = Utils.castView(view, R.id.btn_bargain, "field 'btnBargain'", Button.class);
    btnBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_print, "field 'btnTestPrint' and method 'onViewClicked'");
    target.btnTestPrint = Utils.castView(view, R.id.btn_test_print, "field 'btnTestPrint'", Button.class);
    btnTestPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFlowData = Utils.findRequiredViewAsType(source, R.id.et_flow_data, "field 'etFlowData'", EditText.class);
    target.etFlowRate = Utils.findRequiredViewAsType(source, R.id.et_flow_rate, "field 'etFlowRate'", EditText.class);
    target.etProductDetailPic = Utils.findRequiredViewAsType(source, R.id.et_product_detail_pic, "field 'etProductDetailPic'", EditText.class);
    // The layout id header_smo fills the field ivHeaderSmo; any error would show the field name
    // from the description, not the id.
    target.ivHeaderSmo = Utils.findRequiredViewAsType(source, R.id.header_smo, "field 'ivHeaderSmo'", ImageView.class);
    // btnInvite gets the raw View without a cast, so the activity field accepts a plain View and
    // any element with this id passes.
    view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = view;
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPageId = Utils.findRequiredViewAsType(source, R.id.etPageId, "field 'etPageId'", EditText.class);
    target.etSignal = Utils.findRequiredViewAsType(source, R.id.etSignal, "field 'etSignal'", EditText.class);
    target.etSvc = Utils.findRequiredViewAsType(source, R.id.etSvc, "field 'etSvc'", EditText.class);
    // From here on the views only need a listener: the activity has no field for them, so the
    // description names just the method and they are held only in this binding's fields.
    view = Utils.findRequiredView(source, R.id.btn_test_custom, "method 'onViewClicked'");
    btnTestCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_chat, "method 'onViewClicked'");
    btnToChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_java_crash, "method 'onViewClicked'");
    btnTestJavaCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_native_crash, "method 'onViewClicked'");
    btnTestNativeCrashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_photo_picker, "method 'onViewClicked'");
    btnTestPhotoPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_center, "method 'onViewClicked'");
    btnDataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pull_log, "method 'onViewClicked'");
    btnPullLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test1, "method 'onViewClicked'");
    btTest1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToUri, "method 'onViewClicked'");
    btnToUriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_parse_poster, "method 'onViewClicked'");
    btnParsePosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Listener only; unlike iv9Patch above, nothing on the activity points at this view.
    view = Utils.findRequiredView(source, R.id.btn_9_patch, "method 'onViewClicked'");
    btnNinePatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFloatingVideo, "method 'onViewClicked'");
    btnFloatingVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_html_alert, "method 'onViewClicked'");
    btnHtmlAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_record, "method 'onViewClicked'");
    btRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_animation, "method 'onViewClicked'");
    btnTestAnimationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAutoPlay, "method 'onViewClicked'");
    btnAutoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btOpenSubPage, "method 'onViewClicked'");
    btOpenSubPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_refund_pwd_xiaoer, "method 'onViewClicked'");
    btnTestRefundPwdXiaoerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_is_to_pay_deposit_activiy, "method 'onViewClicked'");
    btnIsToPayDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btImagesToVideo, "method 'onViewClicked'");
    btImagesToVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btTestSelectBank, "method 'onViewClicked'");
    btTestSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btConfirmTest, "method 'onViewClicked'");
    btConfirmTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_live, "method 'onViewClicked'");
    btnTestLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the listeners above, this one calls the no-argument onViewClicked overload, so
        // the handler does not receive which view was clicked.
        target.onViewClicked();
      }
    });
    // Also routed to the no-argument overload, so a click here and one on btn_test_live reach the
    // same method with no view to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnBecomeRet, "method 'onViewClicked'");
    btnBecomeRetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    TestActivity target = this.target;
    // A second call finds target null and throws, so unbind is not idempotent and callers must not
    // call it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    // Only the activity fields the constructor assigned are nulled; the views themselves stay in
    // the layout.
    target.btnTestApi = null;
    target.etChannel = null;
    target.btnJoinChannel = null;
    target.etToChat = null;
    target.btnTestJS = null;
    target.etWeburl = null;
    target.etCustonWeburl = null;
    target.etH5Host = null;
    target.btnChangeHost = null;
    target.etUri = null;
    target.etExpression = null;
    target.btnExpression = null;
    target.iv9Patch = null;
    target.etBargainDetail = null;
    target.btnBargain = null;
    target.btnTestPrint = null;
    target.etFlowData = null;
    target.etFlowRate = null;
    target.etProductDetailPic = null;
    target.ivHeaderSmo = null;
    target.btnInvite = null;
    target.etPageId = null;
    target.etSignal = null;
    // Views bound only through a listener, such as btn_test_custom, have no activity field and are
    // handled in the block below.
    target.etSvc = null;

    // Each listener captured the activity, so removing it stops the views from holding the
    // activity through this binding; the view reference is used before the field is nulled, which
    // fixes the order of each pair.
    btnTestApiView.setOnClickListener(null);
    btnTestApiView = null;
    btnJoinChannelView.setOnClickListener(null);
    btnJoinChannelView = null;
    btnTestJsView.setOnClickListener(null);
    btnTestJsView = null;
    btnChangeHostView.setOnClickListener(null);
    btnChangeHostView = null;
    btnExpressionView.setOnClickListener(null);
    btnExpressionView = null;
    btnBargainView.setOnClickListener(null);
    btnBargainView = null;
    btnTestPrintView.setOnClickListener(null);
    btnTestPrintView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    btnTestCustomView.setOnClickListener(null);
    btnTestCustomView = null;
    btnToChatView.setOnClickListener(null);
    btnToChatView = null;
    btnTestJavaCrashView.setOnClickListener(null);
    btnTestJavaCrashView = null;
    btnTestNativeCrashView.setOnClickListener(null);
    btnTestNativeCrashView = null;
    btnTestPhotoPickerView.setOnClickListener(null);
    btnTestPhotoPickerView = null;
    btnDataCenterView.setOnClickListener(null);
    btnDataCenterView = null;
    btnPullLogView.setOnClickListener(null);
    btnPullLogView = null;
    btTest1View.setOnClickListener(null);
    btTest1View = null;
    btnToUriView.setOnClickListener(null);
    btnToUriView = null;
    btnParsePosterView.setOnClickListener(null);
    btnParsePosterView = null;
    btnNinePatchView.setOnClickListener(null);
    btnNinePatchView = null;
    btnFloatingVideoView.setOnClickListener(null);
    btnFloatingVideoView = null;
    btnHtmlAlertView.setOnClickListener(null);
    btnHtmlAlertView = null;
    btRecordView.setOnClickListener(null);
    btRecordView = null;
    btnTestAnimationView.setOnClickListener(null);
    btnTestAnimationView = null;
    btnAutoPlayView.setOnClickListener(null);
    btnAutoPlayView = null;
    btOpenSubPageView.setOnClickListener(null);
    btOpenSubPageView = null;
    btnTestRefundPwdXiaoerView.setOnClickListener(null);
    btnTestRefundPwdXiaoerView = null;
    btnIsToPayDepositView.setOnClickListener(null);
    btnIsToPayDepositView = null;
    btImagesToVideoView.setOnClickListener(null);
    btImagesToVideoView = null;
    btTestSelectBankView.setOnClickListener(null);
    btTestSelectBankView = null;
    btConfirmTestView.setOnClickListener(null);
    btConfirmTestView = null;
    btnTestLiveView.setOnClickListener(null);
    btnTestLiveView = null;
    btnBecomeRetView.setOnClickListener(null);
    btnBecomeRetView = null;
  }
}
