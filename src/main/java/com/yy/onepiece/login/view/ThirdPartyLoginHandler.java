/*
 * Drives third-party sign-in from the login popup dialog. A platform button leads to
 * loginWithThirdType, which checks the network, records the chosen type on AuthCoreImpl and asks
 * ShareSDK to authorize that platform. ShareLoginListener then takes the platform's user id and
 * token, reads the recorded type back and completes login through InternationalAuthCore.
 * showLoadingDialog sets up a loading dialog and a notification observer together, and
 * dismissDialog removes both; failure, cancel and the login-succeeded notification all end there.
 */
package com.yy.onepiece.login.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthCore.ThirdType;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.yy.android.ShareSDKModel;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.login.ThirdPartyUserInfoListener;
import com.yy.onepiece.ui.widget.dialog.LoadingDialog;
import com.yy.onepiece.ui.widget.dialog.LoginPopupDialog;
import com.yy.onepiece.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthFailResult;
import tv.athena.auth.api.IThirdLoginCallback;

/**
 * 第三方登录处理
 */
public class ThirdPartyLoginHandler implements LoginPopupDialog.OnLoginPopupDialogListener {
    private ShareLoginListener shareListener;
    private WeakReference<Activity> activityRef;
    private LoadingDialog loadingDialog;

    public ThirdPartyLoginHandler(Activity activity) {
        // Only a weak reference to the activity is kept, so each later read of it is guarded by a
        // null check.
        activityRef = new WeakReference<>(activity);
        shareListener = new ShareLoginListener();
        loadingDialog = new LoadingDialog(activity, activity.getString(R.string.str_login_gentle), 60000L);
    }

    private long startTimestamp = -1;
    private long endTimestamp = -1;

    @Override
    public void onClickLogin() {
        // Does nothing once the activity has been collected.
        if (activityRef != null && activityRef.get() != null)
            NavigationUtils.startLoginClearTask(activityRef.get());
    }

    @Override
    public void onClickWeibo() {
        loginWithThirdType(ThirdType.SINA);
    }

    @Override
    public void onClickQQ() {
        loginWithThirdType(ThirdType.QQ);
    }

    @Override
    public void onClickWechat() {
        loginWithThirdType(ThirdType.WECHAT);
    }

    @Override
    public void onClickXiaomi() {
        loginWithThirdType(ThirdType.MI);
    }

    /**
     * 第三方登录
     */
    private void loginWithThirdType(ThirdType thirdType) {
        if (activityRef != null && activityRef.get() != null) {
            // With no network the login stops here with a toast; if the activity is already gone
            // this check is skipped and the code goes on.
            if (!NetworkUtils.isNetworkAvailable(activityRef.get())) {
                Toast.makeText(activityRef.get(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (thirdType.equals(ThirdType.QQ)) {
            // The type must be recorded before authorizing, because onComplete reads it back from
            // AuthCoreImpl instead of receiving it.
            AuthCoreImpl.getInstance().setThirdPartyLoginType(ThirdType.QQ);
            if (activityRef != null && activityRef.get() != null)
                ShareSDKModel.getInstance().authorize(activityRef.get(), ShareSDKModel.SharePlatform.QZone, shareListener);
            showLoadingDialog();
        } else if (thirdType.equals(ThirdType.SINA)) {
            AuthCoreImpl.getInstance().setThirdPartyLoginType(ThirdType.SINA);
            if (activityRef != null && activityRef.get() != null)
                ShareSDKModel.getInstance().authorize(activityRef.get(), ShareSDKModel.SharePlatform.Sina_Weibo, shareListener);
            showLoadingDialog();
        } else if (thirdType.equals(ThirdType.WECHAT)) {
            // Unlike QQ and Weibo, the WeChat path shows no loading dialog, so no observer is
            // added for it.
            AuthCoreImpl.getInstance().setThirdPartyLoginType(ThirdType.WECHAT);
            if (activityRef != null && activityRef.get() != null)
                ShareSDKModel.getInstance().authorize(activityRef.get(), ShareSDKModel.SharePlatform.Wechat, shareListener);
        }
    }


    private class ShareLoginListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

            LogHelper.debug(this, "LoginPopupDialogListenerImpl onComplete %s %d %s", platform, action, res);
            // The user id and token are read from the platform's database record; the login
            // channel comes from the type saved in loginWithThirdType.
            String thirdPartyUserId = platform.getDb().getUserId();
            String thirdPartyToken = platform.getDb().getToken();
            ThirdType thirdPartyType = AuthCoreImpl.getInstance().getThirdPartyLoginType();
            LogHelper.debug(this, "------thirdParty login----- userid:%s,type:%s", thirdPartyUserId, thirdPartyType);
            InternationalAuthCore.getInstance().
                    loginWithThird(thirdPartyType.getThirdTypeChannel(), thirdPartyToken, thirdPartyUserId, new IThirdLoginCallback() {

                        @Override
                        public void onLoginFail(@NotNull AuthFailResult.FailType type, int resCode, @NotNull String message, @NotNull String extra) {
                            dismissDialog();
                            ToastUtil.showToast("登录失败");
                        }

                        @Override
                        public void onSuccess(@NotNull Account account) {
                            // Success does not close the loading dialog; that waits for the
                            // login-succeeded notification to reach onLoginSucceed. A new account
                            // also has its name, avatar URL and gender sent through
                            // ThirdPartyUserInfoListener.
                            if (account.isNewUser()) {
                                //更新用户信息
                                ThirdPartyUserInfoListener listener = new ThirdPartyUserInfoListener(account.getUserId());
                                listener.updateUserInfo(account.getName(), account.getHeadUrl().toString(), account.getGender());
                            }
                        }

                        @Override
                        public void onBindFail(int resCode, int yyUno, @NotNull String extra) {
                            dismissDialog();
                            ToastUtil.showToast("登录失败");
                        }

                        @Override
                        public void onThirdSdkLoginFail(@NotNull AuthFailResult.FailType type, int resCode, @NotNull String message) {
                            dismissDialog();
                            ToastUtil.showToast("登录失败");
                        }
                    });
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            LogHelper.error(this, "onError %s %d %s", platform, action, throwable);
            // Only a missing WeChat client gets a message, posted to the main looper so the Toast
            // is made on the UI thread whichever thread delivers this callback; other errors just
            // close the dialog.
            if (throwable instanceof WechatClientNotExistException) {
                new SafeDispatchHandler(Looper.getMainLooper())
                        .post(new Runnable() {

                            @Override
                            public void run() {
                                if (activityRef != null && activityRef.get() != null) {
                                    Toast.makeText((Context) activityRef.get(), R.string.login_wechat_not_exist, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
            dismissDialog();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            LogHelper.debug(this, "onCancel %s %d", platform, action);
            dismissDialog();
        }
    }

    /**
     * Called on a login-succeeded notification; closing the dialog here also removes this handler
     * as an observer.
     */
    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        dismissDialog();
    }

    public void showLoadingDialog() {
        // The observer is added along with the dialog so that onLoginSucceed can close it;
        // dismissDialog removes both and also runs when showLoadingDialog was never called, as on
        // the WeChat path.
        NotificationCenter.INSTANCE.addObserver(this);
        loadingDialog.showLoading();
    }

    @Override
    public void dismissDialog() {
        NotificationCenter.INSTANCE.removeObserver(this);
        loadingDialog.hideLoading();
    }
}
