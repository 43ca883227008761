/*
 * View contract for withdrawal records: it shows a WithDrawInfo list or an error, and can finish
 * itself.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.cynelix.core.order.bean.WithDrawInfo;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IWithdrawRecordActivity extends PresenterView {
    void setData(List<WithDrawInfo> withDrawInfos);

    void showError();

    void finish();
}
