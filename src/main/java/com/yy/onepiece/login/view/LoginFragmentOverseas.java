/*
 * Shows a login screen with a main page of login choices and an account-and-password page, and
 * acts as the view for a LoginPresenterOverseas that performs the login itself. The login button
 * and the third-party entries hand off to the presenter, and the presenter calls back into the
 * loading, status and setter methods here. Which of the two policy checkboxes is read or written
 * depends on whether the account page is visible, so page switches and policy state must stay in
 * step. Loading is tracked by a flag plus a 30-second timeout on the fragment's handler, while
 * containerHeight remembers the form's height so the form can be collapsed and restored by
 * animation.
 */
package com.yy.onepiece.login.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.IAuthCore;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.consts.EnvUriSetting;
import com.cynelix.core.consts.UriProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.EasyClearEditText;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ImageLoader;
import com.yy.common.util.KeyboardUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.SpanUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.login.ThirdLoginDialog;
import com.yy.onepiece.login.presenter.LoginPresenterOverseas;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.intercept.WatchRoomInterceptUtils;

import tv.athena.auth.api.AuthState;

public class LoginFragmentOverseas extends BaseMvpFragment implements ILoginView {

    private View rootView;
    @BindView(R.id.edit_account)
    public EasyClearEditText mAccountInput;
    @BindView(R.id.edit_pwd)
    public EasyClearEditText mPasswordInput;
    @BindView(R.id.btn_login)
    public TextView mLoginBtn;
    @BindView(R.id.text_find_pwd)
    public TextView mFindPwd;
    @BindView(R.id.icon_user_head)
    public CircleImageView mUserHeadImg;
    @BindView(R.id.text_login_status)
    public TextView mLoginStatusText;
    @BindView(R.id.wechat_login)
    public View viewWeChatLogin;

    @BindView(R.id.space_one)
    public View spaceOne;
    @BindView(R.id.space_two)
    public View spaceTwo;
    @BindView(R.id.space_three)
    public View spaceThree;

    @BindView(2131296690)
    public CheckBox cbAgreePolicy;

    @BindView(R.id.third_party_login_tip_area)
    public LinearLayout llOtherLogin;
    @BindView(R.id.login_main)
    public LinearLayout mLoginMainPage;
    @BindView(R.id.login_acount)
    public LinearLayout loginAcount;
    @BindView(R.id.bar_cointainer)
    public FrameLayout barCointainer;

    @BindView(R.id.loading_progress)
    public ProgressBar mLoadingBar;
    @BindView(R.id.login_container)
    public View mLoginContainer;

    @BindView(2131299931)
    public TextView tvAgreePolicy;

    @BindView(R.id.ll_policy)
    public LinearLayout llPolicy;
    @BindView(R.id.cbAgreePolicy_main)
    public CheckBox cbAgreePolicyMain;
    @BindView(R.id.tvAgreePolicy_main)
    public TextView tvAgreePolicyMain;

    private InputMethodManager inputMethodManager;

    /**
     * Set by showLoadingProgressbar and cleared by hideLoadingProgressBar. It makes hide a no-op
     * when no loading is active, so the timeout task and the presenter cannot both undo the
     * loading UI.
     */
    private boolean loadingInProgress;

    /**
     * Height of mLoginContainer, captured the first time the inline collapse runs; zero means not
     * yet captured. It is the target when the form is expanded again, and isLoading compares it
     * with the live height.
     */
    private int containerHeight;

    /**
     * showLoadingProgressbar posts this task; hideLoadingProgressBar removes it from the handler,
     * so once loading has ended normally it no longer runs.
     */
    private Runnable loginTimeoutTask = new Runnable() {
        @Override
        public void run() {
            LogHelper.logDebug(this, "login timeout");
            Toast.makeText(getActivity(), R.string.str_network_not_capable, Toast.LENGTH_LONG).show();
            // Hiding here also removes this task and clears loadingInProgress, so the form is
            // restored the same way a normal finish restores it.
            hideLoadingProgressBar();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the overridable factory below; every cast of presenter to
        // LoginPresenterOverseas in this class depends on the factory returning that type.
        return createLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because setupListeners attaches the tap-to-hide-keyboard listener to
        // it.
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        return rootView;
    }

    @Override
    public void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);

        // Starts the avatar from a null URL, the same call showEmptyAccount makes when it clears
        // the account.
        showUserIcon(null);
        setupListeners();

        // Without WeChat login, the WeChat button and its three spacers are hidden. The policy row
        // moves to the end of the main page with a 26dp top margin, and the third-party tip area
        // gets a 100dp top margin.
        if (!AppUtils.isWeChatLoginAvailable()) {
            spaceOne.setVisibility(View.GONE);
            spaceTwo.setVisibility(View.GONE);
            spaceThree.setVisibility(View.GONE);
            viewWeChatLogin.setVisibility(View.GONE);

            LinearLayout.LayoutParams llPolicyParams = (LinearLayout.LayoutParams) llPolicy.getLayoutParams();
            llPolicyParams.topMargin = SizeUtils.dpToPx(26.0F);
            // Removing and then re-adding with the edited params makes llPolicy the last child of
            // mLoginMainPage; addView on a view that still has a parent would throw.
            mLoginMainPage.removeView(llPolicy);
            mLoginMainPage.addView(llPolicy, llPolicyParams);

            LinearLayout.LayoutParams otherLoginParams = (LinearLayout.LayoutParams) llOtherLogin.getLayoutParams();
            otherLoginParams.topMargin = SizeUtils.dpToPx(100.0F);
            // The margin was changed in place on the existing params object, so a layout request
            // is needed for the change to show.
            llOtherLogin.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    protected LoginPresenterOverseas createLoginPresenter() {
        return new LoginPresenterOverseas();
    }


    @Override
    public void showLoadingProgressbar() {
        loadingInProgress = true;
        // The timeout is posted before any UI work, so it is armed even if the animation branch
        // below throws and the error is only logged.
        getHandler().postDelayed(loginTimeoutTask, 30 * 1000);
        // On the main page a modal dialog stands in for the inline indicator. On the account page
        // the form collapses instead; hideLoadingProgressBar tells the two apart by whether a
        // dialog is showing.
        if (mLoginMainPage != null && mLoginMainPage.getVisibility() == View.VISIBLE) {
            getDialogManager().showPayingDialogWithListener("登录中", false, true, (DialogInterface.OnDismissListener) null);
        } else {
            try {
                // The height is captured only once, while the form is still expanded, so a later
                // call cannot overwrite it with a collapsed height. For example, a 480 px form
                // animates from 480 to 0 over 300 ms.
                if (containerHeight == 0) {
                    containerHeight = mLoginContainer.getHeight();
                }
                mLoadingBar.setVisibility(View.VISIBLE);
                mLoginStatusText.setVisibility(View.VISIBLE);
                ValueAnimator valueAnimator = ValueAnimator.ofInt(containerHeight, 0);
                valueAnimator.setDuration(300).start();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the animated int directly into the layout height and
                        // requests layout, so the form shrinks smoothly instead of jumping.
                        if (mLoginContainer != null) {
                            int value = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = mLoginContainer.getLayoutParams();
                            layoutParams.height = value;
                            mLoginContainer.requestLayout();
                        }
                    }
                });
            } catch (Throwable e) {
                LogHelper.logWarn(this, "showLoadingProgressbar error:" + e);
            }
        }

    }

    @Override
    public void hideLoadingProgressBar() {
        // Returning early makes repeated calls harmless, for example when the presenter ends
        // loading after the timeout task has already hidden it.
        if (!loadingInProgress) {
            return;
        }

        getHandler().removeCallbacks(loginTimeoutTask);
        loadingInProgress = false;

        // A showing dialog is taken to mean the main-page branch was used, so only the dialog is
        // dismissed and the inline views are left alone.
        if (getDialogManager().isDialogShowing()) {
            getDialogManager().dismissDialog();
        } else {
            try {
                mLoadingBar.setVisibility(View.GONE);
                mLoginStatusText.setVisibility(View.GONE);
                mLoginContainer.setVisibility(View.VISIBLE);
                // Reverses the collapse from showLoadingProgressbar: it animates from 0 back to
                // the saved containerHeight over the same 300 ms.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, containerHeight);
                valueAnimator.setDuration(300).start();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (mLoginContainer != null) {
                            int value = (int) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = mLoginContainer.getLayoutParams();
                            layoutParams.height = value;
                            mLoginContainer.requestLayout();
                        }
                    }
                });
            } catch (Throwable e) {
                LogHelper.logWarn(this, "hideLoadingProgressBar error:" + e);
            }
        }
    }

    @Override
    public void updateLoginStatus() {
        // Only the message text changes. LOGINING and SUCCESS share one string resource, and any
        // other AuthState leaves the text as it was.
        AuthState status = tv.athena.auth.api.AuthAccess.INSTANCE.getLoginStatus();
        // getHost returns null once the fragment is detached, and getText needs an attached
        // fragment to resolve resources.
        if (getHost() == null) {
            return;
        }

        switch (status) {
            case LOGINING:
                mLoginStatusText.setText(getText(R.string.str_login_gentle));
                break;
            case NOTLOGIN:
                mLoginStatusText.setText(getText(R.string.str_login_not_yet));
                break;
            case FAIL:
                mLoginStatusText.setText(getText(R.string.str_auto_login_fail_msg));
                break;
            case SUCCESS:
                mLoginStatusText.setText(getText(R.string.str_login_gentle));
                break;
        }
    }

    @Override
    public void showUserIcon(String url) {
        ImageLoader.loadImage(mUserHeadImg, url, -1);
    }

    @Override
    public void showLoginMessageDialog(int type, String log) {
        // Only logs the type and message; no dialog is shown.
        LogHelper.logVerbose("LoginFragment", "showLoginMessageDialog type:" + type + " msg:" + log);
    }

    /**
     * One handler for ten bound views, dispatched on the view id.
     */
    @OnClick({R.id.btn_back, R.id.ll_phone, R.id.edit_account, R.id.text_find_pwd, R.id.wechat_login, R.id.ll_more, R.id.btn_login, R.id.fl_brand_introduce, R.id.btn_return, R.id.ll_acount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (getActivity() != null) {
                    // Back reports the login as cancelled, as onBackPressed does when leaving from
                    // the main page, then hides the keyboard and finishes the activity.
                    WatchRoomInterceptUtils.onLoginCancel(getActivity());
                }
                KeyboardUtils.hideSoftInput(getActivity());
                finishAct();
                break;

            // The cast assumes the presenter came from createLoginPresenter; the presenter's
            // doLogin does the login work.
            case R.id.btn_login:
                ((LoginPresenterOverseas) presenter).doLogin();
                break;
            case R.id.text_find_pwd:
                NavigationUtils.openWebPage(getActivity(),buildFindPwdUrl(),true);
                break;
            case R.id.btn_return:
                showMainLoginPage();
                break;
            case R.id.edit_account:
                mAccountInput.setCursorVisible(true);
                break;
            case R.id.wechat_login:
                loginWithThirdParty(IAuthCore.ThirdType.WECHAT);
                break;
            // Switching to the account page unchecks both policy boxes, so agreement given on one
            // page is not carried over. The phone entry below does the same before navigating.
            case R.id.ll_acount:
                loginAcount.setVisibility(View.VISIBLE);
                barCointainer.setVisibility(View.VISIBLE);
                mLoginMainPage.setVisibility(View.GONE);
                cbAgreePolicyMain.setChecked(false);
                cbAgreePolicy.setChecked(false);
                break;

            case R.id.ll_phone:
                LogHelper.logVerbose("LoginFragment", "registerEntry clicked");
                cbAgreePolicyMain.setChecked(false);
                cbAgreePolicy.setChecked(false);
                NavigationUtils.openPhoneLogin(getContext());
                break;
            case R.id.fl_brand_introduce:
                String brandUri;
                // Only the production environment opens the live brand page; every other
                // environment gets the preview page.
                if (EnvSettings.getEnvUri() == EnvUriSetting.Product) {
                    brandUri = "https://cdn.brand.example/special-block/5cc0005e0cf2637419c65eb0/index.html";
                } else {
                    brandUri = "https://preview.brand.example/special-block/PI1033948554975727616/index.html";
                }
                NavigationUtils.openWebPageSimple(getActivity(), brandUri);
                break;
            case R.id.ll_more:
                // Further third-party options are offered in a dialog shown on the activity's
                // fragment manager.
                new ThirdLoginDialog().show(getActivity().getSupportFragmentManager(),"");
            default:
                break;

        }
    }

    @Override
    public void hideIME() {
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void showToast(@StringRes int tips) {
        Toast.makeText(getContext(), tips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setUserName(String name) {
        if (mAccountInput != null) {
            mAccountInput.setText(name);
        }
    }

    @Override
    public String getUserName() {
        return mAccountInput.getText().toString();
    }

    @Override
    public boolean isLoading() {
        // Loading is inferred from geometry: true once a height has been captured and the
        // container's current height differs from it. For example, saved 480 with the form at 0,
        // or at 240 mid-animation. Before the first collapse containerHeight is 0, so this returns
        // false.
        return containerHeight != 0 && containerHeight != mLoginContainer.getHeight();
    }

    @Override
    public void finishAct() {
        getActivity().finish();
    }

    @Override
    public void setPolicyAgreed(boolean agree) {
        // Writes the policy checkbox that belongs to the visible page, matching the choice made in
        // checkPolicyAgreed.
        if (loginAcount != null && loginAcount.getVisibility() == View.VISIBLE) {
            cbAgreePolicy.setChecked(agree);
        } else {
            cbAgreePolicyMain.setChecked(agree);
        }
    }

    @Override
    public void setPassword(String password) {
        // a password longer than 20 characters is shown as a fixed placeholder
        if (password != null && password.length() > 20) {
            mPasswordInput.setText("00011178");
        } else {
            mPasswordInput.setText(password);
        }
    }

    @Override
    public String getPassword() {
        return mPasswordInput.getText().toString();
    }

    private void setupListeners() {
        // Cached so the root touch listener can hide the keyboard without looking up the service
        // on each touch.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        mAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the account clears the password, so a password set for one account
                // is never kept for another. Clearing it fires the password watcher, which
                // refreshes the button as well.
                mPasswordInput.setText("");
                updateLoginButtonState();
            }
        });
        mAccountInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        mAccountInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onAccountEditorAction(textView, actionId, keyEvent));

        mPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButtonState();
            }
        });
        mPasswordInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        mPasswordInput.setOnEditorActionListener((v, actionId, event) -> onPasswordEditorAction(v, actionId, event));

        // A touch anywhere on the root hides the keyboard on ACTION_DOWN. Returning false leaves
        // the event unconsumed, so child views still receive it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });

        setAgreementText(tvAgreePolicy);
        setAgreementText(tvAgreePolicyMain);

        // Runs once at setup, so the button starts in the state that matches any text already
        // present.
        updateLoginButtonState();
    }

    private boolean onAccountEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (mPasswordInput != null) {
            mPasswordInput.requestFocus();
        }
        // Returning true consumes the editor action, so the keyboard's default handling does not
        // also run.
        return true;
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (mLoginBtn != null) {
            // Routes the password field's editor action through the bound click handler, exactly
            // as a tap on the login button would.
            mLoginBtn.performClick();
        }
        return true;
    }

    private void setAgreementText(TextView policy) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("点击同意即表示您已阅读并同意");
        // Only this second appended span is coloured and clickable; the sentence before it stays
        // plain text.
        spanUtils.append("《一件平台服务协议》与《隐私权保护政策》").setForegroundColor(Color.parseColor("#42A4FF")).setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Opens the policy page first; the tracking call and its annotation record the
                // click for the analytics SDK.
                NavigationUtils.openPolicy(widget.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link paint, so the span keeps the same blue with no
                // underline.
                ds.setColor(Color.parseColor("#42A4FF"));
                ds.setUnderlineText(false);
            }
        });

        policy.setText(spanUtils.create());
        // A transparent highlight stops a coloured box from being painted on tap.
        // LinkMovementMethod is what lets the ClickableSpan receive clicks at all.
        policy.setHighlightColor(Color.TRANSPARENT);
        policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateLoginButtonState() {
        // The button is live only when both fields are non-empty; a field holding only spaces
        // still counts as filled.
        if (mAccountInput.getText().toString().length() > 0 && mPasswordInput.getText().toString().length() > 0) {
            mLoginBtn.setTextColor(Color.BLACK);
            mLoginBtn.setBackgroundResource(R.drawable.btn_enable_corner);
            mLoginBtn.setClickable(true);
        } else {
            mLoginBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            mLoginBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            mLoginBtn.setClickable(false);
        }
    }

    @Override
    public void showEmptyAccount() {
        if (mAccountInput != null) {
            mAccountInput.setText("");
        }
        if (mPasswordInput != null) {
            mPasswordInput.setText("");
        }
        // Clearing the account text already clears the password through the account watcher, so
        // the second clear hits an empty field.
        showUserIcon(null);
    }

    public String buildFindPwdUrl() {
        // Produces base?appid=<id>&type=0&callback=js&lang=zh-CN from the find-password base URL
        // and the auth app id.
        StringBuffer sb = new StringBuffer(UriProvider.fpwdPageUrl);
        sb.append("?");
        sb.append("appid=").append(InternationalAuthCore.getAppId());
        sb.append("&type=").append(0);
        sb.append("&callback=").append("js");
        sb.append("&lang=").append("zh-CN");
        LogHelper.logVerbose("LoginFragment", "FindOrModifyPwd url : " + sb.toString());
        return sb.toString();
    }

    public void loginWithThirdParty(IAuthCore.ThirdType thirdType) {
        // When ensurePolicyAgreed returns true, the two steps below run right away. The lambda
        // performs the same two steps, ticking the policy box and then logging in, whenever the
        // presenter invokes it. Returning null satisfies its return type.
        boolean policyAgreed = ((LoginPresenterOverseas) presenter).ensurePolicyAgreed(() -> {
            setPolicyAgreed(true);
            ((LoginPresenterOverseas) presenter).loginWithThirdParty(thirdType);
            return null;
        });
        if (!policyAgreed) {
            return;
        }
        setPolicyAgreed(true);
        ((LoginPresenterOverseas) presenter).loginWithThirdParty(thirdType);
    }

    @Override
    public boolean onBackPressed() {
        // On the account page, back returns to the main page and consumes the event. Only from the
        // main page does back report a cancelled login and fall through to the base handling.
        if (loginAcount != null && loginAcount.getVisibility() == View.VISIBLE) {
            showMainLoginPage();
            return true;
        }
        if(getActivity()!=null){
            WatchRoomInterceptUtils.onLoginCancel(getActivity());
        }
        return super.onBackPressed();
    }

    @Override
    public boolean checkPolicyAgreed() {
        if (loginAcount != null && loginAcount.getVisibility() == View.VISIBLE) {
            return cbAgreePolicy.isChecked();
        } else {
            return cbAgreePolicyMain.isChecked();
        }
    }

    /**
     * Reverses the ll_acount click, except that both policy boxes keep their current state.
     */
    private void showMainLoginPage() {
        mLoginMainPage.setVisibility(View.VISIBLE);
        loginAcount.setVisibility(View.GONE);
        barCointainer.setVisibility(View.GONE);
    }
}
