/*
 * View contract for a deposit record list: show a list of DepositRecord items, or an error state.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.cynelix.core.order.bean.DepositRecord;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IDepositRecordActivity extends PresenterView {
    void showList(List<DepositRecord> withdrawInfos);

    void showError();
}
