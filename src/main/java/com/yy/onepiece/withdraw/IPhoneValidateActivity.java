/*
 * View contract for the phone validation screen: displays a phone number, exposes the withdraw
 * parameters read from the intent to its presenter, and can close itself.
 */
package com.yy.onepiece.withdraw;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.withdraw.bean.PhoneValidateType;

public interface IPhoneValidateActivity extends PresenterView {
    void showPhoneNum(String phoneNum);

    String getWithdrawValue();

    int getPlatform();

    String getWithDrawType();

    PhoneValidateType getPhoneValidateType();

    void finish();
}
