/*
 * Shows the SMS code check: the user asks the server to send a code, a 60-second countdown locks
 * the request button, and the typed code is sent to AuthCoreImpl.verifyDynamicToken under
 * DynamicAuth.flagBit8. onCreate fills the hint with the number from getNextVerify(flagBit8) and
 * shows links for the other strategies the auth core reports. Countdown state lives in timer, tt
 * and countdownSeconds. Ticks from the Timer thread are posted to the handler, and resetCountdown
 * ends a run, either at zero or when onSmsCodeDown reports smsState 1. Observed IAuthNotify
 * callbacks show the wrong-code hint, show a failure dialog or close the screen.
 */
package com.yy.onepiece.login.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.bean.DynamicAuth;
import com.cynelix.core.consts.CoreError;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机短信验证，下发短信
 *
 */
public class SMSDownVerificationActivity extends BaseActivity {

    @BindView(R.id.sms_auth_token_title_bar)
    SimpleTitleBar mTitleBar;
    @BindView(R.id.sms_auth_token_hint)
    TextView mHint;
    @BindView(R.id.sms_auth_token_error_hint_text)
    TextView mInputErrorHint;
    @BindView(R.id.sms_auth_token_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.sms_auth_token_edit_text)
    EditText mInputToken;
    @BindView(R.id.sms_verification_req_token_btn)
    Button mReqSMSTokenBtn;
    @BindView(R.id.sms_auth_token_not_receive_hint_text)
    TextView mGoToSendSMS;
    @BindView(R.id.sms_auth_token_go_to_security_center)
    View mGoToSecurityCenter;
    @BindView(R.id.sms_auth_token_other_verification_area)
    View mOtherVerificationArea;
    @BindView(R.id.sms_auth_token_go_to_hw_token)
    View mGoToHWTokenVerification;

    /**
     * Set only when the flagBit4 dialog is opened, with each click replacing the previous
     * instance; onDestroy dismisses it and clears it.
     */
    private DialogManager dialogManager2;

    private InputMethodManager inputMethodManager;

    /**
     * The task of the running countdown, or null once resetCountdown has run. Posted ticks compare
     * against it to drop stale work.
     */
    private TimerTask tt;
    private Timer timer;
    /**
     * Seconds still to show on the request button; set back to 60 both on each new request and in
     * resetCountdown.
     */
    private int countdownSeconds = 60;

    /**
     * Set true on the first code request and never cleared in this class, so later confirms pass
     * this check even after the countdown resets.
     */
    private boolean smsRequested;
    /**
     * Stays null unless flagBit8 is among the available strategies.
     */
    private String phoneNumber;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sms_verification);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(),
                "SMSDownVerificationActivity onCreate");

        mTitleBar.setTitle("短信验证");
        mTitleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthCoreImpl.getInstance().isPrimaryVerifyStrategy(DynamicAuth.flagBit8)) {
                    AuthCoreImpl.getInstance().logout();
                }
                SMSDownVerificationActivity.this.finish();
            }
        });

        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit8)) {
            // The extraSign of the next flagBit8 step is taken as the phone number shown in the
            // hint.
            phoneNumber = AuthCoreImpl.getInstance().getNextVerify(DynamicAuth.flagBit8).extraSign;
        }

        mHint.setText("为保证正常登录，请使用密保手机" + phoneNumber + "获取验证码");

        mInputToken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });

        // INVISIBLE rather than GONE keeps the link's space in the layout when flagBit32 is
        // absent.
        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit32)) {
            mGoToSendSMS.setVisibility(View.VISIBLE);
        } else {
            mGoToSendSMS.setVisibility(View.INVISIBLE);
        }
        // Without flagBit2 or flagBit4, the alternatives area keeps the visibility the layout
        // gives it.
        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit2)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSecurityCenter.setVisibility(View.VISIBLE);
        }

        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit4)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToHWTokenVerification.setVisibility(View.VISIBLE);
        }

        // Taps on confirm are ignored until updateConfirmButton sees at least six characters.
        mConfirmBtn.setClickable(false);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen hides any wrong-code hint left from an earlier attempt.
        mInputErrorHint.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(),
                "SMSDownVerificationActivity onDestroy");

        super.onDestroy();
        // Stops further ticks. For java.util.Timer, a second cancel after resetCountdown has no
        // further effect.
        if (timer != null)
            timer.cancel();
        if (null != dialogManager2) {
            dialogManager2.dismissDialog();
            dialogManager2 = null;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// Login callbacks ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////
    @Observe(cls = IAuthNotify.class)
    public void onAuthClosed(long uid){
        finish();
    }

    // 登录失败
    @Observe(cls = IAuthNotify.class)
    public void onLoginFailSessionEnd(CoreError coreError) {
        LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "onLoginFailSessionEnd called.");
        if (isActivityResumed(SMSDownVerificationActivity.this)) {
            AuthCoreImpl.getInstance().logout();

            getDialogManager().showOkDialogWithTouchCancel("登录失败:" + coreError.message + "\n错误码:" + coreError.code, false,
                    false, new DialogManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            SMSDownVerificationActivity.this.finish();
                        }
                    });
            return;
        }
        finish();
   }

    /**
     * 动态口令错误
     */
    @Observe(cls = IAuthNotify.class)
    public void onDynamicTokenError(CoreError coreError) {
        // With a null error, the log shows -11 and nothing else happens.
        LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "onDynamicTokenErr : " + (coreError != null ? coreError.code : -11));
        if (null != coreError) {
            if (isActivityResumed(SMSDownVerificationActivity.this)) {
                // Only code 2122 shows the hint and empties the input, which also disables confirm
                // through the text watcher.
                if (coreError.code == 2122) {
                    LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "onSMSTokenErr called");
                    mInputErrorHint.setVisibility(View.VISIBLE);
                    mInputToken.setText("");
                }
            }
        }
    }

    /**
     * 服务器下发短信的回调
     * @param errCode 错误码
     * @param msg 错误描述
     * @param isNewMobile 是否换手机
     */
    @Observe(cls = IAuthNotify.class)
    public void onSmsCodeDown(final int smsState, int errCode, String msg, @Nullable DynamicAuth auth, boolean isNewMobile) {
        LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "onSmsCodeDown : resultCode : " + smsState + " errCode : " + errCode
                + " errDescription : " + msg + " isNewMobile : " + isNewMobile);
        // Only smsState 1 is handled here: the message is toasted and the countdown is cut short,
        // so the user can ask again at once. Any other state leaves the countdown running.
        if (smsState == 1) {
            // Code 1000061 gets the message with a pointer to the "收不到验证码？" link; any other code
            // gets the message followed by the code, e.g. "msg 42".
            if(errCode    == 1000061) {
                Toast.makeText(SMSDownVerificationActivity.this, msg + ",或者点击\"收不到验证码？\"", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SMSDownVerificationActivity.this, msg + " " + errCode, Toast.LENGTH_SHORT).show();
            }
            resetCountdown();
        }
    }

    /////////////////////////////////////////////////////////////////////
    //////////////////////////// Overrides functions ////////////////////
    /////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same as the title-bar button: log out only when flagBit8 is primary, then close.
            // Returning true stops the default back handling.
            if (AuthCoreImpl.getInstance().isPrimaryVerifyStrategy(DynamicAuth.flagBit8)) {
                AuthCoreImpl.getInstance().logout();
            }
            SMSDownVerificationActivity.this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard on touches that no child view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /////////////////////////////////////////////////////////////////////
    //////////////////////////// Listeners //////////////////////////////
    /////////////////////////////////////////////////////////////////////
    @OnClick({R.id.sms_auth_token_confirm_btn, R.id.sms_auth_token_go_to_hw_token, R.id.sms_auth_token_go_to_security_center,
            R.id.sms_verification_req_token_btn, R.id.sms_auth_token_not_receive_hint_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sms_auth_token_confirm_btn:
                LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "mConfirmBtn clicked");
                if (!checkNetToast()) {
                    return;
                }
                // A code must be requested first; a confirm before any request only shows a toast.
                if (!smsRequested) {
                    ToastUtil.showToast(this,"请先获取验证码");
                    return;
                }
                // Sends the raw input under flagBit8; the outcome arrives through
                // onDynamicTokenError or the other observed callbacks.
                AuthCoreImpl.getInstance().verifyDynamicToken(DynamicAuth.flagBit8, mInputToken.getText().toString());
                break;
            case R.id.sms_auth_token_not_receive_hint_text:
                LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "mGoToSendSMS clicked");
                NavigationUtils.openSmsUpVerification(SMSDownVerificationActivity.this);
                break;
            case R.id.sms_auth_token_go_to_security_center:
                LogHelper.logDebug(this, "mGoToSecurityCenter clicked");
                NavigationUtils.openTokenAuth(this);
                break;
            case R.id.sms_auth_token_go_to_hw_token:
                LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "mGoToHWTokenVerification clicked");

                // A new DialogManager is used here rather than getDialogManager(), and kept in
                // dialogManager2 so onDestroy can dismiss it.
                dialogManager2 = new DialogManager(this);
                dialogManager2.showDynamicTokenLoginDialog("", "", "", false,
                        new DialogManager.DynamicTokenLoginDialogListener() {
                    @Override
                    public void onOK(String dynamicToken) {
                        if (!checkNetToast()) {
                            return;
                        }
                        AuthCoreImpl.getInstance().verifyDynamicToken(DynamicAuth.flagBit4, dynamicToken);
                        NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onShowLoadingProgressbar();
                    }

                    @Override
                    public void onCancel() {
                        LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "cancel onDynamicToken");
                        AuthCoreImpl.getInstance().logout();
                    }

                    // Left empty, so dismissing this dialog does not hide the loading indicator
                    // raised in onOK.
                    @Override
                    public void onDismiss() {

                    }
                });

                break;
            case R.id.sms_verification_req_token_btn:
                LogHelper.logVerbose(SMSDownVerificationActivity.class.getSimpleName().toString(), "mReqSMSTokenBtn clicked");
                // A failed network check leaves the button enabled and smsRequested unchanged.
                if (!checkNetToast()) {
                    return;
                }
                // The button is locked and the count set to 60 before the request, then the
                // countdown starts. If onSmsCodeDown later reports smsState 1, resetCountdown
                // unlocks the button early.
                smsRequested = true;
                countdownSeconds = 60;
                mReqSMSTokenBtn.setClickable(false);
                mReqSMSTokenBtn.setBackgroundResource(R.drawable.btn_disable_corner);
                AuthCoreImpl.getInstance().reqSmsDown();
                startCountdown();
                break;
        }
    }

    private void updateConfirmButton() {
        // Six characters are the minimum: "12345" keeps the button grey and unclickable, while
        // "123456" or longer makes it yellow and clickable.
        if (mInputToken.getText().toString().length() >= 6) {
            mConfirmBtn.setTextColor(Color.BLACK);
            mConfirmBtn.setBackgroundResource(R.drawable.selector_btn_yellow_corner);
            mConfirmBtn.setClickable(true);
        } else {
            mConfirmBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            mConfirmBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            mConfirmBtn.setClickable(false);
        }
    }

    /**
     * A new run can only start after the request button is clickable again. Apart from the first
     * request, only resetCountdown makes it clickable, and it has already cancelled the previous
     * Timer.
     */
    private void startCountdown() {
        timer = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                final TimerTask task = this;
                // Each tick is posted through getHandler(), so the view changes run there and not
                // on the Timer thread.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick from an older run, or one posted before resetCountdown cleared
                        // tt, finds tt changed and does nothing. This keeps it from writing a
                        // stale number over "获取验证码".
                        if (tt != task) {
                            return;
                        }
                        // Worked count: the first tick shows 60, and each later tick shows one
                        // less, down to 1. The next tick sees 0 and resets, about 60 seconds after
                        // the request.
                        if (countdownSeconds > 0) {
                            mReqSMSTokenBtn.setText("重新发送" + countdownSeconds);
                            countdownSeconds--;
                        } else {
                            resetCountdown();
                        }
                    }
                });
            }
        };
        // With delay 0 and period 1000 ms, the first tick fires at once and then one follows each
        // second.
        timer.schedule(tt, 0, 1000);
    }

    /**
     * Restores the request button and stops ticking. Setting tt to null makes any tick already
     * posted ignore itself, and cancel stops new ticks.
     */
    private void resetCountdown() {
        countdownSeconds = 60;
        mReqSMSTokenBtn.setClickable(true);
        mReqSMSTokenBtn.setBackgroundResource(R.drawable.selector_btn_yellow_corner);
        mReqSMSTokenBtn.setText("获取验证码");
        tt = null;
        if (timer != null) {
            timer.cancel();
        }
    }

}
