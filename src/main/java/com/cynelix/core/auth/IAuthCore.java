/*
 * Declares the auth-core contract, covering uid and login-state queries, SMS, picture-code and
 * dynamic-token verification, QR-code steps and logout. It also defines two enums that each carry
 * an int code and a nested ObjectBox PropertyConverter mapping that code to a database integer and
 * back. On reading, a null column or an unknown code both become Invalid. Writing a null enum
 * stores null. ThirdType additionally maps its codes to channel strings.
 */
package com.cynelix.core.auth;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.auth.bean.DynamicAuth;

import io.objectbox.converter.PropertyConverter;

import tv.athena.auth.api.AuthState;

public interface IAuthCore {
    /**
     * Codes run without gaps from -1 (Invalid) to 6 (ThirParty); the int, not the ordinal, is what
     * gets stored, so reordering constants is harmless but changing a code breaks stored rows.
     */
    enum LoginType {
        // 未设置
        Invalid(-1),
        // 未登录
        None(0),
        YY(1),
        // 通行证登录
        Passport(2),
        // 邮箱登录
        Email(3),
        // 手机登录
        Phone(4),
        // 积分登录
        Credit(5),
        // 第三方登录
        ThirParty(6);

        private final int value;

        LoginType(int value) {
            this.value = value;
        }

        public static class LoginTypeConverter implements PropertyConverter<LoginType, Integer> {

            @Override
            public LoginType convertToEntityProperty(Integer databaseValue) {
                if (databaseValue == null) {
                    return LoginType.Invalid;
                }
                // Linear scan over all constants comparing the stored int with each code; the
                // first match wins, and codes are distinct, so at most one can match.
                for (LoginType Status : LoginType.values()) {
                    // databaseValue is unboxed here; the null check above keeps this from throwing
                    // a NullPointerException.
                    if (Status.value == databaseValue) {
                        return Status;
                    }
                }
                // Example: a stored 7 matches no constant and reads back as Invalid.
                return LoginType.Invalid;
            }

            @Override
            public Integer convertToDatabaseValue(LoginType entityProperty) {
                // Example: Phone writes 4; null writes null, which reads back as Invalid rather
                // than null.
                return entityProperty == null ? null : entityProperty.value;
            }

        }
    }


    /**
     * 第三方登录类型
     */
    enum ThirdType {
        //不合法的
        Invalid(-1),
        SINA(0),
        QQ(1),
        /**
         * Codes skip 2, so a stored 2 reads back as Invalid.
         */
        MI(3),
        WECHAT(4),
        //没有第三方
        None(5);

        private final int value;

        ThirdType(final int newValue) {
            value = newValue;
        }

        /**
         * The switch maps 0 to "weibo", 1 to "qq" and 4 to "wechat"; MI (3), None (5) and Invalid
         * (-1) all end in the shared case 5/default branch and return "".
         */
        public String getThirdTypeChannel() {
            String s;
            switch (value) {
                case 0:
                    s = "weibo";
                    break;
                case 1:
                    s = "qq";
                    break;
                case 4:
                    s = "wechat";
                    break;
                case 5:
                default:
                    s = "";
                    break;
            }

            return s;
        }

        public static class ThirdTypeConverter implements PropertyConverter<ThirdType, Integer> {

            /**
             * Same read rule as LoginTypeConverter: null or an unmatched code such as 2 yields
             * Invalid.
             */
            @Override
            public ThirdType convertToEntityProperty(Integer databaseValue) {
                if (databaseValue == null) {
                    return Invalid;
                }
                for (ThirdType Status : ThirdType.values()) {
                    if (Status.value == databaseValue) {
                        return Status;
                    }
                }
                return Invalid;
            }

            @Override
            public Integer convertToDatabaseValue(ThirdType entityProperty) {
                // Example: WECHAT writes 4 and None writes 5.
                return entityProperty == null ? null : entityProperty.value;
            }

        }
    }

    /**
     * 获取用户uid
     *
     * @return 返回uid
     */
    long getUid();

    /**
     * 获取userId
     *
     * @return 返回userId
     */
    long getUserId();

    /**
     * 获取cookie
     * @return 返回cookie
     */
    String getCookie();

    String getTicket();


    /**
     * 获取登录态
     */
    AuthState getLoginState();

    /**
     *
     * 获取登录态
     *  true 已登录
     *  false 未登录
     */
    boolean isLogined();

    /**
     * 是否匿名登录了
     */
    boolean isAnoymousLogined();

    /**
     * 是否新创建的用户
     * 用于真实账号
     */
    boolean isNewUser();

    /**
     * 设置第三方登录类型
     */
    void setThirdPartyLoginType(ThirdType thirdType);

    ThirdType getThirdPartyLoginType();

    /**
     * 发起匿名登录
     */
    void anonymousLogin();

    /**
     * 主动登录
     */
    void autoLogin();

    void cancelLogin();

    boolean cancelRequest();

    /**
     * 校验手机是否注册
     * @param mobileNum
     */
    boolean checkMobileRegister(String mobileNum);

    /**
     * 校验是否可以短信上行
     */
    boolean checkUpSms();

    /**
     *
     * 重新登录
     * @param accountInfo 指定从那个账号登录
     */
    void relogin(AccountInfo accountInfo);

    /**
     * 注销登录
     */
    void logout();

    /**
     * 请求短信下发
     */
    boolean reqSmsDown();

    /**
     * 提交短信验证码
     * @param mobileNum
     * @param smsCode
     */
    boolean verifySmsCode(String mobileNum, String smsCode);

    /**
     * 退出不活跃房间时协议信令
     *
     * @param dialogTag
     * @param bgflag
     * @param bodyData
     */
    void transmitDataViaSignalTunel(String dialogTag, int bgflag, byte[] bodyData);

    /**
     * 注册并登录
     */
    boolean registerAndLogin(String mobileNum, String smsCode, String bindMobileNum);

    /**
     * 拉取动态令牌
     * @param tokenType
     * @param scene
     */
    void verifyDynamicToken(int tokenType, String scene);

    /**
     * 刷新图形验证码
     */
    boolean refreshPicCode();

    boolean verifyPicCode(String picCode);

    boolean hasVerifyStrategy(int type);

    boolean isPrimaryVerifyStrategy(int type);

    DynamicAuth getNextVerify(int nextType);

    /**
     * PC端扫码登录,获取二维码之后调用
     * @param qrToken 二维码的token,用于请求或者取消服务端的这个二维码
     */
    boolean reqQRCodeCheck(String qrToken);

    /**
     * PC端扫码登录,app扫描到二维码之后,执行确认登录接口调用
     * @param qrToken
     */
    boolean reqQRCodeConfirm(String qrToken);

    /**
     * PC端扫码登录,取消本次扫码登录
     * @param qrToken
     */
    boolean reqQRCodeCancel(String qrToken);

    void sendAppStatusReq(boolean isForeground);

    /**
     * 踢人协议响应
     */

    void responseKickoff();

}
