/*
 * Holds the int constants that the register classes pass to their callbacks and reports. Type says
 * which code space a value belongs to, and the other classes hold the codes of those spaces.
 * Values repeat across classes (-10 is both AuthSdkErrorCode.InvalidProtocol and
 * AuthErrorCode.RegFail), so a code has meaning only together with its Type. Only AuthSdkErrorCode
 * turns codes into text.
 */
package com.yy.platform.loginlite;

public class ResCodeDef {
    /**
     * Sent as the argument after the request id in onFail. SERVICE_SDK_CODE and SERVICE_SRV_CODE
     * go with rpcCall transport codes, AUTH_SDK_CODE with AuthSdkErrorCode, and AUTH_SRV_CODE with
     * the server's register errcode. AUTH_SRV_REGISTER_CODE appears as the report mErrType for
     * register failures. No constant here has the value 2.
     */
    public static final class Type {
        public static final int SERVICE_SDK_CODE = 0;
        public static final int SERVICE_SRV_CODE = 1;
        public static final int AUTH_SDK_CODE = 3;
        public static final int AUTH_SRV_CODE = 4;
        public static final int AUTH_SRV_REGISTER_CODE = 5;
    }


    public static final class AuthSdkErrorCode{
        public static final int InvalidProtocol = -10;
        public static final int NoCredit = -11;
        public static final int ConnectErr = -12;

        /**
         * Returns fixed text for the three known codes and otherwise a generic string carrying the
         * number; for example, desc(-13) ends in (-13).
         */
        public static final String desc(int resCode) {
            if(resCode == InvalidProtocol){
                return "无法解析响应包数据";
            }else if(resCode == NoCredit){
                return "无登录凭证";
            }else if(resCode == ConnectErr){
                return "网络连接不上";
            }else{
                return "UNKNOW-未知AuthLite错误(" + resCode+")";
            }
        }
    }


    /**
     * Auth server result codes. Positive and negative values sit side by side and the listing is
     * not in numeric order, so check for a clashing value before adding one.
     */
    public static final class AuthErrorCode {
        public static final int SUCCESS = 0;

        //密码凭证错误
        public static final int PWD_ERR = 2;
        //客户端应重试,与服务器相关而不是凭证错误
        public static final int CLIENT_RETRY = 99;
        //客户端应重试,与服务器相关而不是凭证错误
        public static final int SYS_BUSY = 100;

        // 30-50 SESS相关错误码
        //SessionID过期
        public static final int SESS_EXPIRE = 31;
        //SessionID解析失败
        public static final int SESS_DECODE = 32;
        //SessionID版本错误
        public static final int SESS_VER_ERR = 33;
        //Session为空
        public static final int SESS_NULL = 34;

        //短信验证码错误
        public static final int SMSCODE_ERR = 11;
        //短信验证码过期
        public static final int SMSCODE_EXPIRE = 12;
        //图片验证码错误
        public static final int VCODE_ERR = 13;
        //图片验证码过期
        public static final int VCODE_EXPIRE = 14;
        //下发短信频率过高
        public static final int SMS_LIMIT = 10;


        //二维码不存在
        public static final int QRCODE_NOT_EXIST = 63;
        //二维码业务超时
        public static final int QRCODE_EXPIRE = 62;
        //未扫码
        public static final int QRCODE_NO_SCAN = 61;
        //未确认登录
        public static final int QRCODE_NO_CONFIRM = 60;
        //取消登录
        public static final int QRCODE_CANCLE = 64;
        //user_info错误
        public static final int QRCODE_USER = 65;

        /**
         * The negative codes run from -1 to -18 with no gaps. -10 to -12 equal the
         * AuthSdkErrorCode values, and only the accompanying Type keeps them apart.
         */
        public static final int ParamMissing = -1;
        //权限拒绝
        public static final int PermissionDenied = -2;
        //第三方认证失败
        public static final int ThirdAuthFail = -3;

        public static final int ParamInvalid = -4;

        public static final int OperationIllegal = -5;

        public static final int AuthFail = -6;

        public static final int FreqLimit = -7;

        public static final int verifyFail = -8;

        public static final int userNotExist = -9;

        public static final int RegFail = -10;

        public static final int RegWriteCookieFail = -11;

        public static final int IPLimit = -12;

        public static final int TimeExpire = -13;

        public static final int UserBan = -14;

        public static final int BindExists = -15;

        public static final int VerifyMobile = -16;

        public static final int NotAllowLogin = -17;

        public static final int VerifyMobileManual = -18;


        //被禁止
        public static final int BAND = 6;
        //被拒绝
        public static final int REJECT = 5;
        //用户锁定
        public static final int USER_LOCK = 4;
        //用户不存在
        public static final int USER_NOT = 3;
        //参数错误
        public static final int PARAM_ERR = 7;
        //需要二次验证
        public static final int NEXT_VER = 1;

        /**
         * Codes 20 to 24 form one contiguous group, between the SMS codes and the QR codes.
         */
        public static final int CREDIT_ERR = 20;
        public static final int CREDIT_EXPIRE = 21;
        // 设备错误
        public static final int DEVICE_ERR = 22;
        //AppID错误
        public static final int APPID_ERR = 23;
        //生成新的凭证错误
        public static final int GEN_CREDIT_ERR = 24;
    }

    /**
     * Plain int register result values, each documented in the style of a generated protobuf enum
     * constant. Being plain ints, they compare directly with values such as the getErrcodeValue()
     * results that register failures pass to onFail.
     */
    public static final class RegistrErrorCode {

        /** <code>CSUCCESS = 0;</code> */
        public static final int CSUCCESS_VALUE = 0;
        /**
         * <pre>
         * 参数错误
         * </pre>
         *
         * <code>CERR_PARAM = 1;</code>
         */
        public static final int CERR_PARAM_VALUE = 1;
        /**
         * <pre>
         * 其他错误，系统错误（比如DB等）
         * </pre>
         *
         * <code>CERR_SYS = 2;</code>
         */
        public static final int CERR_SYS_VALUE = 2;

        public static final int CERR_MOB_EXITS_VALUE = 3;

        public static final int CERR_NO_USER_VALUE = 4;

        public static final int CERR_CLIENT_RETRY_VALUE = 99;

        public static final int CERR_SYS_BUSY_VALUE = 100;

        /**
         * The SMS code results sit at 51 and 52, apart from the 0 to 4 group and the 99 and 100
         * values.
         */
        public static final int CERR_SMSCODE_WRONG_VALUE = 51;
        public static final int CERR_SMSCODE_EXPIRE_VALUE = 52;

    }

}
