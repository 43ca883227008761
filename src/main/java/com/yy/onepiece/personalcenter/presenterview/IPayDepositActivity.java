/*
 * View contract for paying a deposit: it shows an amount and a hint message, and lets the
 * presenter dismiss its dialog or finish the screen.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IPayDepositActivity extends PresenterView {
    /**
     * 显示保证金
     *
     * @param withdrawFee
     */
    void showDeposit(long withdrawFee);

    /**
     * 显示保证金提示
     *
     * @param msg
     */
    void showDepositHint(String msg);

    void finish();

    void dismissDialog();
}
