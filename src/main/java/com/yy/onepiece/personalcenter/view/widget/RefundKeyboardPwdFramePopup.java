/*
 * A dimmed bottom dialog that collects a refund password with a custom numeric keyboard into a
 * RefundPwdFrame, checks it against the server and reports the outcome. Callers configure it
 * through Builder, whose build copies the fragment manager, listeners and hint mode into a new
 * instance. Each digit and each confirm press call checkPwd, which waits until the frame yields a
 * password, locks the confirm key for up to five seconds and sends a GET; a passing answer shows
 * the result hint and sets checkPassed. One main-thread handler carries both the confirm re-enable
 * timer and delayed dismissal, and any dismissal before a pass reports onRet(false).
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.consts.ApiUrls;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NetworkUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.ui.widget.NumberKeyboardLayout;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RefundKeyboardPwdFramePopup extends PopupComponent {

    /**
     * Called on the confirm key, before the password check starts.
     */
    public interface IRefundPwdInputListener {
        void onConfirm();
    }

    /**
     * onRet(true) follows a passing check; onRet(false) follows each failing check and again on
     * any dismissal without a pass, so it may arrive more than once.
     */
    public interface IRefundPwdCheckListener {

        void onRet(boolean ret);
    }

    /**
     * Run after the delayed dismissal from dismissDelayed.
     */
    public interface IRefundPwdDismissListener {

        void onDismiss();
    }

    private IRefundPwdInputListener inputListener;
    private IRefundPwdCheckListener checkListener;
    private RefundPwdFrame pwdFrame;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.llInput)
    View llInput;
    @BindView(R.id.llRetHint)
    View llRetHint;//验证结果提示
    @BindView(R.id.rlForgetPwd)
    View rlForgetPwd;
    @BindView(R.id.tvXiaoerHint)
    TextView tvXiaoerHint;
    @BindView(R.id.layoutNumKeyboard)
    NumberKeyboardLayout layoutNumKeyboard;
    @BindView(R.id.rvPwd)
    RecyclerView rvPwd;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.ivHintClose)
    ImageView ivHintClose;
    @BindView(R.id.ivForgetHint)
    ImageView ivForgetHint;
    /**
     * Created in onContentViewCreated, so it is null before the content view exists.
     */
    private Handler handler;
    /**
     * Set only on a passing check and never reset; onDismiss reads it to decide whether to report
     * failure.
     */
    private boolean checkPassed;
    /**
     * Chooses between showing the forget-password row and the tvXiaoerHint text, both at setup and
     * after a failed check.
     */
    private boolean showXiaoerHint;

    public static RefundKeyboardPwdFramePopup create(Builder builder) {
        RefundKeyboardPwdFramePopup fragment = new RefundKeyboardPwdFramePopup();
        fragment.setParentFragmentManager(builder.getFragmentManager());
        fragment.setInputListener(builder.getInputListener());
        fragment.setShowXiaoerHint(builder.isShowXiaoerHint());
        fragment.setCheckListener(builder.getCheckListener());
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims what lies behind the dialog to 55 percent.
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        dialog.getWindow().setWindowAnimations(0);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refund_pwd_keyboard, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal path (mask, close icons, keyboard close, forget-password, delayed
        // dismiss) ends here, so a popup closed without a pass always reports false.
        if (!checkPassed) {
            notifyCheckFailed();
        }
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Bound to the main looper so posted runnables may touch views.
        handler = new Handler(Looper.getMainLooper());
        pwdFrame = new RefundPwdFrame(rvPwd, getActivity(), null);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ivHintClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Exactly one of the two rows is visible, decided by showXiaoerHint.
        rlForgetPwd.setVisibility(!showXiaoerHint ? View.VISIBLE : View.GONE);
        tvXiaoerHint.setVisibility(showXiaoerHint ? View.VISIBLE : View.GONE);
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first triggers onDismiss, which reports onRet(false) unless a check
                // has passed, before opening the verification screen.
                dismissDialog();
                NavigationUtils.openRefundPwdVerification(getContext());
            }
        });
        layoutNumKeyboard.setInputViewAndListener(false, new NumberKeyboardLayout.NumberKeyBoardListener() {
            @Override
            public void onCloseKeyboard() {
                dismissDialog();
            }

            @Override
            public void onConfirm() {
                if (inputListener != null) {
                    inputListener.onConfirm();
                }
                checkPwd();
            }

            @Override
            public void onBackspace() {
                pwdFrame.reset();
            }

            @Override
            public void onInput(int number) {
                pwdFrame.inputDigit(number);
                // Each digit triggers a check; checkPwd returns at once while getPassword is null,
                // so the request goes out as soon as the frame yields a password.
                checkPwd();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Clears pending runnables, including the confirm re-enable timer and any delayed dismissal,
     * and resets the result hint; the null checks cover a first show, before the views are bound.
     */
    public void show() {
        super.show(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (llRetHint != null) {
            llRetHint.setVisibility(View.INVISIBLE);
        }
        if (llInput != null) {
            llInput.setVisibility(View.VISIBLE);
        }
    }

    public void dismissDialog() {
        try {
            // Dismissal failures are logged, not thrown.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogHelper.logInfo("devtag", "RefundKeyboardPwdFramePopup.dismissDialog:" + e.getMessage());
        }
    }

    /**
     * Requires onContentViewCreated to have run, since handler is created there; the dismissal
     * runs 1000 ms later, then the listener.
     */
    public void dismissDelayed(IRefundPwdDismissListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        }, 1000);
    }

    /**
     * llInput stays visible; only the result hint is revealed.
     */
    private void showRetHint() {
        llRetHint.setVisibility(View.VISIBLE);
    }

    public String getPassword() {
        return pwdFrame.getPassword();
    }

    private void setHintText(String text) {
        tvHint.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending runnables so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Guards run in order: no password does nothing, no network toasts, and a disabled confirm key
     * means a request is still pending, so no duplicate is sent.
     */
    public void checkPwd() {
        String pwd = getPassword();
        if (pwd == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            toast(getString(R.string.str_net_error_common));
            return;
        }
        if (!layoutNumKeyboard.isConfirmEnabled()) {
            return;
        }
        // Fallback that re-enables confirm if no answer arrives; e.g. a request sent at 0 s with
        // no reply unlocks the key at 5 s so the user can retry.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutNumKeyboard.setCofirmEnabled(true);
            }
        }, 5 * 1000);
        layoutNumKeyboard.setCofirmEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("refundPwd", pwd);
        // Network work runs on the io scheduler and the callbacks on the main thread, since they
        // update views.
        HttpManager.getInstance().createService(NormalGetApi.class).get(ApiUrls.refundPwdCheckUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody response) throws Exception {
                        // Cancels the fallback timer, but also any pending dismissDelayed
                        // runnable.
                        handler.removeCallbacksAndMessages(null);
                        layoutNumKeyboard.setCofirmEnabled(true);
                        JSONObject json = new JSONObject(response.string());
                        boolean isSuccess = json.optBoolean("success", false);
                        // A false or absent success flag gives a generic network toast and no
                        // onRet call.
                        if (!isSuccess) {
                            LogHelper.logInfo("devtag", "RefundKeyboardPwdFramePopup.accept:isSuccess=false");
                            toast(getString(R.string.str_net_error_common));
                            return;
                        }
                        // getJSONObject throws JSONException when data is missing or not an
                        // object; RxJava hands exceptions thrown here to the error consumer below.
                        JSONObject data = json.getJSONObject("data");
                        if (data == null) {
                            LogHelper.logInfo("devtag", "RefundKeyboardPwdFramePopup.accept:data is empty");
                            toast(getString(R.string.str_pay_ticket_verify_error));
                            return;
                        }
                        boolean checkRet = data.optBoolean("checkRes", false);
                        // remain defaults to 1, so a response without it keeps the forgot label;
                        // e.g. remain 0 shows the reset label and remain 2 the forgot label.
                        int remain = data.optInt("remain", 1);
                        String msg = json.optString("msg", "密码错误，请重试");
                        if (checkRet) {
                            showRetHint();
                        } else {
                            setHintText(msg);
                            if (showXiaoerHint) {
                                tvXiaoerHint.setText("密码可能于近期修改，请联系商家确认密码");
                            } else {
                                tvForgetPwd.setText(remain <= 0 ? "重置密码" : "忘记密码");
                            }
                        }
                        if (checkRet) {
                            checkPassed = true;
                        }
                        // Reached for every response whose success flag is true, pass or fail.
                        if (checkListener != null) {
                            checkListener.onRet(checkRet);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handler.removeCallbacksAndMessages(null);
                        // The toast distinguishes offline from other failures; either way confirm
                        // is re-enabled so the user can retry.
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            toast(getString(R.string.str_net_error_common));
                        } else {
                            toast(getString(R.string.str_pay_ticket_verify_error));
                        }
                        layoutNumKeyboard.setCofirmEnabled(true);
                        LogHelper.logInfo("devtag", "RefundKeyboardPwdFramePopup.checkPwd.accept:" + throwable.getMessage());
                    }
                });
    }

    public void setInputListener(IRefundPwdInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setCheckListener(IRefundPwdCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    private void notifyCheckFailed() {
        if (checkListener != null) {
            checkListener.onRet(false);
        }
    }

    public void setShowXiaoerHint(boolean showXiaoerHint) {
        this.showXiaoerHint = showXiaoerHint;
    }

    /**
     * Fluent holder for the popup's settings; build passes it to create.
     */
    public static class Builder {

        private FragmentManager fragmentManager;
        private IRefundPwdInputListener inputListener;
        private boolean showXiaoerHint;
        private IRefundPwdCheckListener checkListener;

        public FragmentManager getFragmentManager() {
            return fragmentManager;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public IRefundPwdInputListener getInputListener() {
            return inputListener;
        }

        public Builder setInputListener(IRefundPwdInputListener inputListener) {
            this.inputListener = inputListener;
            return this;
        }

        public boolean isShowXiaoerHint() {
            return showXiaoerHint;
        }

        public Builder setShowXiaoerHint(boolean showXiaoerHint) {
            this.showXiaoerHint = showXiaoerHint;
            return this;
        }

        public IRefundPwdCheckListener getCheckListener() {
            return checkListener;
        }

        public Builder setCheckListener(IRefundPwdCheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public RefundKeyboardPwdFramePopup build() {
            return RefundKeyboardPwdFramePopup.create(this);
        }
    }
}
