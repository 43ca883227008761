/*
 * View contract for the settings screen: it refills the invite-code area from role flags, code and
 * description, and confirms phone binding or real-name verification.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

public interface ISettingActivity extends PresenterView {

    /**
     * 显示推荐码
     *
     * @param isSeller
     */
    void refillInviteCode(boolean isBuyer, boolean isSeller, boolean hadPlus, String invitationCode, String invitationDesc, boolean isAuthed);

    /**
     * 显示绑定手机号
     */
    void showBindPhoneSuccess();

    /**
     * 显示实名制认证
     */
    void showRealNameVerifySuccess();
}
