/*
 * Entry points of the login SDK: logout, several login flows, token getters, QR login steps, SMS
 * and email codes, phone and third-party binding, registration, metrics setup and risk access.
 * Every method that takes a callback takes it as its last parameter and returns an int, so its
 * outcome comes through that callback. The token getters return byte arrays directly, and getRisk
 * returns a RiskManager with no callback.
 */
package com.yy.platform.loginlite;

import java.util.Map;

public interface IAuthCore {
    /**
     * 登出
     */
    void logout(boolean cacheData);

    /**
     * 短信登录
     */
    int smsLogin(String phone, String smsCode, String appId, ISmsLoginCallback callback);

    /**
     * Identifies the user only by a numeric uid and, unlike smsLogin and passwordLogin, takes no
     * appId.
     */
    int anonymousLogin(long anonymousUid, IAnonymousLoginCallback callback);


    /**
     * 第三方登录+绑定
     * @param extras 附加参数
     */
    int quickBindLogin(String bindtoken, String bindopenId, String bindappId, String bindappKey,
                       String bindnickName, String thirdToken, String thirdOpenId,
                       Map<String,String> extras, IThirdLoginCallback callback);
    /**
     * 密码登录
     */
    int passwordLogin(String account, String password, String appId, IPasswordLoginCallback callback);
    /**
     * 密码登录
     */
    int passwordLogin(String account, String password, String appId, boolean force, boolean qrcodeLogin, IPasswordLoginCallback callback);

    /**
     * 通过有效凭据登录用户
     */
    int creditLogin(long uid, String credit, ICreditLoginCallback callback);

    /**
     * 通过本地有效凭据登录用户
     */
    int creditLogin(long uid, ICreditLoginCallback callback);

    /**
     * 第三方登录
     */
    int thirdLogin(String accessToken, String openId, int type, String nickName, String appId, String appKey, IThirdLoginCallback callback);

    /**
     * 第三方登录
     *
     * @param cacheData 是否缓存账号数据
     */
    int thirdLogin(String accessToken, String openId, int type, String nickName, String appId, String appKey, boolean cacheData, IThirdLoginCallback callback);

    /**
     * Has exactly the parameters, in the same order, of the seven-argument thirdLogin.
     */
    @Deprecated
    int thirdLoginWithBindPhone(String accessToken, String openId, int type, String nickName, String appId, String appKey, IThirdLoginCallback callback);

    /**
     * 绑定第三方token
     */
    int bindThirdToken(String accessToken, String openId, int type, String nickName, String appId, String appKey, String countryCode, String countryName, IThirdLoginCallback callback);

    /**
     * Each token getter comes as a pair, one taking an explicit uid and one without.
     */
    byte[] getServiceToken(long uid);

    byte[] getServiceToken();

    byte[] getBusinessOtpToken(long uid);

    byte[] getBusinessOtpToken();

    /**
     * targetBizType is a string here, while the SMS and email code methods take busiType as an
     * int.
     */
    byte[] getAcrossBusinessAcessOtpToken(long uid, String targetBizType);

    byte[] getAcrossBusinessAcessOtpToken(String targetBizType);

    /**
     * The deprecated getOtp pair follows the same split of one overload with a uid and one
     * without.
     */
    @Deprecated
    byte[] getOtp(String businessType);

    @Deprecated
    byte[] getOtp(long uid, String businessType);

    /**
     * scanner接口
     */
    int qrScan(long scannerUid, String qrCode, IQrScanCallback callback);

    /**
     * authorized接口
     */
    int qrAuthConfirm(long authorizedUid, String qrCode, IQrConfirmCallback callback);

    /**
     * qr cancel接口
     */
    int qrAuthCancel(long authorizedUid, String qrCode, IQrCancelCallback callback);

    /** 验证码相关接口 */
    /**
     * 获取短信验证码
     * @param phone 地区加手机号
     * @param appId 业务应用id
     * @param callback 回调
     */
    int getSms(String phone, String appId, String subBusiType, String businessType, IGetCodeCallback callback);

    /**
     * 获取短信验证码
     * @param phone 地区加手机号
     * @param appId 业务应用id
     * @param callback 回调
     */
    int getSmsWithBusiType(String phone, String appId, String subBusiType, int busiType, String businessType, String extra, IGetCodeCallback callback);


    /**
     * 验证短信验证码
     * @param phone 地区加手机号
     * @param verifyCode 验证码
     * @param appId 业务应用id
     * @param callback 回调
     */
    int verifySmsCode(String phone, String verifyCode, int serviceType, String appId, String userid, IBaseCallBack callback);

    /**
     * Unlike quickBindMobile, it takes no appId, user token or extras, only account, uid and code.
     */
    int bindMobilePhone(String account, long uid, String verifyCode, IBindMobilePhoneCallback callback);

    /**
     * 根据验证码修改密码
     * @param phone 地区加手机号
     * @param password 要设置的密码
     * @param verifyCode 验证码
     * @param appId 应用Id
     * @param callback 回调
     */
    int modifyPwdByVerifyCode(String phone, String password, String verifyCode, String appId, String extra, IBaseCallBack callback);

    /**
     * 快速绑定第三方登录手机
     */
    int quickBindMobile(String countryCodeWithoutPlus, long uid, String phoneNumber, String verifyCode, String appId, String userId, String uToken, String extra, Map<String,String> extras, IBaseCallBack callback);

    /**
     * 设置HiidoMetricsStatisApi实例，用于上报登录指标
     */
    void setHiidoMetricsApi(ILoginliteListener.ILoginliteHiidoMetricsStatisApi api);

    /**
     * The email counterpart of getSmsWithBusiType, with an int busiType, a string sub-type and an
     * extra string.
     */
    int getEmailVerifyCode(String emailAddress, String appId, int busiType, String subBussiType, String extra, IGetCodeCallback callback);
    /**
     * Same parameter order as verifySmsCode, with the email address in place of the phone.
     */
    int verifyEmailCode(String emailAddress, String verifyCode, int serviceType, String appId, String userid, IBaseCallBack callback);

    /**
     * 通过邮箱验证码注册
     */
    int registerByVerifyCode(String emailAddress, String verifyCode, String appId, String userID, IAuthInfoCallBack callback);

    /**
     * Registers with a passport string instead of a verification code, and reports through
     * IPassportRegisterCallback rather than IAuthInfoCallBack.
     */
    int registerByPassport(String emailAddress, String passport, String appID, String userID, String extra, IPassportRegisterCallback callback);

    /**
     * Returned synchronously, with no callback, unlike the request methods above.
     */
    RiskManager getRisk();

}
