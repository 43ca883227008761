/*
 * Contract for the income screen. A presenter pushes in the account balance, rebate info, deposit
 * and commission figures, and visibility toggles. It can also ask for the protocol dialog, show
 * the withdrawal minimum, get the Activity, or close the screen.
 */
package com.yy.onepiece.personalcenter.presenterview;

import android.app.Activity;

import com.cynelix.core.order.bean.AccountBalance;
import com.cynelix.core.order.bean.RebateInfo;
import com.yy.onepiece.base.mvp.PresenterView;

public interface IMyIncomeActivity extends PresenterView {
    /**
     * 设置账户余额信息
     *
     * @param accountBalance 账户余额信息
     */
    void setPageData(AccountBalance accountBalance);

    /**
     * 设置返佣信息
     */
    void setRebateInfo(RebateInfo rebateInfo);

    /**
     * 显示保证金数据
     */
    void showDepositData(long deposit, boolean hasSigned, boolean signEnable);

    /**
     * 显示佣金数据
     */
    void showCommitionData(String levelStr, String serviceProductRate, long commission, long productCount);

    /**
     * 是否显示签约
     */
    void setContractVisible(boolean type);

    /**
     * 是否显示保证金
     */
    void setDepositVisible(boolean type);

    /**
     * 弹出协议弹窗
     */
    void showProtocolDialog(boolean isSellerProtocol);

    Activity getActivity();

    void finish();

    void showWithdrawLimit(long minAmount);
}
