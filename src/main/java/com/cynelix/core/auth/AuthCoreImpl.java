/*
 * Adapts the IAuthCore contract to the sign-in SDK. Login state, uid and the new-user flag are
 * read from AuthAccess. Logout and the international token and uid go through the
 * InternationalAuthCore singleton. The three QR-code steps share one private helper that hands the
 * current uid and the code to the SDK's QR login call with an asynchronous callback. One lazily
 * created instance holds the only mutable field, the third-party login type, which starts as None
 * and changes only through its setter.
 */
package com.cynelix.core.auth;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.auth.bean.DynamicAuth;

import com.yy.common.mLog.LogHelper;

import tv.athena.auth.api.AuthAccess;
import tv.athena.auth.api.AuthFacade;
import tv.athena.auth.api.AuthFailResult;
import tv.athena.auth.api.AuthState;
import tv.athena.auth.api.DynamicVerify;
import tv.athena.auth.api.QrCodeCallback;
import tv.athena.auth.api.QrCodeLoginKt;
import tv.athena.auth.api.QrCodeState;

public class AuthCoreImpl implements IAuthCore {

    private static final String TAG = "AuthCoreImpl";

    /**
     * Created on the first getInstance call; because that method is static synchronized,
     * concurrent first calls still build only one instance.
     */
    private static IAuthCore instance;
    /**
     * Set to None in the constructor rather than left null, so getThirdPartyLoginType returns None
     * until setThirdPartyLoginType is called; the setter stores whatever it gets, null included.
     */
    private ThirdType thirdPartyLoginType;

    private AuthCoreImpl() {
        this.thirdPartyLoginType = ThirdType.None;
        // The returned instance is discarded; the call only makes building this core also obtain
        // InternationalAuthCore's instance.
        InternationalAuthCore.getInstance();
    }

    public synchronized static IAuthCore getInstance() {
        if (null == instance) {
            instance = new AuthCoreImpl();
        }
        return instance;
    }

    @Override
    public String getCookie() {
        return "";
    }

    /**
     * These static helpers read the token and uid straight from InternationalAuthCore, while
     * getCookie and getUid answer from elsewhere, so the two pairs can differ.
     */
    public static String getInternationalCookie() {
        return InternationalAuthCore.getInstance().getToken();
    }

    public static long getInternationalUid() {
        return InternationalAuthCore.getInstance().getCurrentUid();
    }


    @Override
    public AuthState getLoginState() {
        return AuthAccess.getLoginStatus();
    }

    @Override
    public boolean isAnoymousLogined() {
        return false;
    }

    @Override
    public void logout() {
        InternationalAuthCore.getInstance().logout();
    }

    @Override
    public long getUserId() {
        // Same source as getUid, so userId and uid are always equal here.
        return AuthAccess.getUid();
    }

    @Override
    public boolean isLogined() {
        return AuthAccess.isLogin();
    }

    @Override
    public void anonymousLogin() {

    }

    @Override
    public void autoLogin() {

    }

    @Override
    public void cancelLogin() {

    }

    @Override
    public boolean cancelRequest() {
        return false;
    }

    @Override
    public boolean checkMobileRegister(String mobileNum) {
        return false;
    }

    @Override
    public boolean checkUpSms() {
        return false;
    }

    @Override
    public void relogin(AccountInfo accountInfo) {

    }

    @Override
    public boolean reqSmsDown() {
        return false;
    }

    @Override
    public boolean verifySmsCode(String mobileNum, String smsCode) {
        return false;
    }

    @Override
    public void transmitDataViaSignalTunel(String dialogTag, int bgflag, byte[] bodyData) {

    }

    @Override
    public boolean registerAndLogin(String mobileNum, String smsCode, String bindMobileNum) {
        return false;
    }

    @Override
    public void verifyDynamicToken(int tokenType, String scene) {

    }

    @Override
    public boolean refreshPicCode() {
        return false;
    }

    @Override
    public boolean verifyPicCode(String picCode) {
        return false;
    }

    @Override
    public boolean hasVerifyStrategy(int type) {
        return false;
    }

    @Override
    public boolean isPrimaryVerifyStrategy(int type) {
        return false;
    }

    @Override
    public DynamicAuth getNextVerify(int nextType) {
        return null;
    }

    /**
     * Each QR method maps to one QrCodeState (SCAN, CONFIRM, CANCEL) and returns the helper's
     * result: false for a null token, otherwise true as soon as the request is handed to the SDK.
     */
    @Override
    public boolean reqQRCodeCheck(String qrToken) {
        return reqQRCode(qrToken, QrCodeState.SCAN);
    }

    @Override
    public boolean reqQRCodeConfirm(String qrToken) {
        return reqQRCode(qrToken, QrCodeState.CONFIRM);
    }

    @Override
    public boolean reqQRCodeCancel(String qrToken) {
        return reqQRCode(qrToken, QrCodeState.CANCEL);
    }

    /**
     * Sends the signed-in uid's step on the code through the sign-in SDK's QR flow; false for no
     * code. The answer is only logged.
     */
    private boolean reqQRCode(String qrToken, QrCodeState state) {
        if (qrToken == null) {
            return false;
        }
        // The uid is read when the call is made, and the state goes both into the QrCodeCallback
        // constructor and into every log line, so reqQRCodeCancel("t") logs "qr code " plus
        // CANCEL's string form plus " done", " failed" or " next".
        QrCodeLoginKt.loginWithQrCode(AuthFacade.INSTANCE, getUid(), qrToken, new QrCodeCallback(state) {
            @Override
            public void onSuccess(String info) {
                LogHelper.logInfo(TAG, "qr code " + state + " done");
            }

            @Override
            public void onFail(AuthFailResult result) {
                LogHelper.logInfo(TAG, "qr code " + state + " failed " + result);
            }

            @Override
            public void onNext(DynamicVerify verify) {
                LogHelper.logInfo(TAG, "qr code " + state + " next " + verify);
            }
        });
        // True only means the request was sent; the server's answer reaches nothing but the log,
        // so callers cannot learn from the return value whether the step succeeded.
        return true;
    }

    @Override
    public void sendAppStatusReq(boolean isForeground) {

    }

    @Override
    public boolean isNewUser() {
        return AuthAccess.getCurrentAccount().isNewUser();
    }

    @Override
    public void responseKickoff() {

    }

    @Override
    public ThirdType getThirdPartyLoginType() {
        return thirdPartyLoginType;
    }

    @Override
    public void setThirdPartyLoginType(ThirdType thirdType) {
        thirdPartyLoginType = thirdType;
    }

    @Override
    public long getUid() {
        return AuthAccess.getUid();
    }

    @Override
    public String getTicket() {
        return "";
    }
}
