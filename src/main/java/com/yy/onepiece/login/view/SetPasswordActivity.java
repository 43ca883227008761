/*
 * Last step of registration: the user types a new password twice. Once the confirmation field
 * passes isPasswordValid, the next button becomes clickable. A click sends the account and SMS
 * code from the launching Intent, with the password, to AuthCoreImpl.registerAndLogin. The two eye
 * icons switch each field between masked and plain text. The screen closes when a login-succeeded
 * notification reaches onLoginSucceed, and a touch that reaches the activity hides the soft
 * keyboard.
 */
package com.yy.onepiece.login.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.PasswordUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;

public class SetPasswordActivity extends BaseActivity {

    private static final String LOG_TAG = SetPasswordActivity.class.getSimpleName();

    @BindView(R.id.login_set_pwd_title_bar)
    public SimpleTitleBar mTitleBar;

    /** 密码输入框 */
    @BindView(R.id.mobile_phone_num_login_number_text)
    public EditText mInputPassword;
    /** 确认密码输入框 */
    @BindView(R.id.mobile_phone_num_login_number_text_conf)
    public EditText mInputPasswordConf;

    /** 下一步 */
    @BindView(R.id.mobile_phone_num_login_confirm_btn)
    public TextView mConfirmBtn;

    /** 是否显示密码 */
    @BindView(R.id.set_password_is_visible)
    public RecycleImageView mVisibleIcon;
    /** 是否显示确认密码 */
    @BindView(R.id.set_password_is_visible_con)
    public RecycleImageView mVisibleIconConf;

    /**是否显示密码*/
    private boolean passwordVisible;
    /**是否显示确认密码*/
    private boolean confirmPasswordVisible;

    private String userAccount;
    private String smsCode;

    private InputMethodManager imm;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.info(LOG_TAG, "SetPasswordActivity onCreate");

        // Either extra is null if the Intent lacks it; both are passed on unchecked to
        // registerAndLogin.
        userAccount = getIntent().getStringExtra("user");
        smsCode = getIntent().getStringExtra("smsCode");

        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        mTitleBar.setTitle("设置密码");
        mTitleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetPasswordActivity.this.finish();
            }
        });

        // Only the confirmation field is watched, so the button state reflects that field alone;
        // whether the first field matches is checked only on click.
        mInputPasswordConf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(s);
            }
        });
        // The button stays unclickable until a text change in the confirmation field re-evaluates
        // it.
        mConfirmBtn.setClickable(false);
    }

    /**
     * 设置下一步点击可用
     */
    private void updateConfirmButton(Editable password) {

        // Colour, background and clickability change together, so the button's look matches
        // whether a click will be handled.
        if (isPasswordValid(password)) {
            mConfirmBtn.setTextColor(Color.BLACK);
            mConfirmBtn.setBackgroundResource(R.drawable.btn_enable_corner);
            mConfirmBtn.setClickable(true);
        } else {
            mConfirmBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            mConfirmBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            mConfirmBtn.setClickable(false);
        }

    }

    /**
     * 密码是否合法
     * 长度为8的简单密码不可以注册
     */
    private boolean isPasswordValid(Editable password) {
        //中文校验
        boolean chineseValues = containsNonAscii(password.toString());
        //8位密码不可太过于简单
        if (chineseValues) {
            return false;
        }
        // Under 8 characters fails, exactly 8 passes unless PasswordUtil.isNumericPassword returns
        // true for it, 9 to 20 passes, and over 20 fails; for example a 12-letter password passes
        // and a 21-letter one does not.
        if (password.length() < 8) {
            return false;
        } else if (password.length() == 8) {
            return !PasswordUtil.isNumericPassword(password.toString());
        } else if (password.length() > 8 && password.length() <= 20) {
            return true;
        }
        return false;
    }


    /**
     * Returns true at the first character whose code is above 128, which covers Chinese
     * characters; an empty string returns false.
     */
    private boolean containsNonAscii(String param) {
        int length = param.length();
        for (int i = 0; i < length; i++) {
            if (param.charAt(i) > 128)
                return true;
        }
        return false;
    }

    @OnClick({R.id.mobile_phone_num_login_confirm_btn, R.id.set_password_is_visible, R.id.set_password_is_visible_con})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.mobile_phone_num_login_confirm_btn://点下一步
                LogHelper.info(LOG_TAG, "SetPasswordActivity mConfirmBtn clicked");

                // The two fields are compared as exact strings; a mismatch only shows a toast and
                // sends nothing.
                if (!mInputPassword.getText().toString().equals(mInputPasswordConf.getText().toString())) {
                    showReplacingToast("二次输入密码不相同，请重新输入");
                } else {
                    // When checkNetToast returns false, no request is sent.
                    if (checkNetToast()) {
                        AuthCoreImpl.getInstance().registerAndLogin(userAccount, smsCode, mInputPassword.getText().toString());
                    }
                }
                break;
            case R.id.set_password_is_visible://是否显示密码
                // Each toggle flips its flag and icon and switches between masked and plain text.
                // It then puts the cursor back at the end, since changing the transformation
                // method can reset the selection.
                if (passwordVisible) {
                    mVisibleIcon.setImageResource(R.drawable.ic_close_eyes);
                    passwordVisible = false;
                    mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mInputPassword.setSelection(mInputPassword.getText().toString().length());
                } else {
                    mVisibleIcon.setImageResource(R.drawable.ic_open_eyes);
                    passwordVisible = true;
                    mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mInputPassword.setSelection(mInputPassword.getText().toString().length());
                }
                break;
            case R.id.set_password_is_visible_con://是否显示确认密码
                if (confirmPasswordVisible) {
                    mVisibleIconConf.setImageResource(R.drawable.ic_close_eyes);
                    confirmPasswordVisible = false;
                    mInputPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mInputPasswordConf.setSelection(mInputPasswordConf.getText().toString().length());
                } else {
                    mVisibleIconConf.setImageResource(R.drawable.ic_open_eyes);
                    confirmPasswordVisible = true;
                    mInputPasswordConf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mInputPasswordConf.setSelection(mInputPasswordConf.getText().toString().length());
                }
                break;
        }
    }

    /**
     * Finishes the activity when a login-succeeded notification for IAuthNotify is delivered to
     * it.
     */
    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        LogHelper.info(LOG_TAG, "onLoginSucceed, userId : " + uid);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here; the focus and window-token checks
        // make sure hideSoftInputFromWindow gets a focused, attached view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
