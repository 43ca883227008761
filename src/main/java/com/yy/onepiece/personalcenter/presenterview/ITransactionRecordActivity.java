/*
 * View contract for the transaction record list: data, a TranDataBean header summary, loading,
 * empty, error and refresh-complete states, and hiding the load-more bars.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.cynelix.core.order.bean.TranRecordInfo;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.personalcenter.bean.TranDataBean;

import java.util.List;

public interface ITransactionRecordActivity extends PresenterView {
    void refreshComplete();

    void setData(List<TranRecordInfo> tranRecordInfos);

    void showError();

    void notifyDataChanged();

    void showLoading();

    void showEmpty();

    /**
     * 隐藏头部和底部的load更多栏目
     */
    void hideState();

    void refreshHead(TranDataBean allIncomeInfo);

    void finish();
}
