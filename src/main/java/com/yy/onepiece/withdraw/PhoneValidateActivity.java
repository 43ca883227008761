/*
 * Activity that asks for a verification code in the withdrawal flow. It reads the withdraw amount,
 * platform, withdraw type and validation type from intent extras and hands them to
 * PhoneValidatePresenter through the IPhoneValidateActivity getters. It shows a phone number that
 * the presenter supplies, requests a code through ShopCore with a countdown on the request button,
 * and sends the typed code through ShopCore as well. The getters return their defaults until
 * onCreate has read the extras.
 */
package com.yy.onepiece.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.shop.ShopCore;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.BasicConfig;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.withdraw.bean.PhoneValidateType;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PhoneValidateActivity extends BaseMvpActivity<IPhoneValidateActivity, PhoneValidatePresenter> implements IPhoneValidateActivity {
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_identifying_code)
    TextView tvGetIdentifyingCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Set from intent extras in onCreate and read by the presenter through the getters below;
     * withdrawValue and withDrawType stay null when their extras are absent.
     */
    String withdrawValue;
    String withDrawType;
    /**
     * Starts at 1, the same fallback onCreate uses when the platform extra is missing.
     */
    int platform = 1;
    private PhoneValidateType phoneValidateType;

    @Override
    protected PhoneValidatePresenter createPresenter() {
        return new PhoneValidatePresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_validate);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("手机验证");
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        withdrawValue = getIntent().getStringExtra("valus");
        platform = getIntent().getIntExtra("platform", 1);
        withDrawType = getIntent().getStringExtra("with_draw_type");
        // A missing extra passes null to PhoneValidateType's lookup.
        phoneValidateType = PhoneValidateType.getPhoneValidateType(getIntent().getStringExtra("PHONE_VALIDATE_TYPE"));
    }

    @OnClick({R.id.tv_get_identifying_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_identifying_code:
                // Every tap restarts the count at 30, but the button is disabled just below, so a
                // new tap is only possible once the previous countdown has re-enabled it.
                countdownSeconds = 30;
                ShopCore.getInstance().sendVerifyCode();

                tvGetIdentifyingCode.setEnabled(false);
                // interval emits its first tick after one second, and take(31) allows one tick
                // more than the 30 countdown steps. Ticks 1 to 30 show "30s" down to "1s" and
                // leave countdownSeconds at 0. Tick 31 then restores the label and re-enables the
                // button.
                io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                        .take(31L)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindToLifecycle())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long currentTime) throws Exception {
                                // unbind() in the view binding sets this field to null, so a tick
                                // arriving after that returns instead of dereferencing a cleared
                                // view.
                                if (tvGetIdentifyingCode == null) {
                                    return;
                                }
                                if (countdownSeconds <= 0) {
                                    tvGetIdentifyingCode.setText("获取验证码");
                                    tvGetIdentifyingCode.setEnabled(true);
                                } else {
                                    // Post-decrement: the label shows the current value, and then
                                    // the counter drops by one for the next tick.
                                    tvGetIdentifyingCode.setText(countdownSeconds-- + "s");
                                }
                            }
                        });
                break;
            case R.id.tv_ok:
                if (BasicConfig.getInstance().isDebugMode() && etCode.getText().toString().equals("123456")) {
                    presenter.onPhoneValidateResult(0);
                } else {
                    // The code is sent exactly as typed, with no trimming and no check for empty
                    // input.
                    ShopCore.getInstance().verifyCode(etCode.getText().toString());
                }
                break;
        }
    }

    @Override
    public void showPhoneNum(String phoneNum) {
        tvPhone.setText(phoneNum);
    }

    @Override
    public String getWithdrawValue() {
        return withdrawValue;
    }

    @Override
    public int getPlatform() {
        return platform;
    }

    @Override
    public String getWithDrawType() {
        // A missing extra yields an empty string here, whereas getWithdrawValue can return null.
        return (withDrawType == null) ? "" : withDrawType;
    }

    @Override
    public PhoneValidateType getPhoneValidateType() {
        return phoneValidateType;
    }

    // seconds left before a new verification code may be requested
    static int countdownSeconds = 30;
}
