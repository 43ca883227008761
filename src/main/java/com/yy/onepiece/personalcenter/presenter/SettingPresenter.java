/*
 * Drives a settings screen. Attaching a view requests the user's phone-binding and real-name
 * status and looks up who invited the user. Status results return through onUserVerifyNotify and
 * onShopNotify, which SettingRxRegister dispatches. Invitation data comes back through Rx chains
 * observed on the main thread and passed through bindToLifecycle(). If the inviter lookup fails,
 * the presenter falls back to asking whether an invite code can be refilled, and a successful code
 * submission reloads the inviter.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.prelive.InvitorInfo;
import com.cynelix.core.prelive.PreLiveCoreImpl;
import com.cynelix.core.prelive.RefillInviteCodeInfo;
import com.cynelix.core.shop.BindPhoneAndRealNameStatus;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.user.IUserVerifyNotify;
import com.yy.common.util.ToastUtil;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.ISettingActivity;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SettingPresenter extends BasePresenter<ISettingActivity> {

    public SettingPresenter() {
    }

    /**
     * Only opens the environment settings screen using the attached view's context, so a view must
     * be attached when this is called.
     */
    public void clearCache() {
        NavigationUtils.openEnvSetting(getView().getContext());
    }

    public void logout() {
        AuthCoreImpl.getInstance().logout();
    }

    @Override
    public void attachView(ISettingActivity settingActivity) {
        // super.attachView runs first so the view is set before the load calls, whose results call
        // back into it.
        super.attachView(settingActivity);
        loadBindStatus();
        loadInvitorInfo();
    }

    @Observe(cls = IUserVerifyNotify.class)
    public void onUserVerifyNotify(int ret, long uid, int state2) {
        // A non-zero ret is ignored. Only state2 == 0 for the logged-in user shows real-name
        // success, and notifications for other uids are dropped.
        if (ret!= 0){
            return;
        }
        if (uid == AuthCoreImpl.getInstance().getUserId()) {
            if (state2 == 0) {
                view.showRealNameVerifySuccess();
            }
        }
    }

    public void loadBindStatus() {
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCoreImpl.getInstance().getUserId());
    }

    @Observe(cls = IShopNotify.class)
    public void onShopNotify(Map<Uint64, BindPhoneAndRealNameStatus> map) {
        if (map == null) {
            return;
        }
        // The map may carry several users. Only the entry whose Uint64 key equals the current user
        // id is applied, and each true flag shows its own success, so both can appear.
        for (Uint64 uid : map.keySet()) {
            if (uid.longValue() == AuthCoreImpl.getInstance().getUserId()) {
                BindPhoneAndRealNameStatus status = map.get(uid);
                if (status != null) {
                    if (status.realNameStatus) {
                        view.showRealNameVerifySuccess();
                    }
                    if (status.phoneBindStatus) {
                        view.showBindPhoneSuccess();
                    }
                }
            }
        }
    }

    private void loadInvitorInfo() {
        // Any failure of the inviter lookup is not shown to the user; it triggers the refill-code
        // lookup instead.
        PreLiveCoreImpl.getInstance().getInvitorInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(
                        invitorInfo -> showInvitorInfo(invitorInfo),
                        it -> onInvitorInfoError(it)
                );
    }

    private void showInvitorInfo(InvitorInfo invitorInfo) throws Exception {
        if (getView() != null){
            getView().refillInviteCode(
                    true,
                    false,
                    false,
                    invitorInfo.getName(),
                    invitorInfo.getAvatar(),
                    invitorInfo.isSeller()
            );
        }
    }

    private void onInvitorInfoError(Throwable it) throws Exception {
        loadRefillInviteCodeInfo();
    }

    private void loadRefillInviteCodeInfo() {
        PreLiveCoreImpl.getInstance().getRefillInviteCodeInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(
                        refillInviteCodeInfo -> showRefillInviteCode(refillInviteCodeInfo),
                        it -> showRefillInviteCodeError(it)
                );
    }


    /**
     * The second argument is true on both refill paths and false only when an inviter was found.
     * Name and avatar are empty and the seller flag is false because there is no inviter here.
     */
    private void showRefillInviteCode(RefillInviteCodeInfo refillInviteCodeInfo) throws Exception {
        if (getView() != null){
            getView().refillInviteCode(
                    refillInviteCodeInfo.getCanShow(),
                    true,
                    refillInviteCodeInfo.getCanRepair(),
                    "",
                    "",
                    false
            );
        }
    }

    /**
     * Same call shape as showRefillInviteCode, with the first and third flags forced to false when
     * the refill lookup fails.
     */
    private void showRefillInviteCodeError(Throwable it) throws Exception {
        if (getView() != null){
            getView().refillInviteCode(
                    false,
                    true,
                    false,
                    "",
                    "",
                    false
            );
        }
    }

    /**
     * Every error, whatever its cause, shows the same fixed toast. On success the returned Boolean
     * is ignored and the inviter info is reloaded, which again falls back to the refill lookup if
     * that fails.
     */
    public void submitInviteCode(String inviteCode){
        PreLiveCoreImpl.getInstance().submitInviteCode(inviteCode)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(
                        aBoolean -> onInviteCodeSubmitted(aBoolean),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showInviteCodeError(throwable);
                            }

                            private void showInviteCodeError(Throwable throwable) throws Exception {
                                ToastUtil.showToast("邀请码错误");
                            }
                        }
                );
    }

    private void onInviteCodeSubmitted(Boolean aBoolean) throws Exception {
        loadInvitorInfo();
    }

}
