package com.cynelix.core.auth;

import androidx.annotation.Nullable;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.auth.bean.DynamicAuth;
import com.cynelix.core.base.INotify;
import com.cynelix.core.consts.CoreError;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

import tv.athena.auth.api.AuthState;

/**
 * Each method is one login event for observers. AuthNotifyImpl posts it as an RxEvent with its own
 * fixed id and the arguments in declared order. Adding a method needs a new id there, and
 * reordering parameters changes the event payload.
 */
@Observer
public interface IAuthNotify extends INotify {

    /**
     * 登陆状态变化
     * @param state 状态
     */
    void onLoginStateChange(AuthState state);

    /**
     * 用户登录成功
     * @param uid 用户uid
     */
    void onLoginSucceed(long uid);

    /**
     * 用户匿名登录成功
     */
    void onAnonymousLoginSucceed();

    /**
     * 用户登录失败
     */
    void onLoginFail(CoreError error, IAuthCore.ThirdType thirdType);

    /**
     * 账号切换
     *
     * @param oldUid
     * @param newUid
     */
    void onLoginAccountChanged(long oldUid, long newUid);

    /**
     * 登出
     */
    void onLogout();

    /**
     * 踢人协议
     */
    void onKickOff(byte[] kickData, int eventType);

    /**
     * 请求账号菜单列表返回
     * @param allAccount
     */
    void onRequestAllAccounts(List<AccountInfo> allAccount, CoreError error);

    /**
     * 正常流程拉取到动态token
     */
    void onDynamicToken(DynamicAuth tokenInfo);

    /**
     * 拉取动态token失败
     */
    void onDynamicTokenErr(CoreError coreError);


    /**
     * 刷新图形验证码状态
     */
    void onRefreshPicCode(boolean success, String randomCookie, int remainAttempts, String authErrJson, boolean force);

    /**
     * 短信短信没收到通知
     */
    void onSmsUpNotReceived();

    /**
     * 请求短信下发
     */
    void onSmsCodeDown(int isdown, int timeout, String message, @Nullable DynamicAuth dynamicAuth, boolean start);

    /**
     * 校验手机号码在Passport是否已经注册了
     */
    void onCheckMobileRegister(boolean mobileisExit, int remainAttempts, String errJson);

    /**
     * 校验手机验证码通知
     */
    void onVerifySmsCode(boolean success, int remainAttempts, String authErrJson);

    /**
     * passport sms code login, anoymous login flag.
     * @param isEmptyFlag
     */
    public void onLoginAccountOnAnonymous(boolean isEmptyFlag);

    /**
     * 密码登录多次错误提示会话问题
     * @param error
     */
    void onLoginFailSessionEnd(CoreError error);

    /**
     * 找回密码成功
     */
    void onGetBackPwdSuccess();

    /**
     * 更改完密码和绑定手机成功
     * @param phone
     * @param sig
     */
    void onJsCallBackPhoneBindState(String phone, String sig);

    /**
     * 显示进度条
     */
    void onShowLoadingProgressbar();

    /**
     * 隐藏进度条
     */
    void onHideLoadingProgressbar();

    /**
     * 长连接状态
     * @param linkstat
     */
    void onAuthLinkState(int linkstat);
}
