/*
 * Walks the user through setting a six-digit refund password in two steps on one screen. The first
 * step shows the first digit frame and the second shows the confirmation frame; which frame is
 * visible is the only record of the current step. A custom number keyboard feeds digits through
 * onInput, onBackspace and onConfirm into the frame for the current step, and the next button is
 * enabled only while that frame is full. When both entries are equal, the password is sent to the
 * server, and a successful reply opens the result screen with the add operation type.
 */
package com.yy.onepiece.personalcenter.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.consts.ApiUrls;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.common.util.NetworkUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.personalcenter.view.widget.NumberKeyboardHelper;
import com.yy.onepiece.personalcenter.view.widget.RefundPwdFrame;
import com.yy.onepiece.ui.widget.NumberKeyboardLayout;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 设置退款密码
 */
public class RefundPwdSettingFragment extends BaseFragment implements RefundPwdFrame.IRefundPwdKeyboardShowListener, NumberKeyboardLayout.NumberKeyBoardListener {
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.stvNext)
    ShapeTextView stvNext;
    @BindView(R.id.tvRefundPwdHint)
    TextView tvRefundPwdHint;
    @BindView(R.id.rvPwdFirst)
    RecyclerView rvPwdFirst;
    @BindView(R.id.rvPwdSecond)
    RecyclerView rvPwdSecond;
    @BindView(R.id.tvRefundPwdHeadHint)
    TextView tvRefundPwdHeadHint;
    @BindView(R.id.nkl)
    NumberKeyboardLayout nkl;

    /**
     * Holds the first entry, whose digits are kept when moving to the confirmation step so they
     * can be compared later.
     */
    private RefundPwdFrame pwdFirstFrame;
    /**
     * Holds the confirmation entry, which is cleared every time showStep runs, in either
     * direction.
     */
    private RefundPwdFrame pwdSecondFrame;

    /**
     * Created on the first updateKeyboard call and reused afterwards, so the keyboard listener is
     * attached once.
     */
    private NumberKeyboardHelper keyboardController;

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_pwd_setting, container, false);
        return view;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Both frames take this fragment as their keyboard-show listener, which leads back into
        // showKeyboard and updateKeyboard.
        pwdFirstFrame = new RefundPwdFrame(rvPwdFirst, getActivity(), this);
        pwdSecondFrame = new RefundPwdFrame(rvPwdSecond, getActivity(), this);

        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The back arrow behaves like onBackPressed: from the confirmation step it returns
                // to the first step instead of closing the screen.
                if (isFirstStep()) {
                    getActivity().finish();
                } else {
                    showStep(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle("设置退款密码");

        tvRefundPwdHint.setText("为了您的账户安全，请勿设置与银行卡或其他资金账户相同的密码。");

        SpannableString spanStr = new SpannableString("6位退款密码，用于确认退款时校验");
        // Bolds the header hint from index 2 up to but not including index 7, five characters in
        // all, so changing that text means moving these indices.
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), 2, 7, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRefundPwdHeadHint.setText(spanStr);


        stvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                handleNext();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first frame starts in view, so the next button starts from that frame's fill state.
        stvNext.setEnabled(pwdFirstFrame.isFull());
        updateKeyboard();
    }

    private void updateKeyboard(){
        if(keyboardController == null){
            keyboardController = NumberKeyboardHelper.create(nkl, this);
            
        }
        keyboardController.show();
    }

    /**
     * Does nothing unless both entries match; otherwise it sends the matched password as the
     * refundPwd request parameter.
     */
    private void sendPwdToServer() {
        String matchedPwd = getMatchedPwd();
        if (matchedPwd == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refundPwd", matchedPwd);
        // Runs the request on the io scheduler and delivers the reply on the main thread, because
        // the callback touches views and starts navigation.
        HttpManager.getInstance().createService(NormalGetApi.class).get(ApiUrls.refundPwdAddUrl, paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(this.bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        JSONObject js = new JSONObject(responseBody.string());
                        // A missing or false success flag is reported with the generic
                        // network-error text, and the data field is not read.
                        if (!js.optBoolean("success", false)) {
                            //设置密码失败
                            toast(getString(R.string.str_net_error_common));
                            return;
                        }
                        // The data flag decides the outcome: for example
                        // {"success":true,"data":false,"msg":""} shows the default failure text,
                        // while a non-empty msg is shown as it stands.
                        boolean success = js.optBoolean("data", false);
                        String msg = js.optString("msg");
                        if (success) {
                            //设置密码成功
                            NavigationUtils.openRefundPwdSettingRet(getActivity(), RefundPwdSettingRetFragment.RP_PWD_ADD);
                        } else {
                            toast(TextUtils.isEmpty(msg) ? "密码设置失败，请重试" : msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Offline failures and other failures, such as a server error or a JSON
                        // parse exception from the body, get different toasts; the message is
                        // logged in both cases.
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            toast(getString(R.string.str_net_error_common));
                        } else {
                            //服务器错误/数据解析失败
                            toast(getString(R.string.str_pay_error_pls_retry));
                        }
                        LogHelper.logInfo("devlog", "RefundPwdSettingFragment.sendPwdToServer.accept:" + throwable.getMessage());
                    }
                });
    }


    private boolean isPwdMatched() {
        return getMatchedPwd() != null;
    }

    /**
     * Returns the confirmed password only when both frames give a non-null password and the two
     * strings are equal, else null; isPwdMatched relies on this null.
     */
    private String getMatchedPwd() {
        String firstPwd = pwdFirstFrame.getPassword();
        String secondPwd = pwdSecondFrame.getPassword();
        if (firstPwd == null || secondPwd == null) {
            return null;
        }
        if (firstPwd.equals(secondPwd)) {
            return secondPwd;
        } else {
            return null;
        }
    }


    /**
     * Changes the step by switching which frame is visible, and isFirstStep reads that visibility,
     * so this method is the one place that moves between steps.
     */
    private void showStep(boolean isFirst) {
        if (isFirst) {
            stvNext.setEnabled(pwdFirstFrame.isFull());
        } else {
            stvNext.setEnabled(pwdSecondFrame.isFull());
        }
        // The confirmation digits are cleared on every step change, so a return to the first step
        // followed by going forward again starts the confirmation empty.
        pwdSecondFrame.clearDigits();
        tvRefundPwdHint.setText(isFirst ? "为了您的账户安全，请勿设置与银行卡或其他资金账户相同的密码。" : "");
        tvRefundPwdHint.setTextColor(ContextCompat.getColor(getActivity(), isFirst ? R.color.refund_pwd_hint : R.color.refund_pwd_err));
        stvNext.setText(isFirst ? getString(R.string.str_next_step) : "保存退款密码");
        rvPwdFirst.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        rvPwdSecond.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        updateKeyboard();
    }

    /**
     * The step comes from the first frame's visibility rather than from a separate flag.
     */
    private boolean isFirstStep() {
        return rvPwdFirst.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCloseKeyboard() {

    }

    @Override
    public void onConfirm() {
        handleNext();
    }

    /**
     * Shared by the next button and the keyboard confirm key. From the first step it moves on only
     * if the frame is full; from the second step it submits only if the entries match, otherwise
     * it shows a mismatch hint and stays.
     */
    private void handleNext(){
        if (isFirstStep()) {
            if (pwdFirstFrame.isFull()) {
                showStep(false);
            } else {
                //密码格式有误，请重新输入
                toast("密码格式有误，请重新输入");
            }
        } else {
            if (isPwdMatched()) {
                //密码保存，并跳转页面
                sendPwdToServer();
            } else {
                //密码不一致，请重新输入
                tvRefundPwdHint.setText("密码不一致，请重新输入");
            }
        }
    }

    @Override
    public void onBackspace() {
        if (isFirstStep()) {
            pwdFirstFrame.reset();
            stvNext.setEnabled(pwdFirstFrame.isFull());
        } else {
            pwdSecondFrame.reset();
            stvNext.setEnabled(pwdSecondFrame.isFull());
            if (pwdSecondFrame.isEmpty()) {
                tvRefundPwdHint.setText("");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!isFirstStep()) {
            showStep(true);
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onInput(int digit) {
        if (isFirstStep()) {
            pwdFirstFrame.inputDigit(digit);
            stvNext.setEnabled(pwdFirstFrame.isFull());
        } else {
            pwdSecondFrame.inputDigit(digit);
            stvNext.setEnabled(pwdSecondFrame.isFull());
        }
    }

    @Override
    public void showKeyboard() {
        updateKeyboard();
    }
}
