/*
 * Verifies the user's phone before refund password setup. It asks the shop core for the phone
 * number, lets the user request an SMS code with a 60-second resend countdown, and submits the
 * typed code. Results come back later through the two IShopNotify observer methods. A zero status
 * shows the number or, after verification, opens the set-password screen; any other status
 * disables the button or shows an error hint. Input comes from a custom number keyboard tied to
 * the code field.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.common.util.NetworkUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.personalcenter.view.widget.RefundKeyboardController;
import com.yy.onepiece.personalcenter.view.widget.RefundKeyboardEtPopup;
import com.yy.onepiece.ui.widget.NumberKeyBoard;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 退款密码手机号验证页面，验证码提交判断，是否可跳转下一步
 */
public class RefundPwdVerificationCodeFragment extends BaseFragment implements RefundKeyboardEtPopup.IRefundKeyboardConfirmListener {

    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.stvTime)
    ShapeTextView stvTime;
    @BindView(R.id.stvNext)
    ShapeTextView stvNext;
    @BindView(R.id.tvVerificationCodeHint)
    TextView tvVerificationCodeHint;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvPhoneNumHint)
    TextView tvPhoneNumHint;
    @BindView(R.id.nkl)
    NumberKeyBoard nkl;

    /**
     * Static, so the value is shared by every instance of this class; startCountdown resets it to
     * 60 each time.
     */
    static int countdownSeconds = 60;
    /**
     * Created on the first updateKeyboard call and reused afterwards.
     */
    private RefundKeyboardController keyboardController;


    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refund_phone_verify, container, false);
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle("手机号验证");
        // With an empty field the next button starts disabled, and the watcher below keeps it in
        // step with the text.
        stvNext.setEnabled(hasCodeInput());
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stvNext.setEnabled(hasCodeInput());
                // Clearing the field also clears any earlier invalid-code hint.
                if (TextUtils.isEmpty(s.toString())) {
                    tvVerificationCodeHint.setText("");
                }
            }
        });

        /**
         * 强制要求自定义键盘输入
         */
        etVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                updateKeyboard();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        stvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        stvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestVerifyCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The number arrives later through showPhoneNumber, not as a return value.
        ShopCore.getInstance().getUserPhoneNumber();
        updateKeyboard();
    }

    private void updateKeyboard() {
        if(keyboardController == null){
            keyboardController = new RefundKeyboardController(etVerificationCode, nkl, this);
        }
        keyboardController.show();
    }

    private void requestVerifyCode() {
        // Offline, no code is requested and the countdown does not start, so the resend button
        // stays usable.
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            toast(getString(R.string.str_net_error_common));
            return;
        }
        tvPhoneNumHint.setText("验证码已发送至：");
        ShopCore.getInstance().sendVerifyCode();
        startCountdown();
    }

    /**
     * Disables the resend button, then ticks once per second for 61 ticks. Tick 1 shows "60s" and
     * lowers the count to 59, tick 60 shows "1s" and leaves 0, and tick 61 restores the resend
     * text and enables the button again.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        stvTime.setEnabled(false);
        io.reactivex.Observable.interval(1l, TimeUnit.SECONDS)
                .take(61L)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (countdownSeconds > 0) {
                            stvTime.setText((countdownSeconds--) + "s");
                        } else {
                            stvTime.setText(getString(R.string.str_reget_identifying_code));
                            stvTime.setEnabled(true);
                        }
                    }
                });
    }

    private boolean hasCodeInput(){
        return !TextUtils.isEmpty(etVerificationCode.getText());
    }

    /**
     * Skips empty input and the offline case; the outcome arrives through onVerifyStatus.
     */
    private void submitCode() {
        if(!hasCodeInput()){
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            toast(getString(R.string.str_net_error_common));
            return;
        }
        ShopCore.getInstance().verifyCode(etVerificationCode.getText().toString());
    }

    /**
     * Checks for input again because it runs from a notification, by which time the field may have
     * changed.
     */
    private void goNext() {
        if(!hasCodeInput()){
            return;
        }
        NavigationUtils.openRefundPwdSetting(getActivity());
    }

    @Observe(cls = IShopNotify.class)
    public void onVerifyStatus(int status) {
        if (status == 0) {
            goNext();
        } else {
            tvVerificationCodeHint.setText("请输入合法的验证码");
        }
    }

    @Observe(cls = IShopNotify.class)
    public void showPhoneNumber(int status, String phoneNumber) {
        if (status == 0) {
            tvPhoneNum.setText(phoneNumber);
        } else {
            stvNext.setEnabled(false);
        }
    }

    @Override
    public void onConfirm(@NotNull String etText) {
        submitCode();
    }
}
