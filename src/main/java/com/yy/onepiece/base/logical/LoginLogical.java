/*
 * Handles login notifications for a BaseActivity host: kick-offs, login success and failure, and
 * the second-step checks the auth core requests. onDynamicToken picks a verification UI from
 * DynamicAuth.flags: token dialog, token or SMS screens, picture captcha or slide check.
 * onDynamicTokenErr maps error codes to per-method handlers that toast or reopen a dialog. The
 * picture-captcha path shares one PicCodeListener between showPicCodeDialog and onPicCodeErr, and
 * its actions call back into AuthCoreImpl. uid and yyAccountBound are cached from earlier
 * notifications and handed on when the user is kicked off.
 */
package com.yy.onepiece.base.logical;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.bean.DynamicAuth;
import com.cynelix.core.auth.bind.IBindYYAccountNotify;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.foreback.AppForeBackgroundCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.BaseLogical;
import com.yy.onepiece.login.KickOffUtils;
import com.yy.onepiece.ui.widget.UAuthSlideVerifyDialog;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * 处理登录相关
 */
public class LoginLogical extends BaseLogical<BaseActivity> {

    /**
     * Starts true and is forwarded to KickOffUtils; this class only reads it.
     */
    protected boolean autoLogin = true;
    /**
     * Set by onBindYYAccount and forwarded to KickOffUtils on kick-off.
     */
    protected boolean yyAccountBound;
    /**
     * Null until showPicCodeDialog first runs; onPicCodeErr passes it as it is.
     */
    PicCodeListener picCodeListener;
    /**
     * uid，在登陆成功的时候赋值
     */
    private long uid;

    /**
     * 被踢下线
     */
    @Observe(cls = IAuthNotify.class)
    public void onKickOff(byte[] bytes, int reason) {
        // The reason bytes are decoded with the platform default charset only for the log line.
        LogHelper.logVerbose("LoginLogical", "onKickOff strReason=" + new String(bytes) + ", uReason=" + reason + " mIsResume:" + activity.isResumed());
        // The kick-off is handled only by a host that is not finishing, has a context, and is
        // resumed or is the last foreground activity. A host left in the background behind another
        // screen ignores it.
        if (!activity.isFinishing()
                && activity.getContext() != null
                && (activity.isResumed() || activity == AppForeBackgroundCore.getInstance().getLastForegroundAct())) {
            // The kick-off is acknowledged to the auth core before the keyboard is hidden.
            // KickOffUtils then gets the cached uid, binding flag and autoLogin.
            AuthCoreImpl.getInstance().responseKickoff();
            KeyboardUtils.hideKeyboard(activity);
            KickOffUtils.handleKickOffCode(activity.getContext(), bytes, reason, uid, yyAccountBound, autoLogin, false);
        }
    }

    @Observe(cls = IBindYYAccountNotify.class)
    public void onBindYYAccount(long uid, boolean isBind) {
        // The uid argument is not used here; only the bound flag is kept.
        yyAccountBound = (isBind);
    }


    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        LogHelper.logVerbose("LoginLogical", "onLoginSucceed uid=" + uid);
        // Cached so a later kick-off can pass it to KickOffUtils.
        this.uid = uid;
        //Activity可见且登录对话框正在显示时,关闭该对话框
        if (this.activity.isResumed()
                && this.activity.getDialogManager().isDialogShowing()
                && this.activity.getDialogManager().getPopupSelection() == 11) {
            this.activity.getDialogManager().dismissDialog();
        }
    }

    /**
     * 登录失败
     */
    @Observe(cls = IAuthNotify.class)
    public void onLoginFail(CoreError error, IAuthCore.ThirdType thirdType) {
        LogHelper.logVerbose("LoginLogical", "onLoginFail err" + (error != null ? error.code : -11) + " thirdType:" + thirdType);
        if (!activity.isActivityResumed(activity)) {
            return;
        }
        // Branch order: a non-empty message is shown as an HTML dialog; otherwise code 0 with no
        // network gives a toast; otherwise code 900006 gives the timeout dialog; anything else
        // gets a generic dialog. Example: code 900006 with an empty message shows the timeout
        // text.
        if (!NumberParser.isEmptyString(error.message)) {
            activity.getDialogManager().showOkDialogHtml(error.message, true, null, true);
        } else if (error.code == 0 && !NetworkUtils.isNetworkAvailable(activity)) {
            activity.showReplacingToast(activity.getString(R.string.str_network_not_capable));
        } else if (error.code == 900006) {//超时
            activity.getDialogManager().showOkDialogWithTouchCancel("请求超时,请稍后重试", true, true, (DialogManager.OkDialogListener)null);
        } else {
            activity.getDialogManager().showOkDialogWithTouchCancel(TextUtils.isEmpty(error.message) ? "登录失败，请稍后再试" : error.message, true, true, (DialogManager.OkDialogListener)null);
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onDynamicToken(DynamicAuth auth) {
        // No verification prompt is shown while the host is not resumed.
        if (activity.isActivityResumed(activity)) {
            if (auth != null) {
                // flags is compared for equality against single flag constants, so at most one
                // strategy runs. A value matching none of them shows nothing but still hides the
                // loading bar below.
                if (auth.flags == DynamicAuth.flagBit4) {
                    LogHelper.logVerbose("LoginLogical", "onDynamicToken : DynamicAuth.STRATEGY_HWTOKEN");
                    // OK sends the entered token with the same flags and shows the loading bar.
                    // Cancel logs out. Dismiss hides the loading bar.
                    activity.getDialogManager().showDynamicTokenLoginDialog(auth.extraInfo, auth.extraToken, auth.extraSign, false, new DialogManager.DynamicTokenLoginDialogListener() {

                        @Override
                        public void onOK(String token) {
                            AuthCoreImpl.getInstance().verifyDynamicToken(auth.flags, token);
                            NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onShowLoadingProgressbar();
                        }

                        @Override
                        public void onCancel() {
                            LogHelper.logVerbose("LoginLogical", "cancel onDynamicToken");
                            AuthCoreImpl.getInstance().logout();
                        }

                        @Override
                        public void onDismiss() {
                            LogHelper.logVerbose("LoginLogical", "dismiss onDynamicToken");
                            NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
                        }
                    });
                } else if (auth.flags == DynamicAuth.flagBit2) {
                    // The token and SMS strategies each open a separate screen and do so only when
                    // the host has a context.
                    if (activity.getContext() != null) {
                        LogHelper.logVerbose("LoginLogical", "onDynamicToken : DynamicAuth.STRATEGY_MOBTOKEN");
                        NavigationUtils.openTokenAuth(activity);
                    }
                } else if (auth.flags == DynamicAuth.flagBit8) {
                    if (activity.getContext() != null) {
                        LogHelper.logVerbose("LoginLogical", "onDynamicToken : STRATEGY_SMS_DOWN");
                        NavigationUtils.openSmsDownVerification(activity);
                    }
                } else if (auth.flags == DynamicAuth.flagBit32) {
                    if (activity.getContext() != null) {
                        LogHelper.logVerbose("LoginLogical", "onDynamicToken : STRATEGY_SMS_UP");
                        NavigationUtils.openSmsUpVerification(activity);
                    }
                } else if (auth.flags == DynamicAuth.flagBit1) {//图片验证码
                    LogHelper.logVerbose("LoginLogical", "onDynamicToken : STRATEGY_PICCODE");
                    // The captcha image arrives base64-encoded in jsContentBase64. If decoding
                    // gives a null bitmap, showPicCodeDialog toasts instead of opening a dialog.
                    showPicCodeDialog(NumberParser.decodeBase64Bitmap(auth.jsContentBase64));
                } else if (auth.flags == DynamicAuth.flagBit16) {//滑动验证
                    String caJS = auth.getJsContent();
                    LogHelper.logVerbose("LoginLogical", "onDynamicToken : SLIDE, caJS:" + caJS);

                    // The slide check is built from the script text returned by getJsContent.
                    UAuthSlideVerifyDialog dialog = UAuthSlideVerifyDialog.newInstance(caJS);
                    dialog.display(activity.getContext(), false);
                }
                // Runs after any non-null auth, whichever branch ran.
                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
            }
        }
    }

    /**
     * 获取动态token接口异常回调
     */
    @Observe(cls = IAuthNotify.class)
    public void onDynamicTokenErr(CoreError error) {
        LogHelper.logVerbose("LoginLogical", "onDynamicTokenErr : "+(error != null ? error.code : -11));
        if (!activity.isActivityResumed(activity)) {
            return;
        }

        // 2119 goes to the mobile-token handler, 2120 hardware token, 2122 SMS, 2124 picture code
        // and 2125 slide. Any other code only hides the loading bar.
        switch (error.code) {
            case 2119:
                onMobTokenErr(error);
                break;
            case 2120:
                onHWTokenErr(error);
                break;
            case 2122:
                onSMSTokenErr(error);
                break;
            case 2124:
                onPicCodeErr(error);
                break;
            case 2125:
                onSlideTokenErr(error);
                break;
            default:
                break;
        }
        NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
    }

    @Observe(cls = IAuthNotify.class)
    public void onPicCodeResult(boolean isPicLogin, String data, int errorCode, String errorContent, boolean isInLogin) {
        if (!activity.isActivityResumed(activity)) {
            return;
        }

        // The two outer branches differ only in the flag passed to updatePicLoginCaptcha, which
        // equals isInLogin. A failure toasts code and text; for example errorCode 5 with "busy"
        // shows "5:busy".
        if (isInLogin) {
            if (isPicLogin) {
                Bitmap bitmap = NumberParser.decodeBase64Bitmap(data);
                activity.getDialogManager().updatePicLoginCaptcha(bitmap, true);
            } else {
                ToastUtil.showToast(activity.getContext(), errorCode + ":" + errorContent);
            }
        } else {
            if (isPicLogin) {
                Bitmap bitmap = NumberParser.decodeBase64Bitmap(data);
                activity.getDialogManager().updatePicLoginCaptcha(bitmap, false);
            } else {
                ToastUtil.showToast(activity.getContext(), errorCode + ":" + errorContent);
            }
        }
    }

    public void onMobTokenErr(CoreError error) {
        LogHelper.logVerbose("LoginLogical", "onMobTokenErr() called");
        activity.showReplacingToast("手机安全中心令牌验证错误，请重试");
    }

    public void onHWTokenErr(CoreError error) {
        LogHelper.logVerbose("LoginLogical", "onHWTokenErr() called");
        // Reopens the token dialog with empty fields and true. OK here always verifies with
        // flagBit4, whatever flags the original request carried.
        activity.getDialogManager().showDynamicTokenLoginDialog("", "", "", true, new DialogManager.DynamicTokenLoginDialogListener() {

            @Override
            public void onOK(String token) {
                AuthCoreImpl.getInstance().verifyDynamicToken(DynamicAuth.flagBit4, token);
                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onShowLoadingProgressbar();
            }

            @Override
            public void onCancel() {
                LogHelper.logVerbose("LoginLogical", "cancel onDynamicToken");
                AuthCoreImpl.getInstance().logout();
            }

            @Override
            public void onDismiss() {
                LogHelper.logVerbose("LoginLogical", "dismiss onDynamicToken");
                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
            }
        });
    }

    public void onSMSTokenErr(CoreError error) {
        LogHelper.logVerbose("LoginLogical", "onSMSTokenErr() called");
        activity.showReplacingToast("短信验证码错误，请重试");
    }

    /**
     * 图片验证码错误
     */
    public void onPicCodeErr(CoreError error) {
        LogHelper.logVerbose("LoginLogical", "onPicCodeErr() called");
        // For this error, the message field is decoded as the base64 image of a new captcha.
        Bitmap bitmap = NumberParser.decodeBase64Bitmap(error.message);
        // Passes true where showPicCodeDialog passes false.
        activity.getDialogManager().showPicLoginDialog(activity.getString(R.string.str_pic_login_tip), activity.getString(R.string.ok), activity.getString(R.string.cancel), true, bitmap, picCodeListener);
    }

    private void onSlideTokenErr(CoreError error) {
        LogHelper.logVerbose("LoginLogical", "onSlideTokenError() called");
        activity.showReplacingToast("验证错误，请重试");
    }

    private void showPicCodeDialog(Bitmap bitmap) {
        if (!activity.isActivityResumed(activity)) {
            return;
        }

        // The listener is created once and reused for later dialogs, including those opened by
        // onPicCodeErr.
        if (picCodeListener == null) {
            picCodeListener = new PicCodeListener();
        }

        if (bitmap == null) {
            ToastUtil.showToast(activity, "获取图片出错,请重试!");
            return;
        }

        // When a captcha dialog is already up, repeated prompts only swap its image instead of
        // stacking a new dialog.
        if (!activity.getDialogManager().updatePicLoginCaptcha(bitmap, false)) {// 未显示时弹出
            LogHelper.logVerbose("LoginLogical", "onPicCodeInLogin");
            activity.getDialogManager().showPicLoginDialog(activity.getString(R.string.str_pic_login_tip), activity.getString(R.string.ok),
                    activity.getString(R.string.cancel), false, bitmap, picCodeListener);
        }
    }

    /**
     * Callbacks for the picture-captcha dialog. Each action calls AuthCoreImpl, and the outcome
     * returns through later notifications.
     */
    public class PicCodeListener implements DialogManager.PicLoginDialogListener {

        @Override
        public void onCancel() {
            LogHelper.logVerbose("LoginLogical", "cancel verify picture code");
            AuthCoreImpl.getInstance().logout();
        }

        @Override
        public void onConfirm(Dialog dialog, EditText etCode) {
            // Confirm and refresh both stop early when checkNetToast reports no usable network.
            if (!activity.checkNetToast()) {
                return;
            }
            String code = etCode.getText().toString().trim();
            if (!NumberParser.isBlank(code)) {
                // The dialog's dismiss listener is cleared before dismissing, so it does not run
                // for this dismissal. Verification then starts and the loading bar is shown.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                AuthCoreImpl.getInstance().verifyPicCode(code);
                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onShowLoadingProgressbar();
            } else {
                // A blank or whitespace-only code keeps the dialog open and only toasts.
                Toast.makeText(activity.getContext(), "请输入验证码！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onChangePic(Dialog dialog) {
            if (!activity.checkNetToast()) {
                return;
            }
            // On success the captcha is updated with a null bitmap; onPicCodeResult is where a
            // decoded image is set.
            boolean succ = AuthCoreImpl.getInstance().refreshPicCode();
            if (succ) {
                activity.getDialogManager().updatePicLoginCaptcha(null, false);
            } else {
                Toast.makeText(activity.getContext(), "刷新失败,请重试!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDismiss() {
            // Hides the loading bar whenever the dialog reports a dismissal.
            NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
        }
    }


}
