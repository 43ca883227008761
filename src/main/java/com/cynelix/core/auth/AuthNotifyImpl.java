/*
 * Turns each IAuthNotify callback into an RxEvent handed to RxEventCenter.registerObserver, so
 * code that raises auth notices and code that reacts to them share only the event center. Each
 * method builds a new event from a fixed long id, distinct for every method here, followed by the
 * callback's arguments in their declared order. Listeners must match on that id and read the
 * arguments in the same order. One lazily created instance serves all callers.
 */
package com.cynelix.core.auth;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.auth.bean.DynamicAuth;
import com.cynelix.core.consts.CoreError;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

import tv.athena.auth.api.AuthState;

public final class AuthNotifyImpl implements IAuthNotify {

    /**
     * The class is final, so this protected constructor is reachable only from the same package;
     * other code must go through getInstance.
     */
    protected AuthNotifyImpl() {

    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder on its first use inside getInstance, so the
     * instance is built lazily and exactly once without locking.
     */
    private static class InstanceHolder {
        private static AuthNotifyImpl INSTANCE = new AuthNotifyImpl();
    }

    public static AuthNotifyImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onLoginStateChange(AuthState state) {
        // Example: onLoginStateChange(s) posts one event carrying its id and the single payload s;
        // a listener that changes the argument order here must change its reader too.
        RxEventCenter.registerObserver(new RxEvent(2127835002L, state));
    }

    @Override
    public void onLoginSucceed(long uid) {
        RxEventCenter.registerObserver(new RxEvent(-1511740790L, uid));
    }

    @Override
    public void onAnonymousLoginSucceed() {
        // Payload-free events like this one, logout, SMS-not-received, password-found and the two
        // progress-bar events are told apart by their id alone.
        RxEventCenter.registerObserver(new RxEvent(577505742L));
    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType thirdType) {
        // Payload order is error then thirdType, matching the parameter list.
        RxEventCenter.registerObserver(new RxEvent(-1281100293L, error, thirdType));
    }

    @Override
    public void onLoginAccountChanged(long oldUid, long newUid) {
        // The old uid comes before the new one; swapping them would silently invert account-change
        // handling in listeners.
        RxEventCenter.registerObserver(new RxEvent(-921454952L, oldUid, newUid));
    }

    @Override
    public void onLogout() {
        RxEventCenter.registerObserver(new RxEvent(-915768222L));
    }

    @Override
    public void onKickOff(byte[] kickData, int eventType) {
        RxEventCenter.registerObserver(new RxEvent(1864091283L, kickData, eventType));
    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> allAccount, CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-248691209L, allAccount, error));
    }

    @Override
    public void onDynamicToken(DynamicAuth tokenInfo) {
        RxEventCenter.registerObserver(new RxEvent(-703204486L, tokenInfo));
    }

    @Override
    public void onDynamicTokenErr(CoreError coreError) {
        RxEventCenter.registerObserver(new RxEvent(36511357L, coreError));
    }

    @Override
    public void onRefreshPicCode(boolean success, String randomCookie, int remainAttempts, String authErrJson, boolean force) {
        // The widest event: five values in the order success, randomCookie, remainAttempts,
        // authErrJson, force.
        RxEventCenter.registerObserver(new RxEvent(672437878L, success, randomCookie, remainAttempts, authErrJson, force));
    }

    @Override
    public void onSmsUpNotReceived() {
        RxEventCenter.registerObserver(new RxEvent(-713108424L));
    }

    @Override
    public void onSmsCodeDown(int isdown, int timeout, String message, DynamicAuth dynamicAuth, boolean start) {
        // Carries isdown, timeout, message, dynamicAuth (declared nullable in the interface) and
        // start, in that order.
        RxEventCenter.registerObserver(new RxEvent(697100209L, isdown, timeout, message, dynamicAuth, start));
    }

    @Override
    public void onCheckMobileRegister(boolean mobileisExit, int remainAttempts, String errJson) {
        RxEventCenter.registerObserver(new RxEvent(1510355650L, mobileisExit, remainAttempts, errJson));
    }

    @Override
    public void onVerifySmsCode(boolean success, int remainAttempts, String authErrJson) {
        RxEventCenter.registerObserver(new RxEvent(-500947678L, success, remainAttempts, authErrJson));
    }

    @Override
    public void onLoginAccountOnAnonymous(boolean isEmptyFlag) {
        RxEventCenter.registerObserver(new RxEvent(2077124923L, isEmptyFlag));
    }

    @Override
    public void onLoginFailSessionEnd(CoreError error) {
        RxEventCenter.registerObserver(new RxEvent(-233628898L, error));
    }

    @Override
    public void onGetBackPwdSuccess() {
        RxEventCenter.registerObserver(new RxEvent(1758056811L));
    }

    @Override
    public void onJsCallBackPhoneBindState(String phone, String sig) {
        RxEventCenter.registerObserver(new RxEvent(-235465012L, phone, sig));
    }

    @Override
    public void onShowLoadingProgressbar() {
        RxEventCenter.registerObserver(new RxEvent(1085948063L));
    }

    @Override
    public void onHideLoadingProgressbar() {
        RxEventCenter.registerObserver(new RxEvent(463805348L));
    }

    @Override
    public void onAuthLinkState(int linkstat) {
        RxEventCenter.registerObserver(new RxEvent(-870331961L, linkstat));
    }
}
