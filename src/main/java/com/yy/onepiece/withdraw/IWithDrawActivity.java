/*
 * View contract for the withdrawal form, letting the presenter show the account, set the available
 * balance, read and replace the amount input, show a normal or error tip and read it back, and
 * close the screen.
 */
package com.yy.onepiece.withdraw;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public interface IWithDrawActivity extends PresenterView {
    void showZhifubaoInfo(String accountInfo);

    void setAvailableValue(long availableValue);

    void setInputText(String withdrawAll);

    String getInputText();

    void setInputTips(String tips, boolean errorMsg);

    String getInputTips();

    boolean isErrorTips();

    @Override
    DialogManager getDialogManager();

    void finish();
}
