/*
 * Login screen that collects an account and password, works with a LoginPresenter, and offers QQ,
 * WeChat, Sina and register entries. Clicks reach onViewClicked from the binding class and go to
 * the presenter or to handleThirdPartyLogin; the presenter, built with this fragment, drives the
 * screen through ILoginView methods such as showLoadingProgressBar, updateLoginStatus and
 * setPassword. While a login runs, the form collapses, a progress bar shows and a timeout task is
 * posted; hideLoadingProgressBar or that task restores the form. The bound views are nulled on
 * unbind, so several methods check them for null first.
 */
package com.yy.onepiece.login.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthManager;
import com.cynelix.core.auth.IAuthCore;
import com.yy.common.mLog.Logger;
import com.yy.common.ui.widget.EasyClearEditText;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ImageLoader;
import com.yy.common.util.KeyboardUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.glide.GlideApp;
import com.yy.onepiece.login.presenter.LoginPresenter;
import com.yy.onepiece.utils.BrowserUtils;
import com.yy.udbauth.AuthSDK;

/**
 * <p> 登录框 </p>
 *
 */
public class LoginFragment extends BaseMvpFragment implements ILoginView {

    public final static String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.edit_account)
    public EasyClearEditText mAccountInput;
    @BindView(R.id.edit_pwd)
    public EasyClearEditText mPasswordInput;
    @BindView(R.id.btn_back)
    public ImageView mCloseBtn;
    @BindView(R.id.btn_login)
    public TextView mLoginBtn;
    @BindView(R.id.text_login_status)
    public TextView mLoginStatusText;
    @BindView(R.id.btn_register)
    public TextView mRegisterEntry;
    @BindView(R.id.loading_progress)
    public ProgressBar mLoadingBar;
    @BindView(R.id.text_find_pwd)
    public TextView mFindPwd;
    @BindView(R.id.icon_user_head)
    public CircleImageView mUserHeadImg;
    @BindView(R.id.login_container)
    public View mLoginContainer;
    @BindView(R.id.login_center_box)
    public View mBottomContainer;
    @BindView(R.id.wechat_login)
    public View viewWeChatLogin;
    @BindView(R.id.qq_login)
    public View viewQQLogin;
    @BindView(R.id.third_party_login)
    public View layoutMoreLogin;
    @BindView(R.id.ivMore)
    public ImageView ivMore;

    /**
     * Set in initPresenter and read by onResume, onContentViewCreated, the click handlers, the
     * text watchers and showLoadingProgressBar.
     */
    private LoginPresenter loginPresenter;
    private InputMethodManager imm;
    /**
     * True between showLoadingProgressBar and hideLoadingProgressBar; it makes a second hide a
     * no-op, so the timeout task and a normal finish don't both restore the layout.
     */
    private boolean loading;
    /**
     * Full height of the login container, read on the first show before the collapse; 0 means not
     * read yet. Reading it after a collapse would give 0, and the restore animation would then
     * grow the container to nothing.
     */
    private int loginContainerHeight;
    /**
     * Inflated layout root, kept so initListeners can attach the touch listener that hides the
     * keyboard.
     */
    private View rootView;

    /**
     * Posted by showLoadingProgressBar and removed by hideLoadingProgressBar; if it runs, it shows
     * a network toast, restores the form through hide, and cancels the pending login with the auth
     * manager.
     */
    private Runnable loginTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.info(this, "login timeout");
            Toast.makeText(getActivity(), R.string.str_network_not_capable, Toast.LENGTH_LONG).show();
            hideLoadingProgressBar();
            AuthManager.getInstance().cancelLogin();
        }
    };


    /**
     * Puts the number into the arguments under key_yy_number; initPresenter later hands the whole
     * arguments bundle to LoginPresenter.
     */
    public static LoginFragment newInstance(long yyNumber) {
        LoginFragment loginFragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putLong("key_yy_number", yyNumber);
        loginFragment.setArguments(args);
        return loginFragment;
    }

    /**
     * Returns the presenter built by initPresenter, which also stores it in loginPresenter for
     * this class's own calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loginPresenter.onResume();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        return rootView;
    }

    /**
     * Listeners are attached before presenter init, so any text set into the fields after this
     * passes through the watchers and the button state. Without QQ only its button hides; without
     * WeChat the more arrow hides too and the third-party row is shown outright, since the arrow
     * is the only click that reveals it.
     */
    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        initListeners();
        loginPresenter.init();
        if (!AppUtils.isQQInstalled()) {
            viewQQLogin.setVisibility(View.GONE);
        }
        if (!AppUtils.isWeChatInstalled()) {
            viewWeChatLogin.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            layoutMoreLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected LoginPresenter initPresenter() {
        loginPresenter = new LoginPresenter(this, getArguments());
        return loginPresenter;
    }

    /**
     * Swaps the form for the progress bar and status text, shrinks the login container from its
     * full height to 0 over 300 ms, and arms the timeout; any exception is logged, not thrown.
     */
    @Override
    public void showLoadingProgressBar() {
        loading = true;
        try {
            // Read only once; on a later attempt the container has already been restored to this
            // same height.
            if (loginContainerHeight == 0) {
                loginContainerHeight = mLoginContainer.getHeight();
            }
            mBottomContainer.setVisibility(View.INVISIBLE);
            mLoadingBar.setVisibility(View.VISIBLE);
            mLoginStatusText.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(loginContainerHeight, 0);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mLoginContainer != null) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        mLoginContainer.getLayoutParams().height = animatedValue;
                        mLoginContainer.requestLayout();
                    }
                }
            });
            // The delay comes from the presenter, and hideLoadingProgressBar removes this post.
            getHandler().postDelayed(loginTimeoutTask, loginPresenter.getLoginTimeout());
        } catch (Throwable e) {
            Logger.error(this, "showLoadingProgressbar error:" + e);
        }
    }

    /**
     * Acts only while loading is set, so a call before any show or a second call does nothing. It
     * cancels the timeout first, then shows the form and grows the container from 0 back to the
     * cached height over 300 ms.
     */
    @Override
    public void hideLoadingProgressBar() {
        if (loading) {
            getHandler().removeCallbacks(loginTimeoutTask);
            loading = false;
            try {
                mLoadingBar.setVisibility(View.GONE);
                mLoginStatusText.setVisibility(View.GONE);
                mLoginContainer.setVisibility(View.VISIBLE);
                mBottomContainer.setVisibility(View.VISIBLE);
                ValueAnimator animator = ValueAnimator.ofInt(0, loginContainerHeight);
                animator.setDuration(300).start();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (mLoginContainer != null) {
                            int animatedValue = (int) animation.getAnimatedValue();
                            mLoginContainer.getLayoutParams().height = animatedValue;
                            mLoginContainer.requestLayout();
                        }
                    }
                });
            } catch (Throwable e) {
                Logger.error(this, "hideLoadingProgressBar error:" + e);
            }
        }
    }

    /**
     * Maps the auth manager's current state to a status text; the getHost check skips the update
     * once the fragment is detached, where getText would throw. A state outside these six cases
     * leaves the text unchanged.
     */
    @Override
    public void updateLoginStatus() {
        IAuthCore.LoginState loginState = AuthManager.getInstance().getLoginState();
        if (getHost() != null) {
            switch (loginState) {
                case NotLogin:
                    mLoginStatusText.setText(getText(R.string.str_login_not_yet));
                    break;
                case Logining:
                    mLoginStatusText.setText(getText(R.string.str_login_gentle));
                    break;
                case Logined:
                    mLoginStatusText.setText(getText(R.string.str_login_yet));
                    break;
                case Connecting:
                    mLoginStatusText.setText(getText(R.string.str_connect_retry_gentle));
                    break;
                case Disconnect:
                    mLoginStatusText.setText(getText(R.string.str_conn_unready));
                    break;
                case Failed:
                    mLoginStatusText.setText(getText(R.string.str_auto_login_fail_msg));
                    break;
            }
        }
    }

    @Override
    public void loadUserHead(String headUrl) {
        // clearInputs passes null here to reset the head image.
        ImageLoader.loadImage(mUserHeadImg, headUrl, -1);
    }

    /**
     * Reached through the debounced listeners of the binding class; the view id picks the action.
     */
    @OnClick({R.id.edit_account, R.id.btn_back, R.id.btn_login, R.id.btn_register, R.id.text_find_pwd,
            R.id.wechat_login, R.id.qq_login, R.id.ivMore, R.id.sina_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                KeyboardUtils.hideKeyboard(getActivity());
                finishActivity();
                break;
            case R.id.btn_login:
                loginPresenter.onLoginClick();
                break;
            case R.id.btn_register:
                Logger.info("LoginFragment", "registerEntry clicked");
                BrowserUtils.openRegister(getContext());
                break;
            // WeChat has no break and falls through to the shared third-party branch.
            case R.id.wechat_login:

            case R.id.sina_login:
            case R.id.qq_login:
            case R.id.msg_login:
                handleThirdPartyLogin(view.getId());
                break;
            case R.id.text_find_pwd:
                BrowserUtils.openUrl(getActivity(), getFindPwdUrl(), true);
                break;
            // Tapping the account field turns its cursor on.
            case R.id.edit_account:
                mAccountInput.setCursorVisible(true);
                break;
            // Shows the extra login row and hides the arrow that revealed it.
            case R.id.ivMore:
                ivMore.setVisibility(View.GONE);
                layoutMoreLogin.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void setAccountName(String accountName) {
        if (mAccountInput != null) {
            mAccountInput.setText(accountName);
        }
    }

    @Override
    public String getAccountName() {
        return mAccountInput.getText().toString();
    }

    /**
     * Compares the cached full height with the current one; e.g. cached 600 against 0 during a
     * collapse gives true, and 600 after the restore gives false. Before the first show the cache
     * is 0, so any laid-out container counts as changed.
     */
    @Override
    public boolean isLayoutChanged() {
        return loginContainerHeight != mLoginContainer.getHeight();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * Null or up to 20 characters goes in unchanged; anything longer, e.g. 32 characters, is
     * replaced by the fixed text below. Call it after setAccountName, because any change to the
     * account clears this field.
     */
    @Override
    public void setPassword(String password) {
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

    /**
     * Needs rootView and the bound views, so it runs from onContentViewCreated; it ends by setting
     * the button's initial state.
     */
    private void initListeners() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any account edit clears the password so it isn't sent with a different account;
                // then the button state is refreshed and the trimmed account goes to the
                // presenter.
                mPasswordInput.setText("");
                updateLoginButtonState();
                loginPresenter.onAccountChanged(s.toString().trim());
            }
        });
        mAccountInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        // The keyboard action on the account field moves focus to the password, and returning true
        // consumes the action.
        mAccountInput.setOnEditorActionListener((v, actionId, event) -> {
            if (mPasswordInput != null) {
                mPasswordInput.requestFocus();
            }
            return true;
        });
        mPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        mPasswordInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener());
        // The keyboard action on the password submits by clicking the login button, which goes
        // through onViewClicked.
        mPasswordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (mLoginBtn != null) {
                mLoginBtn.performClick();
            }
            return true;
        });
        // A touch down that reaches the root hides the soft keyboard of the focused view;
        // returning false leaves the event unconsumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
        updateLoginButtonState();
    }

    /**
     * The button gets black text, the enabled background and clicks only when both fields are
     * non-empty; e.g. a filled account with an empty password leaves it grey and not clickable.
     */
    private void updateLoginButtonState() {
        if (mAccountInput.getText().toString().length() > 0
                && mPasswordInput.getText().toString().length() > 0) {
            mLoginBtn.setTextColor(Color.BLACK);
            mLoginBtn.setBackgroundResource(R.drawable.btn_enable_corner);
            mLoginBtn.setClickable(true);
        } else {
            mLoginBtn.setTextColor(getResources().getColor(R.color.color_comm_text_grey));
            mLoginBtn.setBackgroundResource(R.drawable.btn_disable_corner);
            mLoginBtn.setClickable(false);
        }
    }

    /**
     * Clearing the account also fires its watcher, which clears the password again and reports an
     * empty account to the presenter.
     */
    @Override
    public void clearInputs() {
        if (mAccountInput != null) {
            mAccountInput.setText("");
        }
        if (mPasswordInput != null) {
            mPasswordInput.setText("");
        }
        loadUserHead(null);
    }

    /**
     * Resets the head image to the default portrait before a login starts, so no earlier picture
     * stays; msg_login opens the register page instead of a third-party login.
     */
    public void handleThirdPartyLogin(int viewId) {
        switch (viewId) {
            case R.id.wechat_login:
                Logger.info("LoginFragment", "ThirdLogin wechat clicked");
                GlideApp.with(getContext()).asBitmap().load(R.drawable.default_portrait_140_140).dontAnimate().into(mUserHeadImg);
                loginPresenter.thirdPartyLogin(IAuthCore.ThirdType.WECHAT);
                break;
            case R.id.sina_login:
                GlideApp.with(getContext()).asBitmap().load(R.drawable.default_portrait_140_140).dontAnimate().into(mUserHeadImg);
                loginPresenter.thirdPartyLogin(IAuthCore.ThirdType.SINA);
                break;
            case R.id.qq_login:
                GlideApp.with(getContext()).asBitmap().load(R.drawable.default_portrait_140_140).dontAnimate().into(mUserHeadImg);
                loginPresenter.thirdPartyLogin(IAuthCore.ThirdType.QQ);
                break;
            case R.id.msg_login:
                Logger.info("LoginFragment", "MsgLogin clicked");
                GlideApp.with(getContext()).asBitmap().load(R.drawable.default_portrait_140_140).dontAnimate().into(mUserHeadImg);
                BrowserUtils.openRegister(getActivity());
                break;
            case R.id.btn_login:
                KeyboardUtils.hideSoftInput(getActivity(), mAccountInput);
                loginPresenter.login();
                break;
        }
    }

    /**
     * Builds the password page address. When logged in, it uses one page and adds a ticket from
     * AuthSDK.f, the user id and a deviceData value from AuthSDK.c; otherwise it uses another page
     * with only appid, action and deviceData. The query parameters keep the order in which they
     * are appended.
     */
    public String getFindPwdUrl() {
        StringBuffer stringBuffer;
        if (AuthManager.getInstance().isLogined()) {
            stringBuffer = new StringBuffer("https://security.example/p/pwd/chg/m/indexv2.do");
            stringBuffer.append("?");
            stringBuffer.append("appid=YOUR_APP_ID");
            stringBuffer.append("&action=1");
            stringBuffer.append("&ticket=" + AuthSDK.f("YOUR_APP_ID"));
            stringBuffer.append("&ticketType=2");
            stringBuffer.append("&yyuid=" + AuthManager.getInstance().getUserId());
            stringBuffer.append("&deviceData=" + AuthSDK.c());
        } else {
            stringBuffer = new StringBuffer("https://security.example/p/pwd/fgt/mnew/indexv2.do");
            stringBuffer.append("?");
            stringBuffer.append("appid=YOUR_APP_ID");
            stringBuffer.append("&action=1");
            stringBuffer.append("&deviceData=" + AuthSDK.c());
        }
        // Only the address is logged; the query carries the login ticket
        Logger.info(TAG, "FindOrModifyPwd url : " + stringBuffer.substring(0, stringBuffer.indexOf("?")));
        return stringBuffer.toString();
    }
}
