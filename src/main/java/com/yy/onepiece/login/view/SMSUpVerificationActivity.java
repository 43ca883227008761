/*
 * Runs an SMS verification step of login: the screen shows a gateway number and message code,
 * opens an SMS to send them, and lets the user confirm the message was sent. onCreate fills the
 * gateway and code from the flagBit32 verification, sets the hint from flagBit8, and shows
 * alternative-verification entries for flagBit2 and flagBit4. Confirming sets smsSent, calls
 * checkUpSms and starts a once-per-second label cycle that disables the button;
 * resetConfirmButton, run by onSmsUpNotReceived and onResume, stops it. Login success or a
 * session-ending failure closes the screen. Leaving by the back key or the title bar after a
 * confirmed send logs out when flagBit32 is the primary strategy.
 */
package com.yy.onepiece.login.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.didiglobal.booster.instrument.ShadowTimer;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.bean.DynamicAuth;
import com.cynelix.core.consts.CoreError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SMSUpVerificationActivity extends BaseActivity {
    @BindView(R.id.sms_send_token_title_bar)
    SimpleTitleBar mTitleBar;
    @BindView(R.id.sms_send_to_text)
    TextView mSendToTextView;
    @BindView(R.id.sms_send_content_text)
    TextView mSendContentTextView;
    @BindView(R.id.sms_send_token_hint_text)
    TextView mHint;

    @BindView(R.id.sms_send_token_btn)
    TextView mGoToSendSMSBtn;
    @BindView(R.id.sms_send_token_confirm)
    TextView mConfirmSendBtn;
    @BindView(R.id.sms_send_token_go_to_security_center)
    View mGoToSecurityCenter;
    @BindView(R.id.sms_send_token_go_to_hw_token)
    View mGoToHWTokenVerification;
    @BindView(R.id.sms_send_token_other_verification_area)
    View mOtherVerificationArea;

    /**
     * Parsed from the flagBit32 verification's extraSign and passed as-is to sendSms; both stay
     * null if that strategy is absent or yields no verification.
     */
    private String sendToText, sendContentText;
    /**
     * A new timer is created on each confirm because a cancelled java.util.Timer cannot be
     * scheduled again.
     */
    private Timer countdownTimer;
    /**
     * Pre-incremented before use, so the first tick shows countdownTexts[1], not [0].
     */
    private int countdownIndex;
    private String[] countdownTexts = new String[]{"", "", ""};
    private TimerTask countdownTask;
    /**
     * Kept so onDestroy can dismiss the hardware-token dialog if it is still showing.
     */
    private DialogManager dialogManager3;
    /**
     * Set on confirm and never cleared; both back paths use it to decide whether to log out.
     */
    private boolean smsSent;
    private static final String TAG = SMSUpVerificationActivity.class.getSimpleName().toString();

    public static int verifyMode = 1;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sms_send);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base onCreate must already have
        // set the layout and bound them, or the calls below throw.
        super.onCreate(savedInstanceState);
        LogHelper.logVerbose(TAG, "onCreate()");
        mTitleBar.setTitle("");
        mTitleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Logs out only after a confirmed send while flagBit32 is the primary strategy;
                // otherwise the screen just closes and the auth state is left as it is.
                if (smsSent && AuthCoreImpl.getInstance().isPrimaryVerifyStrategy(DynamicAuth.flagBit32)) {
                    AuthCoreImpl.getInstance().logout();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit32)) {
            DynamicAuth dynamicAuth = AuthCoreImpl.getInstance().getNextVerify(DynamicAuth.flagBit32);
            // Without a verification object the gateway and content fields stay null, and the send
            // button would pass nulls to sendSms.
            if ( dynamicAuth != null ) {
                this.sendContentText = DynamicAuth.parseCode(dynamicAuth.extraSign);
                mSendContentTextView.setText(sendContentText);
                sendToText = DynamicAuth.parseGateway(dynamicAuth.extraSign);
                mSendToTextView.setText(sendToText);
            }
        }

        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit8)) {
            DynamicAuth dynamicAuth = AuthCoreImpl.getInstance().getNextVerify(DynamicAuth.flagBit8);
            mHint.setText("为保证正常登录，请使用密保手机" + dynamicAuth.extraSign + "发短信，然后点“我已发送”按钮");
        }

        // Both alternatives share one container: either flag makes it visible, and each flag
        // reveals only its own entry.
        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit2)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSecurityCenter.setVisibility(View.VISIBLE);
        }
        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit4)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToHWTokenVerification.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.sms_send_token_btn, R.id.sms_send_token_confirm, R.id.sms_send_token_go_to_security_center, R.id.sms_send_token_go_to_hw_token})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sms_send_token_btn:
                LogHelper.logVerbose(TAG, "mGoToSendSMSBtn clicked");
                NavigationUtils.sendSms(sendToText, sendContentText, this);
                break;
            case R.id.sms_send_token_confirm:
                LogHelper.logVerbose(TAG, "mConfirmSendBtn clicked");
                // With no network it returns before smsSent is set, so the button stays clickable
                // and no countdown starts.
                if(!checkNetToast()){
                    return;
                }
                smsSent = true;
                // The outcome comes back through the IAuthNotify observers below:
                // onSmsUpNotReceived re-enables the button and onLoginSucceed closes the screen.
                AuthCoreImpl.getInstance().checkUpSms();
                startCountdown();
                break;
            case R.id.sms_send_token_go_to_security_center:
                LogHelper.logVerbose(TAG, "mGoToSecurityCenter clicked");
                NavigationUtils.openTokenAuth(this);
                break;
            case R.id.sms_send_token_go_to_hw_token:
            LogHelper.logVerbose(TAG, "mGoToHWTokenVerification clicked");
            // A new DialogManager is made on each click; only the latest is kept for onDestroy to
            // dismiss.
            dialogManager3 = new DialogManager(this);
            dialogManager3.showDynamicTokenLoginDialog("", "", "", false, new DialogManager.DynamicTokenLoginDialogListener() {
                @Override
                public void onOK(String token) {
                    if(!checkNetToast()){
                        return;
                    }
                    // The token is verified under flagBit4; the progress bar shown next is hidden
                    // again by the dialog's onDismiss.
                    AuthCoreImpl.getInstance().verifyDynamicToken(DynamicAuth.flagBit4, token);
                    //显示正在登录loading
                    NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onShowLoadingProgressbar();
                }

                @Override
                public void onCancel() {
                    LogHelper.logVerbose(TAG, "cancel onDynamicToken");
                    // Cancelling the token dialog logs out of the whole login attempt, not just
                    // the dialog.
                    AuthCoreImpl.getInstance().logout();
                }

                @Override
                public void onDismiss() {
                    //隐藏loading
                    NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
                }
            });
            break;
        }

    }

    @Observe(cls = IAuthNotify.class)
    public void onSmsUpNotReceived() {

        LogHelper.logVerbose(TAG,"onSmsUpNotReceived() called");

        // Stops the label cycle and makes confirm clickable again so the user can retry.
        resetConfirmButton();

        showReplacingToast("您的短信还没到达，请稍候重试");
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        LogHelper.logVerbose(TAG, "onLoginSucceed , userId : " + uid);
        finish();
    }


    @Observe(cls = IAuthNotify.class)
    public void onLoginFailSessionEnd(CoreError error) {
        LogHelper.logVerbose(TAG, "onLoginFailSessionEnd() called");

        // When resumed, it logs out and shows the error message and code, finishing only after OK;
        // otherwise it finishes at once without a dialog.
        if (isActivityResumed(this)) {
            AuthCoreImpl.getInstance().logout();
            getDialogManager().showOkDialogWithTouchCancel("" + error.message + "" + error.code, false, false, new DialogManager.OkDialogListener() {
                @Override
                public void onOk() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the title bar's back button so both exits follow the same logout rule; returning
        // true consumes the key so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (smsSent && AuthCoreImpl.getInstance().isPrimaryVerifyStrategy(DynamicAuth.flagBit32)) {
                AuthCoreImpl.getInstance().logout();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        LogHelper.logVerbose(TAG, "onResume()");
        super.onResume();

        // Runs on every resume, so returning from another screen stops any running cycle and
        // re-enables confirm.
        resetConfirmButton();
    }

    @Override
    protected void onDestroy() {
        LogHelper.logVerbose(TAG, "onDestroy()");
        super.onDestroy();

        // Null if confirm was never pressed; the cancel stops further ticks after the screen is
        // gone.
        if(countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (dialogManager3 != null) {
            dialogManager3.dismissDialog();
            dialogManager3  = null;
        }

    }

    private void startCountdown() {
        // Grey text, the disabled background and setClickable(false) block repeat confirms until
        // resetConfirmButton runs.
        mConfirmSendBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
        mConfirmSendBtn.setBackgroundResource(R.drawable.btn_disable_corner);
        mConfirmSendBtn.setClickable(false);

        countdownIndex = 0;
        // ShadowTimer is assignable to Timer, so the cancel calls elsewhere apply to it.
        countdownTimer = new ShadowTimer("\u200bcom.yy.onepiece.login.view.SMSUpVerificationActivity");
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the text change is posted to the
                // handler from getHandler() before it touches the view.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment mod 3: ticks at 0 s, 1 s, 2 s and 3 s use indexes 1, 2, 0
                        // and 1.
                        mConfirmSendBtn.setText(countdownTexts[(++countdownIndex) % 3]);
                    }
                });
            }
        };
        // A delay of 0 and a period of 1000 ms give a first tick at once, then one tick every
        // second until the timer is cancelled.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void resetConfirmButton() {
        // Null before the first confirm; cancelling a Timer that is already cancelled has no
        // effect, so repeated resets are harmless.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // reset confirm button state
        mConfirmSendBtn.setTextColor(Color.BLACK);
        mConfirmSendBtn.setBackgroundResource(R.drawable.btn_disable_corner);
        mConfirmSendBtn.setText("");
        // Making the button clickable again is what lets a new confirm start a fresh countdown.
        mConfirmSendBtn.setClickable(true);

    }
}
