/*
 * Drives a phone-number and SMS-code login screen: the user picks a country zone, types a number,
 * requests a code, then submits the number and code through AuthFacade. Two checks,
 * updateSendButtonState and updateConfirmButtonState, recompute whether the buttons are enabled
 * from the current text, the zone code and the flags tokenSent and isCountingDown. They are rerun
 * on text changes, on resume and after some login failures. Requesting a code starts a one-second
 * Timer countdown that keeps sending disabled until resetCountdown. Login results arrive through
 * the IAuthNotify observer methods, which close the progress dialog and either finish the screen
 * or show an error.
 */
package com.yy.onepiece.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.CoreError;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.EasyClearEditText;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.SpanUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.login.util.PolicyDialogHelper;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tv.athena.auth.api.AuthFacade;
import tv.athena.auth.api.DynamicVerify;
import tv.athena.auth.api.ISmsCallback;

public class MobilePhoneNumLoginActivity extends BaseActivity {


    private SimpleTitleBar titleBar;
    private View zoneSelectView;
    private TextView zoneNumText;
    private EditText phoneNumInput;
    private EasyClearEditText tokenInput;
    private TextView confirmBtn;
    private Button sendSmsBtn;

    private CheckBox policyCheckBox;
    private TextView policyText;

    /**
     * True from startCountdown until resetCountdown. While it is set, updateSendButtonState keeps
     * the send button off.
     */
    private boolean isCountingDown;
    /**
     * Seconds shown on the send button. The timer thread decrements it, and resetCountdown and
     * each send click restore it to 60.
     */
    private int countdownSeconds = 60;
    /**
     * Zone in 00-prefixed form. "0086" or an empty value selects the stricter 11-digit number rule
     * in both update methods.
     */
    private String zoneCode = "0086";
    private String phoneNumber = "";
    private TimerTask countdownTask;
    private Timer countdownTimer;
    private InputMethodManager inputMethodManager;

    /**
     * tokenSent gates the confirm button and is cleared on a code 12 failure. tokenRequested is
     * set by each send click and never cleared, so it only lets a confirm click past its second
     * check.
     */
    private boolean tokenSent;
    private boolean tokenRequested;
    private TextView loginStatusText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogHelper.logVerbose("MobilePhoneNumLoginActivity", "onCreate()");

        titleBar = (SimpleTitleBar) findViewById(R.id.mobile_phone_num_login_title_bar);
        zoneSelectView = findViewById(R.id.mobile_phone_num_login_zone_select);
        zoneNumText = (TextView) findViewById(R.id.mobile_phone_num_login_country_zone_num);
        sendSmsBtn = (Button) findViewById(R.id.sms_verification_req_token_btn);
        phoneNumInput = (EditText) findViewById(R.id.mobile_phone_num_login_number_text);
        tokenInput = (EasyClearEditText) findViewById(R.id.mobile_phone_num_login_token);
        confirmBtn = (TextView) findViewById(R.id.mobile_phone_num_login_confirm_btn);

        policyCheckBox = findViewById(R.id.cbAgreePolicy);
        policyText = findViewById(R.id.tvAgreePolicy);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        loginStatusText = findViewById(R.id.text_login_status);

        // Builds the agreement text. The ClickableSpan opens the policy page, and updateDrawState
        // draws the link blue with no underline in place of the default link style.
        policyText.setText(new SpanUtils()
                .append("点击同意即表示您已阅读并同意")
                .append("《一件平台服务协议》与《隐私权保护政策》")
                .setForegroundColor(Color.parseColor("#42A4FF"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NavigationUtils.openPolicy(widget.getContext());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#42A4FF"));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        // LinkMovementMethod is what lets the span receive taps at all. The transparent highlight
        // color hides the block a tapped span would otherwise be drawn with.
        policyText.setHighlightColor(Color.TRANSPARENT);
        policyText.setMovementMethod(LinkMovementMethod.getInstance());

        //返回监听
        titleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //选择国家地区号
        zoneSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.logVerbose("MobilePhoneNumLoginActivity", "mCountrySelect clicked");
                Intent intent = new Intent(MobilePhoneNumLoginActivity.this, CountrySelectActivity.class);
                // onActivityResult acts only when the returned resultCode equals this same 1345.
                startActivityForResult(intent, 1345);
            }
        });

        tokenInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        tokenInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //手机号和验证码都合法时，才可以点击确认按钮
                updateConfirmButtonState();
            }
        });

        phoneNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone edits affect both buttons, while token edits affect only confirm, because
                // the send check ignores the token.
                updateSendButtonState();
                updateConfirmButtonState();
            }
        });

        //获取短信验证码
        sendSmsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogHelper.logVerbose("MobilePhoneNumLoginActivity", "mReqSMSTokenBtn clicked.");
                // When checkNetToast returns false, the click ends with no state changed.
                if (!checkNetToast()) {
                    return;
                }

                tokenRequested = true;

                countdownSeconds = 60;
                phoneNumber = phoneNumInput.getText().toString().trim();
                // The button is disabled before the request goes out, so a quick second tap cannot
                // send again.
                sendSmsBtn.setClickable(false);
                sendSmsBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
                sendSmsBtn.setBackgroundResource(R.drawable.btn_disable_corner);

                // The request is asynchronous: tokenSent and the countdown below are set without
                // waiting for it. A callback only shows a toast, and a blank errorMsg falls back
                // to a generic retry message.
                AuthFacade.requestSmsCode(NumberParser.parse(zoneCode), phoneNumber, "", new ISmsCallback() {
                    @Override
                    public void onFail(int state, int errorCode, int errorKind, @NotNull String errorMsg) {
                        //短信发送失败
                        showReplacingToast(TextUtils.isEmpty(errorMsg) ? "短信发送失败,请稍后重试" : errorMsg);

                    }

                    @Override
                    public void onSuccess(int uid) {
                        //短信发送成功
                        showReplacingToast("短信已发送");
                    }

                    @Override
                    public void onNext(int state, int errorCode, @NotNull String errorMsg, @NotNull DynamicVerify dynamicVerify) {

                    }
                });

                tokenSent = true;
                updateConfirmButtonState();
                startCountdown();
            }
        });
        // Starts disabled. onResume runs updateSendButtonState, which enables the button once the
        // number passes the zone rule.
        sendSmsBtn.setClickable(false);

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogHelper.logVerbose("MobilePhoneNumLoginActivity", "mConfirmBtn clicked.");
                if (!checkNetToast()) {
                    return;
                }

                // Checks run in order: network, then whether a code was ever requested, then the
                // policy box.
                if (!tokenRequested) {
                    ToastUtil.show(MobilePhoneNumLoginActivity.this, "请先获取验证码");
                    return;
                }

                // With the box unchecked, the click returns and login waits for the dialog's
                // callback. That callback ticks the box, then runs the same progress-and-login
                // steps as below.
                if(!isPolicyChecked()){
                    PolicyDialogHelper.INSTANCE.showPolicyDialog(getContext(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            policyCheckBox.setChecked(true);
                            getDialogManager().showProgressDialogWithText(getContext(), "验证中...");
                            // Number and code are reread from the fields and trimmed when the
                            // callback runs.
                            AuthFacade.loginWithSms(NumberParser.parse(zoneCode), phoneNumInput.getText().toString().trim(), tokenInput.getText().toString().trim());
                            return null;
                        }
                    });
                    return;
                }

                // The progress dialog stays up until onLoginSuccess or onLoginFail dismisses it.
                getDialogManager().showProgressDialogWithText(getContext(), "验证中...");
                AuthFacade.loginWithSms(NumberParser.parse(zoneCode), phoneNumInput.getText().toString().trim(), tokenInput.getText().toString().trim());
            }
        });

        highlightZoneNum();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Sets the layout whose views onCreate looks up.
        setContentView(R.layout.activity_accouter_registe);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a resultCode of 1345 is handled. Any other result is ignored, and in that case
        // super is not called.
        if (resultCode == 1345) {
            CountryHelper.CountryInfo selectedInfo
                    = (CountryHelper.CountryInfo) data.getSerializableExtra("country_info");
            zoneNumText.setText(selectedInfo.name + selectedInfo.number);
            // Example: a selected number "+852" becomes zoneCode "00852", so notPRC is true and
            // any non-empty number enables sending.
            zoneCode = selectedInfo.number.replace("+", "00");
            LogHelper.logVerbose("MobilePhoneNumLoginActivity", "mZoneNum : " + zoneCode);
            // The label was just replaced with plain text, so the highlight has to be applied
            // again.
            highlightZoneNum();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onResume() {

        LogHelper.logVerbose("MobilePhoneNumLoginActivity", "onResume()");
        super.onResume();
        // Rechecks both buttons when the screen returns, which also picks up a zoneCode changed by
        // the country picker's result.
        updateConfirmButtonState();
        updateSendButtonState();
    }

    @Override
    protected void onDestroy() {
        LogHelper.logVerbose("MobilePhoneNumLoginActivity", "onDestroy()");
        super.onDestroy();
        // Cancelling stops the timer thread, so no further ticks post view updates for this
        // destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so a tap on empty space
        // hides the keyboard of the focused field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }


    @Observe(cls = IAuthNotify.class)
    public void onLoginSuccess(long uid){
        // Dismisses the dialog shown by the confirm click and closes the screen.
        getDialogManager().dismissDialog();
        finish();
    }


    @Observe(cls = IAuthNotify.class)
    public void onLoginFail(final CoreError coreError) {
        getDialogManager().dismissDialog();

        LogHelper.logVerbose("MobilePhoneNumLoginActivity", "onLoginFailSessionEnd() called");
        // A failure while the screen is not resumed just closes it. Otherwise codes 11 and 12 get
        // their own handling, and any other code only clears the dialog and is logged.
        if (!isActivityResumed(this)) {
            finish();
        } else {
            // Code 11 logs out through InternationalAuthCore and shows the wrong-code message in
            // red. The entered code and the running countdown are left as they are.
            if(coreError.code == 11){
                InternationalAuthCore.getInstance().logout();
                loginStatusText.setText("验证码输入有误,请重新输入");
                loginStatusText.setTextColor(getResources().getColor(R.color.color_red));
                ToastUtil.showMessage("验证码输入有误,请重新输入");
            }else if(coreError.code == 12){
                // Code 12 shows a dialog and a red message and stops the countdown so a new code
                // can be requested at once. It then clears the code field and tokenSent, which
                // disables confirm until the next send.
                getDialogManager().showOkDialogWithTouchCancel("短信验证码已过期,请重新获取", false, false, ()-> {});
                loginStatusText.setText("短信验证码已过期,请重新获取");
                loginStatusText.setTextColor(getResources().getColor(R.color.color_red));
                resetCountdown();
                tokenInput.setText("");
                tokenSent = false;
                updateConfirmButtonState();
            }
            LogHelper.logVerbose("MobilePhoneNumLoginActivity", "error is " + coreError.code);
        }
    }

    private boolean isPolicyChecked(){
        return policyCheckBox.isChecked();
    }

    private void updateSendButtonState() {
        //获取短信按钮亮起
        String phoneNum = phoneNumInput.getText().toString();
        // Zone 0086 or an empty zone needs an 11-digit number starting with 1; other zones accept
        // any non-empty number. Example: "13800000000" in zone 0086 enables sending unless a
        // countdown is running.
        boolean notPRC = (!zoneCode.equals("") && !zoneCode.equals("0086"));
        boolean isPRC = ((zoneCode.equals("") || zoneCode.equals("0086")) && phoneNum.startsWith("1") && phoneNum.length() == 11);
        if (phoneNum.length() > 0 && !isCountingDown && (notPRC || isPRC)) {
            sendSmsBtn.setTextColor(Color.BLACK);
            sendSmsBtn.setBackgroundResource(R.drawable.btn_enable_corner);
            sendSmsBtn.setClickable(true);
        } else {
            sendSmsBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            sendSmsBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            sendSmsBtn.setClickable(false);
        }
    }

    private void updateConfirmButtonState() {
        String phoneNum = phoneNumInput.getText().toString();
        boolean notPRC = (!zoneCode.equals("") && !zoneCode.equals("0086"));
        boolean isPRC = ((zoneCode.equals("") || zoneCode.equals("0086")) && phoneNum.startsWith("1") && phoneNum.length() == 11);

        //验证码至少为4位，和手机号是否合法
        if (tokenInput.getText().toString().length() >= 4 && (notPRC || isPRC) && tokenSent) {
            confirmBtn.setTextColor(Color.BLACK);
            confirmBtn.setBackgroundResource(R.drawable.btn_enable_corner);
            confirmBtn.setClickable(true);
        } else {
            confirmBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            confirmBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            confirmBtn.setClickable(false);
        }
    }

    private void startCountdown() {
        // A new Timer is created on each send, because resetCountdown cancels the previous one and
        // a cancelled Timer cannot schedule again.
        countdownTimer = new Timer();
        isCountingDown = true;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so every view change is posted to the
                // main thread. Starting from 60, the ticks show 60S down to 1S, and the 61st tick
                // sees 0 and posts resetCountdown.
                final int seconds = countdownSeconds;
                if (seconds > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendSmsBtn.setText(seconds + "S");
                        }
                    });
                } else {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            resetCountdown();
                        }
                    });
                }
                countdownSeconds--;
            }
        };
        // Delay 0 shows the first count at once, and the 1000 ms period gives one tick per second.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Restores the label and enables sending without rechecking the number. It also cancels the
     * timer, which ends the ticks.
     */
    private void resetCountdown() {
        countdownSeconds = 60;
        isCountingDown = false;
        sendSmsBtn.setClickable(true);
        sendSmsBtn.setTextColor(Color.BLACK);
        sendSmsBtn.setBackgroundResource(R.drawable.btn_enable_corner);
        sendSmsBtn.setText("获取验证码");
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }


    //高亮区号（从+号起到末尾）
    private void highlightZoneNum() {
        try {
            String countryText = zoneNumText.getText().toString();
            // indexOf returns -1 when the label has no "+", and setSpan then throws; the catch
            // logs it and leaves the text unhighlighted. With "Name+86", the span covers "+86".
            int index = countryText.indexOf("+");
            SpannableString spannableString = new SpannableString(countryText);
            spannableString.setSpan(new ForegroundColorSpan(0xff10bcc9), index, countryText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            zoneNumText.setText(spannableString);
        } catch (Exception e) {
            LogHelper.logError(this, e);
        }
    }


}
