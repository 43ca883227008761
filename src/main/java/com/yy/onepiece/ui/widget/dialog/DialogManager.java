/*
 * Builds and shows the app's modal dialogs from one Context, keeping a single current Dialog in
 * the dialog field that each show method replaces or reuses. A typical show method runs
 * isActivityValid(), hides or dismisses a visible dialog, calls dialogBuilder.create(), applies
 * the cancel flags, calls show(), and only then sets a layout on the window and wires its buttons
 * to the caller's listener. Button handlers read the shared dialog field, dismiss it and call
 * back, so a callback can open the next dialog through the same manager. WithDrawChecker joins two
 * asynchronous status notifications before the withdrawal screen opens.
 */
package com.yy.onepiece.ui.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cynelix.core.auth.AuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.mobilelive.CidEntry;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.product.property.bean.CategoryProperty;
import com.cynelix.core.shop.BindPhoneAndRealNameStatus;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.MLog;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.ui.widget.NumberPickerView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.DefaultTextWatcher;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.NumberParser;
import com.yy.common.util.AppUtils;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.marketingtools.EventReporter;
import com.yy.onepiece.marketingtools.MarketingToolsDialogFragment;
import com.yy.onepiece.personalcenter.permission.PermissionUtils;
import com.yy.onepiece.product.createproduct.widget.PropertyInputHelper;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.ChooseItem;
import com.yy.onepiece.ui.widget.ShareShopDialog;
import com.yy.onepiece.ui.widget.picker.MultiPickerControl;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.union.bean.BindingSellerInnerBean;
import com.yy.onepiece.union.presenter.BindingOwnerPresenter;
import com.yy.onepiece.union.presenter.InviteRelationshipHelper;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.fragments.ProtocolDialogFragment;
import com.yy.onepiece.web.WebViewFragment;
import com.yy.onepiece.withdraw.WithDrawActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogManager {

    /**
     * Held weakly so the manager does not keep its Context reachable, which means get() can return
     * null once the Context is collected. It stays null when the constructor receives a null
     * Context, and isActivityValid() then returns false, so the guarded show methods return
     * without building anything.
     */
    public WeakReference<Context> contextRef;
    /**
     * The one current dialog. Methods that call dialogBuilder.create() or construct a dialog
     * overwrite it, so getDialog(), isDialogShowing(), dismissDialog() and the button listeners
     * act on whichever instance was assigned last, not on the one that existed when a listener was
     * attached.
     */
    private Dialog dialog;
    /**
     * Built once with R.style.DialogStyleDefault. AlertDialog.Builder.create() returns a new
     * AlertDialog on each call, so the builder and its theme are shared while the dialogs
     * themselves are not.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Fallback cancel settings for methods that take no cancel arguments, such as
     * showDefaultOkDialog, the progress dialogs and the popup dialogs. The constructor and the two
     * setters below change them; dialogs already on screen keep their settings.
     */
    private boolean defaultCancelable = true;
    private boolean defaultCanceledOnTouchOutside = true;

    /**
     * Read only by showProgressDialogFull and showWithDrawCheckDialog, which build a fresh dialog
     * when it is true. It is private and assigned nowhere else, so those methods always create a
     * new instance.
     */
    private boolean reuseDialog = true;

    /**
     * Kept across calls so that the next showProtocolDialog can hide a protocol fragment whose
     * dialog is still on screen before a new one is created.
     */
    private ProtocolDialogFragment protocolDialog;

    /**
     * Both cancel defaults start as true: back-key cancel and cancel on a touch outside the
     * dialog.
     */
    public DialogManager(Context context) {
        this(context, true, true);
    }

    public DialogManager(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        // A null Context leaves contextRef, dialogBuilder and dialog null. Guarded methods then
        // stop at isActivityValid(); methods that read contextRef without that guard, such as
        // showWithDrawCheckDialog or showCommodityAndLiveDialog, need a non-null Context.
        if (context == null) {
            return;
        }
        contextRef = new WeakReference<>(context);
        dialogBuilder = new AlertDialog.Builder(context, R.style.DialogStyleDefault);
        // An initial dialog exists from the start so the isShowing() checks in the show methods
        // have an instance to query, and so methods that reuse the current instance instead of
        // creating one, such as showPicLoginDialog and showChooseTypeDialog, have something to
        // fill.
        dialog = dialogBuilder.create();

        defaultCancelable = cancelable;
        defaultCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @TargetApi(17)
    public boolean isActivityValid() {
        if (contextRef == null) {
            MLog.logVerbose(this, "Fragment " + this + " not attached to Activity");
            return false;
        }

        // The show methods call window methods right after show(), and a dialog without a window
        // cannot take content, so this state counts as invalid.
        if (dialog != null && dialog.getWindow() == null) {
            MLog.logVerbose(this, "window null");
            return false;
        }

        if (contextRef.get() instanceof Activity && ((Activity) contextRef.get()).isFinishing()) {
            MLog.logVerbose(this, "activity is finishing");
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (contextRef.get() instanceof Activity && ((Activity) contextRef.get()).isDestroyed()) {
                MLog.logVerbose(this, "activity is isDestroyed");
                return false;
            }
        }
        return true;
    }

    public void dismissDialog() {
        // Dismisses only when there is a Context, a dialog and a window. With an Activity Context
        // the dismissal is skipped while that Activity is finishing; with any other Context the
        // call is wrapped so that a failure is logged at info level instead of thrown.
        if (contextRef != null && dialog != null && dialog.getWindow() != null) {
            if (contextRef.get() instanceof Activity) {
                if (!((Activity) contextRef.get()).isFinishing()) {
                    dialog.dismiss();
                }
            } else {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    MLog.logInfo("DialogManager", "dismissDialog:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Reports on the current instance only; a dialog that a later show call replaced is no longer
     * consulted.
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Result sink for the multi-picker methods: onSelected receives the control's selected JSON
     * when OK is tapped, and onCancel, called by the Cancel button, defaults to doing nothing.
     */
    public static interface OnMultiPickerCallback {

        void onSelected(String selected);

        default void onCancel() {
        }
    }

    /**
     * Only later calls that read the default see the change; the dialog on screen keeps its own
     * flags.
     */
    public void setDefaultCancelable(boolean cancelable) {
        this.defaultCancelable = cancelable;
    }

    public void setDefaultCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.defaultCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCancelOptions(boolean cancelable, boolean canceledOnTouchOutside,
                                 DialogInterface.OnCancelListener listener) {
        // Applies to the current instance only. Show methods that build a new dialog afterwards do
        // not inherit these settings or the cancel listener, so this must be called after the show
        // call whose dialog it should govern.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnCancelListener(listener);
        }
    }

    /** Sets the cancel options of the dialog on show and the listener told when it closes. */
    public void showDialogWithDismissListener(boolean cancelable, boolean canceledOnTouchOutside,
                                              DialogInterface.OnDismissListener listener) {
        // Shows nothing itself: like setCancelOptions it configures the current instance, so it
        // has to follow the show call whose dialog it should affect, and the dismiss listener
        // fires for that instance alone.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnDismissListener(listener);
        }
    }

    /**
     * Back-key cancel comes from defaultCancelable here; touch-outside cancel is taken from
     * defaultCanceledOnTouchOutside further down, inside showOkDialogHtmlWithText.
     */
    public void showDefaultOkDialog(CharSequence message, final OkDialogListener callback) {
        showOkDialogWithCancelable(message, defaultCancelable, callback);
    }

    public void showOkDialogWithCancelable(CharSequence message, boolean cancelable,
                                           final OkDialogListener callback) {
        showOkDialogHtml(message, cancelable, callback, false);
    }

    /**
     * Goes through showOkDialogWithHtml with isHtml false, so a non-empty message is set as plain
     * text and an empty or null one leaves the layout's text in place.
     */
    public void showOkDialogWithTouchCancel(CharSequence message, boolean cancelable,
                                            boolean canceledOnTouchOutside,
                                            final OkDialogListener callback) {
        showOkDialogWithHtml(message, cancelable, canceledOnTouchOutside, callback, false);
    }

    /**
     * Same as showOkDialogStyled with messageBold true, so the message keeps the typeface the
     * layout gives it.
     */
    public void showOkDialogColored(CharSequence message, CharSequence ok, int okColor,
                                    boolean cancelable, final OkDialogListener callback) {
        showOkDialogStyled(message, ok, okColor, cancelable, true, callback);
    }

    public void showOkDialogStyled(CharSequence message, CharSequence ok, int okColor,
                                   boolean cancelable, boolean messageBold,
                                   final OkDialogListener callback) {

        // Nothing is built when the Context is gone, finishing or destroyed; the log text names a
        // different method but the guard is the same.
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        // hide() makes the previous dialog invisible without dismissing it, so its
        // OnDismissListener does not run; the field is then overwritten by the new instance below.
        if (dialog.isShowing()) {
            dialog.hide();
        }

        // A fresh AlertDialog per call keeps the listeners, flags and content of the previous
        // dialog out of this one.
        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        // One flag drives both back-key cancel and touch-outside cancel in this method.
        dialog.setCanceledOnTouchOutside(cancelable);
        // show() must come before window.setContentView: AlertDialog installs its own layout when
        // it is first shown, which would replace any content set on the window earlier.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog);

        TextView messageView = window.findViewById(R.id.message);
        // A null or empty message keeps the layout's text; the same rule applies to the OK label a
        // few lines down.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // The layout's look is kept when messageBold is true; in the other case a null Typeface
        // with NORMAL selects the default typeface at normal weight.
        if (!messageBold) {
            messageView.setTypeface(null, Typeface.NORMAL);
        }
        TextView okBtn = window.findViewById(R.id.ok);
        // 0 means keep the layout's colour, so fully transparent text cannot be requested through
        // okColor.
        if (okColor != 0) {
            okBtn.setTextColor(okColor);
        }
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // dialog here is the DialogManager field, not a captured local. It is dismissed
                // before onOk runs, so a callback that opens another dialog through this manager
                // does not have that new dialog closed by this handler.
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                // Reports the tap to the analytics auto-track helper after the dialog work; an
                // exception thrown from onOk would skip this report.
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Same flow as showOkDialogStyled but with layout_ok_msg_center_dialog and no typeface option;
     * cancelable drives both cancel flags, and okColor 0 or an empty label keep the layout's
     * values.
     */
    public void showOkMsgCenterDialog(CharSequence message, CharSequence ok, int okColor,
                                      boolean cancelable, OkDialogListener callback) {

        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_msg_center_dialog);

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        TextView okBtn = window.findViewById(R.id.ok);
        if (okColor != 0) {
            okBtn.setTextColor(okColor);
        }
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Delegates with okText set to a value that TextUtils.isEmpty treats as absent, so the
     * layout's OK label is kept.
     */
    public void showOkDialogHtml(CharSequence message, boolean cancelable,
                                 final OkDialogListener callback, boolean isHtml) {
        showOkDialogHtmlWithText(message, cancelable, callback, isHtml, "");
    }

    public void showOkDialogHtmlWithText(CharSequence message, boolean cancelable,
                                         final OkDialogListener callback, boolean isHtml, String okText) {

        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        // Touch-outside cancel is not a parameter here. Dialog.setCanceledOnTouchOutside(true)
        // also turns cancelable back on, so with the default true the back key cancels this dialog
        // even when cancelable was passed as false.
        dialog.setCanceledOnTouchOutside(defaultCanceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog);

        TextView messageView = window.findViewById(R.id.message);
        // With isHtml the message goes through Html.fromHtml and toString(), so it must be
        // non-null on that branch; the plain branch sets it even when empty, replacing the
        // layout's text.
        if (isHtml) {
            messageView.setText(Html.fromHtml(message.toString()));
            // Setting the movement method first makes TextView hold its text as a Spannable, which
            // linkifyUrls needs to read the URL spans; the movement method also makes the
            // replacement spans respond to taps.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            linkifyUrls(messageView);
        } else {
            messageView.setText(message);
        }
        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(okText)) {
            okBtn.setText(okText);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // cancel() rather than dismiss(): it also fires an OnCancelListener, which this
                // fresh dialog carries only if setCancelOptions is called after this method
                // returns.
                dialog.cancel();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Differs from showOkDialogHtmlWithText in three ways: touch-outside cancel is passed in, an
     * empty message is not set at all, and the OK label cannot be overridden.
     */
    public void showOkDialogWithHtml(CharSequence message, boolean cancelable,
                                     boolean canceledOnTouchOutside, final OkDialogListener callback,
                                     boolean isHtml) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkDialog ActivityInvalid..");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog);
        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            if (isHtml) {
                messageView.setText(Html.fromHtml(message.toString()));
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                linkifyUrls(messageView);
            } else {
                messageView.setText(message);
            }
        }
        TextView okBtn = window.findViewById(R.id.ok);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.cancel();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Uses the close-button layout but makes the close icon INVISIBLE, which keeps the space it
     * takes in the layout while hiding it from view.
     */
    public void showOkCloseDialog(CharSequence title, CharSequence message, CharSequence ok,
                                  boolean cancelOnTouch, final OkDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCloseDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        // The parameter named cancelOnTouch controls both back-key cancel and touch-outside
        // cancel.
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_close_dialog);
        ImageView close = window.findViewById(R.id.close);
        // 隐藏右上角按钮
        close.setVisibility(View.INVISIBLE);

        TextView titleView = window.findViewById(butterknife.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The close handler mirrors the OK handler and reports onOk too, so a listener cannot tell
        // the two apart.
        window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();

                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Title layout with a single OK button; apart from OK, the dialog closes only by back or
     * outside touch when cancelOnTouch is true.
     */
    public void showOkCloseTitleDialog(CharSequence title, CharSequence message, CharSequence ok,
                                       boolean cancelOnTouch, final OkDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCloseDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog_with_title);

        TextView titleView = window.findViewById(butterknife.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The close icon is shown and wired by default.
     */
    public void showOkCloseDialogDefault(CharSequence title, CharSequence message, CharSequence ok,
                                         boolean cancelOnTouch, final OkDialogListener callback) {
        showOkCloseDialogOptional(title, message, ok, cancelOnTouch, callback, true);
    }

    public void showOkCloseDialogOptional(CharSequence title, CharSequence message,
                                          CharSequence ok, boolean cancelOnTouch,
                                          final OkDialogListener callback, boolean showX) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCloseDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_close_dialog);

        TextView titleView = window.<TextView>findViewById(butterknife.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView messageView = window.<TextView>findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With showX false the close icon becomes INVISIBLE and gets no listener; when shown it
        // dismisses and reports onOk exactly like the OK button.
        if (showX) {
            window.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();

                    if (callback != null) {
                        callback.onOk();
                    }
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            window.findViewById(R.id.close).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null button labels keep the layout's OK and Cancel text.
     */
    public void showOkCancelDialog(CharSequence message, OkCancelDialogListener callback,
                                   boolean cancelOnTouch) {
        showOkCancelTwoButtonDialog(message, null, null, callback, cancelOnTouch);
    }

    public void showOkCancelTwoButtonDialog(CharSequence message, CharSequence ok, CharSequence cancel,
                                            final OkCancelDialogListener callback,
                                            boolean cancelOnTouch) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_dialog);

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            // LinkMovementMethod makes ClickableSpans in a caller-built message respond to taps;
            // it is not set when the message is empty.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelView = window.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both buttons dismiss before calling back. The listener's cancel() is reached
                // from this button alone: back-key or outside-touch cancellation closes the dialog
                // without calling it.
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Two buttons whose labels and colours come from the caller. setTextColor takes an int, so
     * both Integer colours are unboxed and must be non-null, while a null or empty label keeps the
     * layout text.
     */
    public void showConfigurableDialog(CharSequence message, CharSequence leftText,
                                       CharSequence rightText, Integer leftTextColor,
                                       Integer rightTextColor,
                                       final ConfigurableDialogListener callback,
                                       boolean cancelOnTouch) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_configurable_dialog);

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView leftBtn = window.findViewById(R.id.btn_left);
        if (!TextUtils.isEmpty(leftText)) {
            leftBtn.setText(leftText);
        }
        leftBtn.setTextColor(leftTextColor);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onLeftButtonClick();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView rightBtn = window.findViewById(R.id.btn_right);
        if (!TextUtils.isEmpty(rightText)) {
            rightBtn.setText(rightText);
        }
        rightBtn.setTextColor(rightTextColor);

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onRightButtonClick();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * -10 is the value that showOkCancelTitleGravityDialog reads as leave the message gravity as
     * the layout declares it.
     */
    public void showOkCancelTitleDialog(CharSequence title, CharSequence message, CharSequence ok,
                                        CharSequence cancel, final OkCancelDialogListener callback,
                                        boolean cancelOnTouch) {
        showOkCancelTitleGravityDialog(title, message, ok, cancel, callback, cancelOnTouch, -10);
    }

    public void showOkCancelTitleGravityDialog(CharSequence title, CharSequence message,
                                               CharSequence ok, CharSequence cancel,
                                               final OkCancelDialogListener callback,
                                               boolean cancelOnTouch, int gravity) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_dialog_with_title);

        TextView titleView = window.findViewById(butterknife.R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView messageView = window.findViewById(R.id.message);
        // Any value other than -10 is applied as the message gravity, e.g. Gravity.CENTER centres
        // the text; -10 keeps the layout's gravity.
        if (gravity != -10) {
            messageView.setGravity(gravity);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelView = window.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 协议弹窗
     */
    public void showProtocolDialog(CharSequence message, CharSequence ok, CharSequence cancel,
                                   OkCancelDialogListener callback, boolean cancelOnTouch,
                                   String privacyUrl) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog Activity Invalid....");
            return;
        }

        // The AlertDialog and the protocol fragment use separate dialogs, so both are hidden
        // before a new protocol fragment is shown.
        if (dialog.isShowing()) {
            dialog.hide();
        }

        // hide() is skipped for a fragment that is already being removed or whose dialog is not
        // showing.
        if (protocolDialog != null && protocolDialog.getDialog() != null
                && protocolDialog.getDialog().isShowing() && !protocolDialog.isRemoving()) {
            protocolDialog.getDialog().hide();
        }

        // The Context must be a BaseActivity, since the cast throws otherwise and its support
        // FragmentManager hosts the fragment; a collected Context ends the call without showing
        // anything.
        BaseActivity context = (BaseActivity) contextRef.get();

        if (context == null) {
            return;
        }

        // Each call creates a new fragment that replaces the stored one; the OK/Cancel listener is
        // attached after creation rather than passed to newInstance.
        protocolDialog = ProtocolDialogFragment.newInstance(message, ok, cancel, cancelOnTouch,
                privacyUrl);

        protocolDialog.setOkCancelListener(callback);

        FragmentManager fragmentManager = context.getSupportFragmentManager();

        // The protocolDialog field, not the tag, is what this class uses to reach the fragment
        // later.
        protocolDialog.show(fragmentManager, "");
    }

    /**
     * Runs a WithDrawChecker and covers the wait with a progress-layout dialog. The check starts
     * before the validity guard, so it proceeds, and may open certification, binding or withdrawal
     * pages, even when no dialog can be shown. When the checker answers, its observers are
     * removed, WithDrawActivity opens only on true, and dismissDialog() closes whatever dialog is
     * current.
     */
    public void showWithDrawCheckDialog(final Context context) {
        // The checker gets the manager's Context, which it casts to Activity when real-name
        // certification is missing; the context parameter is used only to start WithDrawActivity.
        final WithDrawChecker checker = new WithDrawChecker(contextRef.get());
        checker.checkWithDraw(new CheckWithDrawListener() {
            @Override
            public void onResponse(boolean whether) {
                checker.unregisterObservers();
                if (whether) {
                    Intent intent = new Intent(context, WithDrawActivity.class);
                    NavigationUtils.startWithSlideAnim(context, intent);
                }
                dismissDialog();
            }
        });
        if (!isActivityValid()) {
            MLog.logDebug(this, "showProgressDialog ActivityInvalid");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        // reuseDialog is true, so a new dialog is built here.
        if (reuseDialog) {
            dialog = dialogBuilder.create();
        }

        // Back or an outside touch closes this wait dialog without stopping the check, and the
        // later response still runs its navigation and dismissDialog().
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (contextRef != null) {
            dialog.show();
        }

        // Content goes through Dialog.setContentView rather than the window, and the tip text is
        // fixed instead of taken from a parameter.
        dialog.setContentView(R.layout.layout_progress_dialog);
        TextView tipView = dialog.findViewById(R.id.tv_tip);
        tipView.setText("wait..");
    }

    /**
     * Joins two asynchronous answers, the user's real-name and phone-binding status and whether a
     * card is bound, into one boolean for the listener. statusCount weighs them: a fully verified
     * shop status adds 2 and a bound card adds 1, so 3 means both passed, in either order. A
     * failed real-name, phone or card check opens the matching page and reports false at once.
     * unregisterObservers() must be called after the answer, as showWithDrawCheckDialog does
     * inside onResponse.
     */
    public static class WithDrawChecker {
        private Context context;
        /**
         * Reaches 3 through one shop success (+2) and one card success (+1); e.g. the card answer
         * first gives 1, the shop answer then gives 3 and dispatches true.
         */
        int statusCount;
        CheckWithDrawListener callback;

        public WithDrawChecker(Context context) {
            this.context = context;
        }

        /**
         * The callback is stored and the observer registered before either request is sent, so
         * replies arriving through NotificationCenter find both in place.
         */
        public void checkWithDraw(final CheckWithDrawListener callback) {
            this.callback = callback;
            NotificationCenter.INSTANCE.addObserver(this);
            ShopCore.getInstance().getBindPhoneAndRealNameStatus(
                    AuthCore.getInstance().getUserId());
            OrderManager.getInstance().isBindCreditCard();
        }

        /**
         * Receives a status map; only the entry whose key equals the signed-in user id is used.
         * Real-name status is checked before phone binding, so a user missing both is sent to
         * certification first.
         */
        @Observe(cls = IShopNotify.class)
        public void onShopStatusChanged(Map<Uint64, BindPhoneAndRealNameStatus> statusMap) {
            if (null != statusMap) {
                for (Uint64 key : statusMap.keySet()) {
                    if (key.longValue() == AuthCore.getInstance().getUserId()) {
                        BindPhoneAndRealNameStatus status = statusMap.get(key);
                        if (status != null) {
                            if (!status.realNameStatus) {
                                // The stored Context must be an Activity for this cast.
                                NavigationUtils.openCertifyFromActivity((Activity) context,
                                        AuthCore.getInstance().getUserId());
                                callback.onResponse(false);
                            } else if (!status.phoneBindStatus) {
                                NavigationUtils.openInternationalAuthWeb(context);
                                callback.onResponse(false);
                            } else {
                                statusCount += 2;
                                dispatchIfReady();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only result 1 is acted on; other results change nothing and the check keeps waiting.
         * bind is unboxed, so it must be non-null when result is 1.
         */
        @Observe(cls = IOrderNotify.class)
        public void onOrderStatusChanged(int result, Boolean bind, Boolean isCreate) {
            if (result == 1) {
                if (!bind) {
                    NavigationUtils.openWebPageSimple(context,
                            ApiUrls.bindCreditCardUrl);
                    callback.onResponse(false);
                } else {
                    statusCount++;
                    dispatchIfReady();
                }

            }
        }

        /**
         * Dispatches true when the count is exactly 3; a count of 1 or 2 waits for the other
         * answer.
         */
        void dispatchIfReady() {
            if (statusCount == 3) {
                callback.onResponse(true);
            }
        }

        /**
         * Removes this checker from NotificationCenter so later shop or order notifications no
         * longer reach it.
         */
        void unregisterObservers() {
            NotificationCenter.INSTANCE.removeObserver(this);
        }
    }

    /**
     * true means the shop status and card checks both passed and the withdrawal screen may open.
     */
    interface CheckWithDrawListener {
        void onResponse(boolean whether);
    }

    /**
     * Text prompt whose OK returns the EditText content as typed, which may be empty; both buttons
     * dismiss before calling back.
     */
    public void showEditTextDialog(String message, String hint, final EditTextDialogListener callback) {

        if (!isActivityValid()) {
            MLog.logDebug(this, "showEditTextDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_edit_text);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field, which
        // keeps the soft keyboard away; clearing it lets the keyboard serve the EditText placed by
        // setContentView, and ALWAYS_VISIBLE opens it when the window gains focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView messageView = (TextView) window.findViewById(R.id.message);
        final EditText input = (EditText) window.findViewById(R.id.edit_input);
        input.setHint(hint);

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // Focus is requested so the keyboard opened by the soft input mode types into this field.
        input.requestFocus();
        TextView okBtn = (TextView) window.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    // The text is read at tap time and passed without trimming.
                    callback.onOk(input.getText().toString());
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelBtn = (TextView) window.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Rebuilds the text so each URLSpan becomes a UrlClickSpan over the same range, routing taps
     * through the manager's Context. clearSpans() removes every span from the copy, so formatting
     * produced by Html.fromHtml, such as bold, is dropped and only the click spans remain. Text
     * that is not a Spannable is left as it is.
     */
    private void linkifyUrls(TextView messageView) {
        CharSequence currentText = messageView.getText();
        if (currentText instanceof Spannable) {
            int end = currentText.length();
            Spannable spannable = (Spannable) messageView.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(currentText);

            ssb.clearSpans();
            for (URLSpan span : urlSpans) {
                UrlClickSpan rev = new UrlClickSpan(contextRef.get(), span.getURL());
                ssb.setSpan(rev, spannable.getSpanStart(span), spannable.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            messageView.setText(ssb);
        }
    }

    /**
     * Transparent mask (colour 0), a tip that is hidden, the manager's cancel defaults and no
     * dismiss listener.
     */
    public void showProgressDialog(Context context) {
        showProgressDialogFull(context, "", 0, defaultCancelable, defaultCanceledOnTouchOutside,
                null);
    }

    public void showProgressDialogWithText(Context context, CharSequence tip) {
        showProgressDialogCancelable(context, tip, defaultCancelable);
    }

    public void showProgressDialogCancelable(Context context, CharSequence tip, boolean cancelable) {
        showProgressDialogWithListener(context, tip, cancelable, null);
    }

    public void showProgressDialogWithListener(Context context, CharSequence tip, boolean cancelable,
                                               DialogInterface.OnDismissListener listener) {
        // #66000000 is black with alpha 0x66, about 40% opaque, so the mask dims what lies behind
        // the dialog.
        showProgressDialogFull(context, tip, Color.parseColor("#66000000"), cancelable,
                defaultCanceledOnTouchOutside, listener);
    }

    /**
     * Common endpoint of the progress variants. bgColorId is a colour value, not a resource id,
     * painted on the v_mask view. A null or empty tip hides the tip text, and a listener, when
     * given, is attached after show() to this new dialog only.
     */
    public void showProgressDialogFull(Context context, CharSequence tip, @ColorInt int bgColorId,
                                       boolean cancelable, boolean canceledOnTouchOutside,
                                       DialogInterface.OnDismissListener listener) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showProgressDialog ActivityInvalid");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        if (reuseDialog) {
            dialog = dialogBuilder.create();
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        if (contextRef != null) {
            dialog.show();
        }

        dialog.setContentView(R.layout.layout_progress_dialog);
        TextView tipView = dialog.findViewById(R.id.tv_tip);
        View maskView = dialog.findViewById(R.id.v_mask);

        // setBackgroundColor takes a colour int directly, so 0 leaves the mask transparent.
        maskView.setBackgroundColor(bgColorId);

        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
        } else {
            tipView.setVisibility(View.GONE);
        }

        // A null listener is not set, and the new dialog then has no dismiss listener.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }


    /**
     * Title, content and two buttons. hidenCancel leaves one full-width button: Cancel and the
     * divider become GONE and OK takes the dialog_btn_color_2bottom_corner background.
     */
    public void showUpdateDialog(CharSequence title, CharSequence message, CharSequence ok,
                                 CharSequence cancel, boolean cancelOnTouch,
                                 final OkCancelDialogListener callback, boolean hidenCancel) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showUpdateDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_update_dialog);
        TextView titleView = (TextView) window.findViewById(R.id.title_text);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView messageView = (TextView) window.findViewById(R.id.content_text);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        TextView okBtn = (TextView) window.findViewById(R.id.ok_text);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelView = (TextView) window.findViewById(R.id.cancel_text);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }

        // 是否隐藏cancel
        if (hidenCancel) {
            okBtn.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
            window.findViewById(R.id.divider).setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }

        // The listener is attached even when Cancel is GONE; a GONE view receives no taps.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Only the title is passed to MultiPickerControl before the shared picker path runs.
     */
    public void showMultiPicker(String title, OnMultiPickerCallback callback) {
        IMultiPickerControl multiPickerControl = new MultiPickerControl(title);
        showMultiPickerDialog(multiPickerControl, callback);
    }

    public void showMultiPickerWithList(String title, ArrayList<String> dataList, OnMultiPickerCallback callback) {
        IMultiPickerControl multiPickerControl = new MultiPickerControl(title, dataList);
        showMultiPickerDialog(multiPickerControl, callback);
    }

    /**
     * A picker over the given json; its "mode" key, not the caller, decides whether the columns follow each other.
     */
    public void showMultiPickerControlNoLinked(String json, OnMultiPickerCallback callback) {
        // Same path as the other picker entry points; the JSON string is handed to
        // MultiPickerControl as it is.
        showMultiPickerDialog(new MultiPickerControl(json), callback);
    }

    /**
     * Bottom-anchored, full-width picker with three NumberPickerView columns that the control
     * fills. Invalid data closes the dialog before any button is wired. OK sends getSelectedJson()
     * to onSelected when the callback is non-null, while Cancel calls onCancel without a null
     * check, so that button needs a non-null callback.
     */
    public void showMultiPickerDialog(IMultiPickerControl multiPickerControl, OnMultiPickerCallback callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showUpdateDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the full screen width and the height of the
        // content.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.multi_picker);

        NumberPickerView picker1 = window.findViewById(R.id.picker1);
        NumberPickerView picker2 = window.findViewById(R.id.picker2);
        NumberPickerView picker3 = window.findViewById(R.id.picker3);
        // Checked after the views are found but before setPickerView, so setPickerView only
        // receives data that passed the check.
        if (!multiPickerControl.checkDataValid()) {
            ToastUtil.show("");
            dialog.dismiss();
            return;
        }
        multiPickerControl.setPickerView(picker1, picker2, picker3);

        TextView cancelBtn = window.findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both buttons here call back before dismissing, the reverse of the order used by
                // the plain button dialogs above.
                callback.onCancel();
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView okBtn = window.findViewById(R.id.tv_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    String json = multiPickerControl.getSelectedJson();
                    callback.onSelected(json);
                }
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Dynamic-token prompt with back-key cancel turned off by the first flag. OK accepts a
     * non-empty trimmed token, dismisses and calls onOK; Cancel calls onCancel and then dismisses,
     * which reaches onDismiss through the listener set at the end. The title, message and confirm
     * parameters are not read.
     */
    public void showDynamicTokenLoginDialog(String title, String message, String confirm,
                                            boolean showTokenError,
                                            final DynamicTokenLoginDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showDynamicTokenLoginDialog ActivityInvalid....");
            return;
        }

        // dismiss() rather than hide(), so the previous dialog closes fully and its own dismiss
        // listener runs.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so with the
        // default true the back key can cancel this dialog despite the line above.
        dialog.setCanceledOnTouchOutside(defaultCanceledOnTouchOutside);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_dynamic_token_dialog);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText input = window.findViewById(R.id.dynamic_token);
        TextView tokenError = window.findViewById(R.id.hw_token_error_tip);
        if (showTokenError) {
            tokenError.setVisibility(View.VISIBLE);
        }

        TextView cancelBtn = window.findViewById(R.id.cancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                callback.onCancel();
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView okBtn = window.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cleared first so the dismiss below does not report onDismiss for a confirmed
                // token. The clearing also holds when the token is empty and the dialog stays
                // open, so a later dismissal of this instance does not reach onDismiss.
                dialog.setOnDismissListener(null);
                String token = input.getText().toString().trim();
                // The trimmed token goes to NumberParser.isEmpty; when it reports empty, the
                // dialog stays open and a short toast is shown.
                if (!NumberParser.isEmpty(token)) {
                    dialog.dismiss();
                    callback.onOK(token);
                } else {
                    Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT)
                            .show();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 确定键监听器
        input.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down hands the trimmed token to onOK without the emptiness check
                // and without dismissing, unlike the OK button.
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event
                        .getAction()) {// 修改回车键功能
                    String token = input.getText().toString().trim();
                    callback.onOK(token);
                    MLog.logDebug(this, "enter to confirm");
                    return true;// 只有返回true才遮挡住回车事件
                }
                return false;
            }
        });

        // Set after the buttons are wired; the parameter named dialog shadows the field inside
        // this listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });

    }

    /**
     * Refreshes the captcha image and the failure message in the dialog now showing, without
     * rebuilding it. Returns true only when both views were found, which tells the caller whether
     * that dialog holds the picture-login layout; a null bitmap keeps the current image.
     */
    public boolean updatePicLoginCaptcha(Bitmap bitmap, boolean showMsg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            RecycleImageView pic = (RecycleImageView) window.findViewById(R.id.pic_login_image);
            if (pic != null && bitmap != null) {
                pic.setImageBitmap(bitmap);
            }

            View view = window.findViewById(R.id.pic_login_fail_msg);
            if (view != null) {
                view.setVisibility(showMsg ? View.VISIBLE : View.INVISIBLE);
            }
            return (pic != null && view != null);
        } else {
            return false;
        }
    }

    /**
     * Reuses the current dialog instead of building one, so it keeps that instance's back-key
     * cancel setting. Touch-outside cancel is off while it shows and is restored by the dismiss
     * listener. Confirming does not dismiss: onConfirm receives the dialog and the input and
     * decides. Tapping change calls onChangePic and then clears the typed text.
     */
    public void showPicLoginDialog(String title, String confirm, String cancelBtn,
                                   boolean showMsg,
                                   Bitmap bitmap, final PicLoginDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showPicLoginDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.hide();
        }
        // Set before show() and turned back on in the dismiss listener at the end of this method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_pic_login_dialog);

        TextView titleView = (TextView) window.findViewById(R.id.pic_login_title);
        final EditText input = (EditText) window.findViewById(R.id.pic_login_input);
        TextView msg = (TextView) window.findViewById(R.id.pic_login_fail_msg);
        RecycleImageView pic = (RecycleImageView) window.findViewById(R.id.pic_login_image);
        TextView change = (TextView) window.findViewById(R.id.pic_login_change);
        TextView ok = (TextView) window.findViewById(R.id.ok);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(cancelBtn)) {
            cancel.setText(cancelBtn);
        }
        if (!TextUtils.isEmpty(confirm)) {
            ok.setText(confirm);
        }
        msg.setVisibility(showMsg ? View.VISIBLE : View.INVISIBLE);
        // The image is set here once; updatePicLoginCaptcha swaps it later while the dialog stays
        // open.
        pic.setImageBitmap(bitmap);

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onChangePic(dialog);
                    input.setText("");
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(dialog, input);
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 确定键监听器
        input.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
                    // 修改回车键功能
                    if (callback != null) {
                        callback.onConfirm(dialog, input);
                    }
                    MLog.logDebug(this, "enter to confirm");
                    return true;// 只有返回true才遮挡住回车事件
                }
                return false;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
                // Uses the field explicitly because the listener parameter shadows dialog; the
                // restore targets whatever instance the field holds at dismissal time.
                DialogManager.this.dialog.setCanceledOnTouchOutside(true);
            }
        });
    }

    /**
     * Left and right are positions; showConfigurableDialog dismisses before calling either method.
     */
    public interface ConfigurableDialogListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public interface OkDialogListener {
        void onOk();
    }

    public interface OkCancelDialogListener {
        void onOk();

        void cancel();
    }

    public interface DynamicTokenLoginDialogListener {
        void onOK(String token);

        void onCancel();

        void onDismiss();
    }

    /**
     * onConfirm receives the open dialog and the EditText because the manager does not dismiss on
     * confirm; the Enter key calls it as well.
     */
    public interface PicLoginDialogListener {
        void onConfirm(Dialog dialog, EditText input);

        void onChangePic(Dialog dialog);

        void onCancel();

        void onDismiss();
    }

    /**
     * Shared by showEditTextDialog, showAddValueDialog and showVerificationDialog; onOk receives
     * the EditText text as typed.
     */
    public interface EditTextDialogListener {
        void onOk(String input);

        void cancel();
    }

    /**
     * Contract used by showMultiPickerDialog: checkDataValid() is asked first, setPickerView()
     * fills the three columns only when it passed, and getSelectedJson() is read when OK is
     * tapped.
     */
    public interface IMultiPickerControl {
        boolean checkDataValid();

        String getSelectedJson();

        void setPickerView(NumberPickerView picker1, NumberPickerView picker2, NumberPickerView picker3);
    }

    public void showPopupDialog(List<ButtonItem> items) {
        showPopupDialogFull(null, items, "");
    }

    public void showPopupDialogWithTitle(CharSequence title, List<ButtonItem> items) {
        showPopupDialogFull(title, items, "");
    }

    public void showPopupDialogWithFooter(List<ButtonItem> items, CharSequence footer) {
        showPopupDialogFull(null, items, footer);
    }

    /**
     * Replaces the current dialog with a CommonPopupDialog built from the items and footer, using
     * the manager defaults for both cancel flags.
     */
    public void showPopupDialogFull(CharSequence title, List<ButtonItem> items,
                                    CharSequence footer) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = new CommonPopupDialog(contextRef.get(), title, items, footer);
        dialog.setCancelable(defaultCancelable);
        dialog.setCanceledOnTouchOutside(defaultCanceledOnTouchOutside);
        dialog.show();
    }


    /**
     * dialogType is stored in the CommonPopupDialog, and getPopupSelection() reads it back while
     * that dialog is showing.
     */
    public void showPopupDialogWithItem(int dialogType, CharSequence title, List<ButtonItem> items,
                                        ButtonItem alwaysShowItem) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showCommonPopupDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = new CommonPopupDialog(dialogType, contextRef.get(), title, items, alwaysShowItem);
        dialog.setCancelable(defaultCancelable);
        dialog.setCanceledOnTouchOutside(defaultCanceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Returns the dialogType the popup was built with, not a chosen item, and 0 when the current
     * dialog is not a showing CommonPopupDialog.
     */
    public int getPopupSelection() {
        if (dialog.isShowing() && dialog instanceof CommonPopupDialog) {
            return ((CommonPopupDialog) dialog).getDialogType();
        }
        return 0;
    }

    public void showShareShopDialog(ShareShopDialog.ShareInfo2 shareInfo2) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showShareShopPopupDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = new ShareShopDialog(contextRef.get(), shareInfo2);
        dialog.setCancelable(defaultCancelable);
        dialog.setCanceledOnTouchOutside(defaultCanceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Lets the user pick one of up to three channel ids. Entries fill the radio buttons in order,
     * null entries are skipped and entries after the third are ignored. OK stays unclickable until
     * a button is checked and then passes the cid of list.get(N-1) for button N; Cancel calls
     * onCancel and the close icon calls the optional closeListener. Neither back nor an outside
     * touch cancels.
     */
    public void showChannelChooseDialog(final ArrayList<CidEntry> list,
                                        final OkCancelWithLongDialogListener callback,
                                        final View.OnClickListener closeListener) {


        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }

        // dismiss() rather than hide(), so the previous dialog closes and its dismiss listener
        // runs.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_entlive_mobile_choose_channel_dialog);
        final RadioGroup group = window.findViewById(R.id.rg_choose_channel);
        final RadioButton radioButton1 = window.findViewById(R.id.rb_channel1);
        final RadioButton radioButton2 = window.findViewById(R.id.rb_channel2);
        final RadioButton radioButton3 = window.findViewById(R.id.rb_channel3);
        final TextView okBtn = window.findViewById(R.id.ok);
        final TextView cancelView = window.findViewById(R.id.cancel);
        final ImageView close = window.findViewById(R.id.close);
        final View view2 = window.findViewById(R.id.view_2);
        final View view3 = window.findViewById(R.id.view_3);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The first check styles OK as active. Its background depends on Cancel: when
                // Cancel is hidden OK takes the bottom-corner drawable and the content divider is
                // removed, otherwise the divider is sized to 140dp beside Cancel.
                okBtn.setTextColor(Color.parseColor("#FF212121"));
                if (cancelView.getVisibility() == View.GONE || cancelView.getVisibility()
                        == View.INVISIBLE) {
                    window.findViewById(R.id.ok_cancle_content_divider).setVisibility(View.GONE);
                    okBtn.setBackgroundDrawable(dialog.getContext().getResources().getDrawable(
                            R.drawable.selector_mobile_choose_channel_ok_bottom_corner));
                } else {
                    window.findViewById(R.id.ok_cancle_content_divider).getLayoutParams().width =
                            SizeUtils.dpToPx(140f);
                    okBtn.setBackgroundDrawable(dialog.getContext().getResources().getDrawable(
                            R.drawable.selector_mobile_choose_channel_ok));
                }
                // Undoes the setClickable(false) applied while the dialog was built.
                okBtn.setClickable(true);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // 确认

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Stays 0 when none of the three known buttons is checked.
                long selectCid = 0;
                try {
                    if (group.getCheckedRadioButtonId() == R.id.rb_channel1) {
                        selectCid = list.get(0).cid;
                    } else if (group.getCheckedRadioButtonId() == R.id.rb_channel2) {
                        selectCid = list.get(1).cid;
                    } else if (group.getCheckedRadioButtonId() == R.id.rb_channel3) {
                        selectCid = list.get(2).cid;
                    }
                    // callback must be non-null here; it is called before the dismissal below.
                    callback.onOk(selectCid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must come after setOnClickListener, which makes a view clickable again; the radio group
        // listener turns clickability back on once a button is checked.
        okBtn.setClickable(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // index counts filled buttons, not list positions, because null entries are skipped before
        // it advances.
        int index = 0;
        for (CidEntry cid : list) {
            if (cid == null) {
                continue;
            }
            if (index == 0) {
                radioButton1.setTextColor(Color.parseColor("#FF303030"));
                radioButton1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                radioButton1.setVisibility(View.VISIBLE);
                radioButton1.setText(String.valueOf(cid.cid));
                radioButton1.setButtonDrawable(
                        dialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
            } else if (index == 1) {
                radioButton2.setTextColor(Color.parseColor("#FF303030"));
                radioButton2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                radioButton2.setVisibility(View.VISIBLE);
                radioButton2.setText(String.valueOf(cid.cid));
                radioButton2.setButtonDrawable(
                        dialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
                view2.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                // A third entry hides Cancel and its divider and styles OK as active at once, so
                // the later check listener takes its Cancel-hidden branch.
                radioButton3.setTextColor(Color.parseColor("#FF303030"));
                radioButton3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                radioButton3.setVisibility(View.VISIBLE);
                radioButton3.setText(String.valueOf(cid.cid));
                radioButton3.setButtonDrawable(
                        dialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
                view3.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                okBtn.setTextColor(Color.parseColor("#FF212121"));
                window.findViewById(R.id.ok_cancle_divider).setVisibility(View.GONE);
            } else {
                break;
            }
            index++;
        }
    }


    public interface OkCancelWithLongDialogListener {

        void onOk(Long cid);

        void onCancel();
    }

    /**
     * Full-width banner at the top of the screen with the DialogAnimationTop animation, built as a
     * plain Dialog on R.style.fullscreen_dialog rather than from the builder. Its height is 145dp
     * plus the status bar; e.g. at 3 px per dp with a 72 px status bar, 435 + 72 = 507 px.
     */
    public void showOkCancelTwoTextFromTop(CharSequence message, CharSequence ok, CharSequence cancel,
                                           boolean cancelOnTouch, final OkCancelDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCancelTwoTextDialogFromTop ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(contextRef.get(), R.style.fullscreen_dialog);

        dialog.setCancelable(cancelOnTouch);
        dialog.setCanceledOnTouchOutside(cancelOnTouch);
        dialog.show();
        Window window = dialog.getWindow();
        //设置弹出动画
        window.setWindowAnimations(R.style.DialogAnimationTop);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框置顶显示
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = SizeUtils.dpToPx(145f) + ScreenUtils
                .getStatusBarHeight(AppUtils.getContext());
        // Attributes are applied after show(), once the window exists, and setAttributes makes
        // them take effect right away.
        window.setAttributes(params);
        window.setContentView(R.layout.layout_ok_cancel_double_text2_link_dialog);

        TextView messageView = window.findViewById(R.id.message);
        messageView.setText(message);

        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelView = window.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Message, a tappable secondary line, an OK button and an exit control. canceldiss sets
     * back-key cancel and isdiss touch-outside cancel, and isdiss true also turns cancelable on.
     * OK and exit dismiss only when a callback is given, so with a null callback those taps do
     * nothing. goodok must be non-null because its length is read.
     */
    public void showOkDisDialog(CharSequence message, CharSequence ok, CharSequence goodok,
                                boolean isdiss, boolean canceldiss,
                                final OkExitDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkDisDialog ActivityInvalid....");
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = dialogBuilder.create();
        dialog.setCancelable(canceldiss);
        dialog.setCanceledOnTouchOutside(isdiss);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_double_text_dis_link_dialog);

        TextView messageView = window.findViewById(R.id.message);
        messageView.setText(message);

        TextView messages = window.findViewById(R.id.message_content);
        if (!TextUtils.isEmpty(ok)) {
            messages.setText(ok);
        }

        // Tapping the secondary line reports onMessageClick and leaves the dialog open.
        messages.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMessageClick();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        TextView okBtn = window.findViewById(R.id.ok);
        okBtn.setBackgroundResource(R.drawable.dialog_btn_yellow_2bottom_corner);
        okBtn.setTextColor(BasicConfig.getInstance().getAppContext().getResources().getColor(R
                .color.simple_title_bg_default_color_dark));
        if (!TextUtils.isEmpty(goodok)) {
            okBtn.setText(goodok);
        }

        // Labels longer than 4 characters get an explicit size: 14sp on screens at most 480 px
        // wide, 16sp otherwise or when the Context is gone. E.g. a 6-character label on a 480 px
        // screen gets 14sp, while a 3-character label keeps the layout's size.
        if (goodok.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        window.findViewById(R.id.exit_dismiss).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onExit();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Two-button variant of the same layout family. ok and cancel must be non-null since their
     * lengths are read; an empty label hides that button and the divider and gives the other
     * button the full bottom background. showExit false hides the exit control, while its listener
     * is still attached.
     */
    public void showOkDisDialogWithTwoTexts(CharSequence message, CharSequence content, CharSequence cancel,
                                            CharSequence ok, boolean canceledOnTouchOutside,
                                            boolean cancelable, boolean showExit,
                                            final OkExitDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkDisDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_dis_link_dialog);

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        TextView ok1Btn = window.findViewById(R.id.message_content);
        ok1Btn.setText(content);

        ok1Btn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMessageClick();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }

        // Same length rule as the single-button dialog: over 4 characters, 14sp up to 480 px
        // screen width, otherwise 16sp.
        if (ok.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (!showExit) {
            window.findViewById(R.id.exit_dismiss).setVisibility(View.GONE);
        }
        window.findViewById(R.id.exit_dismiss).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onExit();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        TextView cancelBtn = window.findViewById(R.id.cancel);
        cancelBtn.setText(cancel);

        if (cancel.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onCancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both checks run in order, so with both labels empty both buttons end up GONE.
        View view = window.findViewById(R.id.divider);
        if (TextUtils.isEmpty(ok)) {
            okBtn.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
        }
        if (TextUtils.isEmpty(cancel)) {
            cancelBtn.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            okBtn.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
        }
    }

    /**
     * Same button rules as showOkDisDialogWithTwoTexts, but the body is HTML loaded into a WebView
     * with no base URL, as text/html in UTF-8; htmlContent must be non-null.
     */
    public void showOkDisHtmlDialog(CharSequence htmlContent, CharSequence cancel, CharSequence ok,
                                    boolean canceledOnTouchOutside, boolean cancelable, boolean showExit,
                                    final OkExitDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkDisDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.op_layout_html_alert);

        WebView messageView = window.findViewById(R.id.webview);
        String data = htmlContent.toString();
        messageView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        TextView okBtn = window.findViewById(R.id.ok);
        if (!TextUtils.isEmpty(ok)) {
            okBtn.setText(ok);
        }
        if (ok.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                okBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (!showExit) {
            window.findViewById(R.id.exit_dismiss).setVisibility(View.GONE);
        }
        window.findViewById(R.id.exit_dismiss).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onExit();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        TextView cancelBtn = window.findViewById(R.id.cancel);
        cancelBtn.setText(cancel);

        if (cancel.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onCancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View view = window.findViewById(R.id.divider);
        if (TextUtils.isEmpty(ok)) {
            okBtn.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            cancelBtn.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
        }
        if (TextUtils.isEmpty(cancel)) {
            cancelBtn.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            okBtn.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
        }
    }

    /**
     * Same layout as showOkDisDialogWithTwoTexts with fixed styling: the ok label plain in the
     * left text colour and the cancel label faux-bold in the right text colour. There is no
     * showExit option, and empty labels are not hidden here.
     */
    public void showOkDisDialogStyledTexts(CharSequence message, CharSequence content, CharSequence cancel,
                                           CharSequence ok, boolean canceledOnTouchOutside,
                                           boolean cancelable,
                                           final OkExitDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkDisDialog ActivityInvalid....");
            return;
        }


        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_dis_link_dialog);

        TextView messageView = window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        TextView okBtn = window.findViewById(R.id.message_content);
        okBtn.setText(content);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMessageClick();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView okBtn2 = window.findViewById(R.id.ok);
        okBtn2.setTextColor(BasicConfig.getInstance().getAppContext().getResources().getColor(R
                .color.dialog_styles_left_text_color));
        // Faux bold is switched off on this paint and on for the cancel paint below, which sets
        // the visual weight of the pair independently of the typeface.
        okBtn2.getPaint().setFakeBoldText(false);
        if (!TextUtils.isEmpty(ok)) {
            okBtn2.setText(ok);
        }
        if (ok.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    okBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    okBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                okBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }
        okBtn2.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onOk();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        window.findViewById(R.id.exit_dismiss).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onExit();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelBtn = window.findViewById(R.id.cancel);
        cancelBtn.setTextColor(BasicConfig.getInstance().getAppContext().getResources().getColor(R
                .color.dialog_styles_right_text_color));
        cancelBtn.getPaint().setFakeBoldText(true);
        cancelBtn.setText(cancel);

        if (cancel.length() > 4) {
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.contextRef.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            } else {
                cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            }
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dialog.dismiss();
                    callback.onCancel();
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Both shortcuts pass the same arguments: no touch-outside cancel, back-key cancel allowed, no
     * dismiss listener.
     */
    @Nullable
    public TextView showPayingDialog(@Nullable CharSequence message) {
        return showPayingDialogWithListener(message, false, true,
                (DialogInterface.OnDismissListener) null);
    }

    @Nullable
    public TextView showPayingDialogDefault(@Nullable CharSequence message) {
        return showPayingDialogWithListener(message, false, true,
                (DialogInterface.OnDismissListener) null);
    }

    /**
     * Returns the message TextView so the caller can change the text while waiting, or null when
     * the guard fails. The dismiss listener, which may be null, is set right after show(), and a
     * null or empty message keeps the layout text.
     */
    @Nullable
    public TextView showPayingDialogWithListener(@Nullable CharSequence message,
                                                 boolean canceledOnTouchOutside, boolean cancelable, @Nullable DialogInterface.OnDismissListener dismissListener) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showPayingDialog ActivityInvalid..");
            return null;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        dialog.setOnDismissListener(dismissListener);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_paying_dialog);
        TextView payingText = window.findViewById(R.id.tv_payingtext);
        if (!TextUtils.isEmpty(message)) {
            payingText.setText(message);
        }
        return payingText;
    }


    /**
     * onOk, onExit and onCancel are called after the dialog is dismissed; onMessageClick leaves it
     * open.
     */
    public interface OkExitDialogListener {
        void onOk();

        void onExit();

        void onMessageClick();

        void onCancel();
    }

    /**
     * Creates the dialog but defers showing it: loadAction does the show and layout and is handed,
     * together with the dialog, to InviteRelationshipHelper, so nothing appears until the helper
     * runs it. The Runnable reads the dialog field when it runs, not the instance created here.
     */
    public void showInviteRelationshipDialog() {

        if (!isActivityValid()) {
            MLog.logDebug(this, "showInviteRelationhipDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();

        Runnable loadAction = new Runnable() {
            @Override
            public void run() {
                // The cancel flags are applied only when the Runnable runs.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.layout_invite_relationship_card);

                View view = window.findViewById(R.id.know);
                view.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        };


        new InviteRelationshipHelper(dialog).loadInviteRelationship(loadAction);
    }

    /**
     * The Context must be an Activity for the finishing check, and a FragmentActivity for the
     * live-permission request. Publishing and auction actions check for FragmentActivity and
     * report statistics only when isStatistics is set; createNoticeLive reports on each tap. The
     * dialog receives false as its third argument.
     */
    public void showCommodityAndLiveDialog(boolean hasNoticeCid, final boolean isStatistics,
                                           final boolean isAuction) {
        if (contextRef.get() == null || ((Activity) contextRef.get()).isFinishing()) {
            return;
        }

        new CommodityAndLiveDialog(contextRef.get(),
                new CommodityAndLiveDialog.IOnclick() {
                    @Override
                    public void onPublishCommodity() {
                        if (contextRef.get() instanceof FragmentActivity) {
                            NavigationUtils.pickSmallVideo(
                                    (FragmentActivity) contextRef.get(),
                                    1);
                            if (isStatistics) {
                                StatisticReporter.reportEvent19(2);
                            }
                        }
                    }

                    @Override
                    public void bargainProduct() {

                    }

                    @Override
                    public void onAuctionSell() {
                        if (contextRef.get() instanceof FragmentActivity) {
                            NavigationUtils.pickSmallVideo(
                                    (FragmentActivity) contextRef.get(),
                                    2);
                            if (isStatistics) {
                                StatisticReporter.reportEvent19(3);
                            }
                        }
                    }

                    @Override
                    public void onStartLive() {
                        UmengAnalytics.onEvent(contextRef.get(),
                                "");
                        // The current channel is left before the live permissions are requested.
                        ChannelCore.getInstance().leaveChannel();
                        if (contextRef.get() != null) {
                            PermissionUtils.requestLivePermission(
                                    (FragmentActivity) contextRef.get());
                        }
                        if(isStatistics){
                            StatisticReporter.reportEvent19(1);
                        }
                    }

                    @Override
                    public void createNoticeLive() {
                        if (contextRef.get() instanceof FragmentActivity) {
                            NavigationUtils.openCreateNoticeLive(contextRef.get(),
                                    true, 1);
                            StatisticReporter.reportEvent19(5);
                        }
                    }

                    @Override
                    public void onMarketingToolsClick() {
                        MarketingToolsDialogFragment.newInstance(false).display(contextRef.get(),
                                true);
                        EventReporter.reportAction("49");
                    }
                }, hasNoticeCid, false, isAuction
                )
                .show();
    }

    /**
     * The layout is set before the presenter is created, so the presenter receives a dialog whose
     * views already exist when loadBindingOwner starts.
     */
    public void showBindingOwnerDialog(Long ownerUid) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showBiningOwnerDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_binding_owner_card);
        BindingOwnerPresenter bindingOwnerPresenter = new BindingOwnerPresenter(dialog, ownerUid);
        bindingOwnerPresenter.loadBindingOwner();

        window.findViewById(R.id.iv_card_close).setOnClickListener(
                new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }


    /**
     * Fills avatar, nickname and message from the bean, which must be non-null. Chat opens a
     * conversation with the seller's uid and leaves the dialog open; the close view, back or an
     * outside touch closes it.
     */
    public void showPotentialSellerDialog(BindingSellerInnerBean potentialSeller) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showPotentialSellerDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        // Without a window nothing is set up, and the dialog stays shown with no content of its
        // own.
        if (window != null) {
            window.setContentView(R.layout.dialog_union_potential_seller_info);

            TextView message = window.findViewById(R.id.message);
            ImageView icon = window.findViewById(R.id.icon);
            TextView nick = window.findViewById(R.id.nick);
            TextView chat = window.findViewById(R.id.chat);

            GlideUtils.withView(icon).load(potentialSeller.getAvatarUrl())
                    .placeholder(R.drawable.default_avatar)
                    .into(icon);
            nick.setText(potentialSeller.getNickName());
            message.setText(potentialSeller.getMessage());

            chat.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    NavigationUtils.openChat(window.getContext(), potentialSeller.getUid());
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            window.findViewById(R.id.close_view).setOnClickListener(
                    new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
    }

    /**
     * Not tied to the dialog field: a WebView fragment for the supply-settings URL is wrapped in a
     * CustomFragmentDialog and shown on the given fragment's child FragmentManager, so it lives
     * with that fragment.
     */
    public void showCustomWebDialog(Fragment fragment) {
        WebViewFragment webFragment = WebViewFragment.newInstance(ApiUrls.productSupplySettingsUrl, false);
        CustomFragmentDialog.Factory.newInstance(webFragment,"","","",null,
                                                 true,true,false,
                                                 CustomFragmentDialog.DialogStyleType.STYLE_10DP,
                                                 180)
                .show(fragment.getChildFragmentManager(), null);

    }

    /**
     * The wrapper forwards the picked time and tolerates a null callback; the Context must be an
     * Activity for the finishing check.
     */
    public void showAuctionFinishTimeDialog(final AuctionFinishTimeDialog.IOnClick callback) {
        if (contextRef.get() == null || ((Activity) contextRef.get()).isFinishing()) {
            return;
        }
        new AuctionFinishTimeDialog(contextRef.get(), new AuctionFinishTimeDialog.IOnClick() {
            @Override
            public void onClickTime(long time) {
                if (callback != null) {
                    callback.onClickTime(time);
                }
            }
        }).show();
    }

    /**
     * Turns the current dialog into a bottom sheet of selectable rows, one per ChooseItem. Tapping
     * a row checks its box and unchecks the others, and OK dismisses and reports the chooseItems
     * index of a checked box. With no box checked, OK leaves the dialog open and reports nothing.
     */
    public void showChooseTypeDialog(List<ChooseItem> chooseItems, String title, String button,
                                     OnChooseTypeResult callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showChooseTypeDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        // No create(): the current instance is shown again with new content, keeping its cancel
        // flags and listeners.
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.layout_choose_type_dialog);

        TextView tvTitle = window.findViewById(R.id.tv_title);
        LinearLayout llChooseTypes = window.findViewById(R.id.ll_choose_types);
        Button btnOk = window.findViewById(R.id.ok);

        tvTitle.setText(title);
        btnOk.setText(button);

        final List<CheckBox> checkBoxes = new ArrayList<>();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The loop checks every box, so onChoose runs once for each box that is checked.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (checkBoxes.get(i).isChecked()) {
                        DialogManager.this.dismissDialog();
                        callback.onChoose(i);
                    }
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        for (ChooseItem item : chooseItems) {
            // Inflated with a null parent, so the row's XML layout_ parameters are dropped; the
            // 58dp-high params below supply its size instead.
            View itemView = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.item_choose_type, null, false);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dpToPx(58f));
            itemView.setLayoutParams(layoutParams);
            TextView itemTitle = itemView.findViewById(R.id.tv_title);
            TextView itemSubTitle = itemView.findViewById(R.id.tv_sub_title);
            itemTitle.setText(item.title);
            itemSubTitle.setText(item.subText);

            final CheckBox checkBox = itemView.findViewById(R.id.cb_is_selected);
            // checkBoxes grows in the same order as chooseItems, so a box's position in the list
            // is the index passed to onChoose.
            checkBoxes.add(checkBox);

            itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    for (CheckBox checkBox1 : checkBoxes) {
                        if (checkBox1 == checkBox) {
                            checkBox1.setChecked(true);
                        } else {
                            checkBox1.setChecked(false);
                        }
                    }
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            llChooseTypes.addView(itemView);

        }

    }

    /**
     * Property value entry on the reused dialog. OK starts disabled and is enabled while the input
     * holds text. For a time-type property the input is filled through a date picker opened from
     * timeLayout; other types get the keyboard shown explicitly after 200 ms, since the window's
     * soft input mode is ALWAYS_HIDDEN.
     */
    public void showAddValueDialog(final EditTextDialogListener callback,
                                   CategoryProperty categoryProperty) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showVerificationDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog.show();
        // Touch-outside cancel is off; back-key cancel keeps whatever setting the reused instance
        // already had.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_add_value);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final EditText input = window.findViewById(R.id.input);
        TextView title = window.findViewById(R.id.title);
        View cancelBtn = window.findViewById(R.id.cancel);
        View okBtn = window.findViewById(R.id.ok);
        View timeLayout = window.findViewById(R.id.time_layout);
        TextView unit = window.findViewById(R.id.tvUnit);

        input.requestFocus();

        input.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables OK, including whitespace alone.
                okBtn.setEnabled(editable.toString().length() > 0);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                callback.cancel();
                KeyboardUtils.hideSoftInput(input);
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The raw text goes to onOk before the keyboard is hidden and the dialog
                // dismissed; both buttons call the callback without a null check, so it must be
                // non-null.
                callback.onOk(input.getText().toString());
                KeyboardUtils.hideSoftInput(input);
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        okBtn.setEnabled(false);

        if (categoryProperty != null) {
            title.setText(categoryProperty.getAttrName() + "");
            unit.setText(categoryProperty.getValueUnitTypeName());
            PropertyInputHelper.applyInputConstraints(input, categoryProperty);
        }
        if (categoryProperty != null && categoryProperty.getValueType() == CategoryProperty.ValueType.VALUE_TYPE_TIME
                .getValue()) {
            timeLayout.setVisibility(View.VISIBLE);
            // Shared with parseTimerTitle through showTimerSelect; it holds the last accepted
            // three parts between picker openings.
            final ArrayList<String> timeList = new ArrayList<>();
            timeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showTimerSelect(input, timeList, v);
                }
            });
        } else {
            KeyboardUtils.showSoftInput(ContextUtils.getActivity(contextRef.get()), input, 200L);
        }


    }

    /**
     * Number entry on the reused dialog with two text watchers that run in the order they were
     * added: the first trims input above 10000, the second enables OK only for a value above 0. OK
     * starts disabled.
     */
    public void showVerificationDialog(final EditTextDialogListener callback) {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showVerificationDialog ActivityInvalid....");
            return;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_add_certificate);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final EditText input = window.findViewById(R.id.input);
        View cancelBtn = window.findViewById(R.id.cancel);
        final View okBtn = window.findViewById(R.id.ok);

        input.requestFocus();

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes the last character while the parsed value exceeds 10000, and the
                // deletion runs the watchers again. E.g. typing 1 after 10000 gives 100001,
                // trimmed back to 10000; pasting 123456 becomes 12345 and then 1234.
                if (NumberParser.parseInt(editable.toString()) > 10000) {
                    editable.delete(editable.length() - 1, editable.length());
                }

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                callback.cancel();
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                callback.onOk(input.getText().toString());
                dialog.dismiss();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        okBtn.setEnabled(false);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // OK is enabled for a parsed value above 0, so an input of 0 keeps it disabled.
                if (NumberParser.parseLong(editable.toString()) > 0L) {
                    okBtn.setEnabled(true);
                } else {
                    okBtn.setEnabled(false);
                }
            }
        });

    }


    /**
     * 显示选择时间的控件
     */
    @SensorsDataInstrumented
    private static void showTimerSelect(final EditText et, final ArrayList<String> timeList,
                                        View view) {
        // The picker's result JSON goes to parseTimerTitle, which writes into the same timeList
        // and EditText; the tap is reported to analytics after the picker is requested.
        PropertyInputHelper
                .showDatePicker(view.getContext(), timeList, value -> parseTimerTitle(timeList, et, value));
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 解析选择结果
     */
    private static void parseTimerTitle(ArrayList<String> timeList, EditText et, String json) {

        // Accepts only a "title" array of exactly three elements, e.g. ["10","20","30"], which
        // replaces timeList and sets the input to 10-20-30. Any other shape leaves both unchanged,
        // and malformed JSON is logged as an error.
        try {
            JSONObject result = new JSONObject(json);
            JSONArray arrays = result.optJSONArray("title");
            int j = 0;
            if (arrays != null && arrays.length() == 3) {
                timeList.clear();
                timeList.add(arrays.get(j++).toString());
                timeList.add(arrays.get(j++).toString());
                timeList.add(arrays.get(j++).toString());
                et.setText(timeList.get(0) + "-" + timeList.get(1) + "-" + timeList.get(2));

            }


        } catch (JSONException e) {
            MLog.logError("DialogManager", "showTimerSelect", e, new Object[0]);
        }

    }

    /**
     * Gives the caller a fresh, unshown dialog from the shared builder that also becomes the
     * current one, so dismissDialog() and isDialogShowing() apply to it. Returns null when the
     * guard fails; a visible earlier dialog is hidden first.
     */
    @Nullable
    public Dialog createDialog() {
        if (!isActivityValid()) {
            MLog.logDebug(this, "showOkCloseDialog ActivityInvalid....");
            return null;
        }

        if (dialog.isShowing()) {
            dialog.hide();
        }

        dialog = dialogBuilder.create();
        return dialog;
    }
}
