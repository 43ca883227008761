/*
 * Shows a screen where the user types a token to finish a login check under the
 * DynamicAuth.flagBit2 strategy, and offers links to other strategies the auth core reports.
 * onCreate sets up the title bar, the input watcher and which alternative links are visible.
 * Typing drives updateConfirmButton, and the confirm click sends the text to
 * AuthCoreImpl.verifyDynamicToken. Results come back through the @Observe methods for IAuthNotify,
 * which show the error hint, show a failure dialog or close the screen. Leaving by the back key or
 * the title-bar button logs out only when flagBit2 is the primary strategy.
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
import android.widget.EditText;
import android.widget.TextView;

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
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * 手机令牌验证
 */
public class MobilePhoneTokenAuthActivity extends BaseActivity {

    /**
     * Tag used by every verbose log line of this screen.
     */
    private static final String LOG_TAG = MobilePhoneTokenAuthActivity.class.getSimpleName().toString();

    @BindView(R.id.mobile_phone_auth_token_title_bar)
    SimpleTitleBar mTitleBar;
    @BindView(R.id.mobile_phone_auth_token_error_hint_text)
    TextView mInputErrorHint;
    @BindView(R.id.mobile_phone_auth_token_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.mobile_phone_auth_token_edit_text)
    EditText mInputToken;
    @BindView(R.id.mobile_phone_auth_go_to_sms)
    View mGoToSmsVerification;
    @BindView(R.id.mobile_phone_auth_go_to_hw_token)
    View mGoToHWTokenVerification;
    @BindView(R.id.mobile_phone_auth_other_verification_area)
    View mOtherVerificationArea;

    /**
     * Fetched in onCreate and used only by onTouchEvent to hide the keyboard.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // Only the layout is set here. The annotated view fields must already be bound when
        // super.onCreate returns, because onCreate uses them right after.
        setContentView(R.layout.activity_mobile_phone_auth);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.logVerbose(LOG_TAG, "onCreate()");

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mTitleBar.setTitle("安全验证");
        // The title-bar button does the same as the hardware back key in onKeyDown: it logs out
        // only if flagBit2 is the primary strategy, then closes the screen in every case.
        mTitleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthCoreImpl.getInstance().isPrimaryVerifyStrategy(DynamicAuth.flagBit2)) {
                    AuthCoreImpl.getInstance().logout();
                }
                MobilePhoneTokenAuthActivity.this.finish();
            }
        });

        mInputToken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear done by onMobileTokenError, so the
                // button state always follows the current text.
                updateConfirmButton();
            }
        });

        // The SMS link shows when either flagBit8 or flagBit32 is available; both branches do the
        // same thing, so having both flags changes nothing. The shared area is made visible here
        // only together with a link.
        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit8)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSmsVerification.setVisibility(View.VISIBLE);
        } else if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit32)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToSmsVerification.setVisibility(View.VISIBLE);
        }

        // Checked apart from the SMS flags, so both links can be visible at once.
        if (AuthCoreImpl.getInstance().hasVerifyStrategy(DynamicAuth.flagBit4)) {
            mOtherVerificationArea.setVisibility(View.VISIBLE);
            mGoToHWTokenVerification.setVisibility(View.VISIBLE);
        }

        // Until updateConfirmButton sees text, the confirm button does not respond to taps.
        mConfirmBtn.setClickable(false);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onDestroy() {
        LogHelper.logVerbose(LOG_TAG, "onDestroy()");

        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// Login callbacks ///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////
    @Observe(cls = IAuthNotify.class)
    public void onAuthClosed(long uid){
        // Any auth-closed notice closes this screen; the uid is not used.
        finish();
    }

    // 登录失败
    @Observe(cls = IAuthNotify.class)
    public void onLoginFailSessionEnd(CoreError coreError) {
        LogHelper.logVerbose(LOG_TAG, "onLoginFailSessionEnd() called");

        // Only a resumed screen logs out and shows the dialog, whose OK closes it. A screen in the
        // background just closes, without calling logout here.
        if (isActivityResumed(MobilePhoneTokenAuthActivity.this)) {
            AuthCoreImpl.getInstance().logout();

            getDialogManager().showOkDialogWithTouchCancel("登录失败:" + coreError.message + "\n错误码:" + coreError.code, false,
                    false, new DialogManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            MobilePhoneTokenAuthActivity.this.finish();
                        }
                    });
            return;
        }
        finish();
    }

    @Observe(cls = IAuthNotify.class)
    public void onMobileTokenError(CoreError error) {
        LogHelper.logVerbose(LOG_TAG, "onMobTokenErr() called");
        // Errors that arrive while the screen is not resumed are dropped, and the hint and input
        // stay as they are.
        if (!isActivityResumed(MobilePhoneTokenAuthActivity.this)) {
            return;
        }
        // Only code 2119 shows the hint and empties the field. Emptying it also disables the
        // confirm button through the text watcher. Other codes change nothing here.
        if (error.code == 2119) {
            mInputErrorHint.setVisibility(View.VISIBLE);
            mInputToken.setText("");
        }
    }

    /////////////////////////////////////////////////////////////////////
    //////////////////////////// Overrides functions ////////////////////
    /////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AuthCoreImpl.getInstance().isPrimaryVerifyStrategy(DynamicAuth.flagBit2)) {
                AuthCoreImpl.getInstance().logout();
            }
            MobilePhoneTokenAuthActivity.this.finish();
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumed hides the soft keyboard of the focused view. The
        // null checks cover the case where nothing has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    /////////////////////////////////////////////////////////////////////
    //////////////////////////// Listeners //////////////////////////////
    /////////////////////////////////////////////////////////////////////
    @OnClick({R.id.mobile_phone_auth_token_confirm_btn, R.id.mobile_phone_auth_go_to_hw_token,
            R.id.mobile_phone_auth_go_to_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mobile_phone_auth_token_confirm_btn:
                LogHelper.logVerbose(LOG_TAG, "mConfirmBtn clicked");
                // When checkNetToast returns false, nothing is sent.
                if (!checkNetToast()) {
                    return;
                }
                // Sends the raw, untrimmed text under flagBit2; the outcome comes back through the
                // observed callbacks.
                AuthCoreImpl.getInstance().verifyDynamicToken(DynamicAuth.flagBit2, mInputToken.getText().toString());
                break;
            case R.id.mobile_phone_auth_go_to_sms:
                LogHelper.logVerbose(LOG_TAG, "mGoToSmsVerification clicked toSMSUpVerificationActivity");
                NavigationUtils.openSmsUpVerification(MobilePhoneTokenAuthActivity.this);
                break;
            case R.id.mobile_phone_auth_go_to_hw_token:
                LogHelper.logVerbose(LOG_TAG, "mGoToHWTokenVerification clicked");
                // The dialog collects a token for flagBit4. OK verifies it and raises the loading
                // indicator, cancel logs out, and dismiss hides the indicator again.
                getDialogManager().showDynamicTokenLoginDialog("", "", "", false,
                        new DialogManager.DynamicTokenLoginDialogListener() {
                            @Override
                            public void onOK(String token) {
                                if (!checkNetToast()) {
                                    return;
                                }
                                AuthCoreImpl.getInstance().verifyDynamicToken(DynamicAuth.flagBit4, token);
                                // The loading indicator is requested through the IAuthNotify
                                // observer from NotificationCenter, not shown by this activity
                                // directly.
                                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onShowLoadingProgressbar();
                            }

                            @Override
                            public void onCancel() {
                                LogHelper.logVerbose(LOG_TAG, "cancel onDynamicToken");
                                AuthCoreImpl.getInstance().logout();
                            }

                            @Override
                            public void onDismiss() {
                                NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onHideLoadingProgressbar();
                            }
                        });
                break;
        }
    }

    /**
     * Any non-empty text enables the button. For example, typing "1" turns it black on yellow and
     * clickable, and deleting back to "" greys it out and makes it unclickable again.
     */
    private void updateConfirmButton() {
        //whenever there is word in the input edit text
        //it can be highlighted, so do not need to check the length
        if (mInputToken.getText().toString().length() > 0) {
            mConfirmBtn.setTextColor(Color.BLACK);
            mConfirmBtn.setBackgroundResource(R.drawable.selector_btn_yellow_corner);
            mConfirmBtn.setClickable(true);
        } else {
            mConfirmBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            mConfirmBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            mConfirmBtn.setClickable(false);
        }
    }

}
