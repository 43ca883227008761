/*
 * Declares what a deposit management screen offers its presenter: showing deposit and signing
 * state, reporting whether conditions are met, asking to bind an account, and exposing its
 * Activity and DialogManager.
 */
package com.yy.onepiece.personalcenter.presenterview;

import android.app.Activity;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public interface IDepositManageActivity extends PresenterView {
    /**
     * 展示保证金状态
     */
    void showDepositState(long orderAmount, boolean isSignSuccess, boolean isSigned, long depositAmount);

    void meetConditions();

    void meetConditionsNo();

    void showBindAccountDialog();

    Activity getActivity();

    DialogManager getViewDialogManager();
}
