package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * <p>账户明细</p>
 *
 */
public interface ITransactionDataActivity extends PresenterView {
    /**
     * 设置页面数据
     *
     * @param title
     * @param subTitle
     * @param detail
     * @param amount
     */
    void setPageData(String title, String subTitle, String detail, String amount);

    void notifyDataChanged();

    void finish();

    /**
     * A query the presenter can check before acting on this screen.
     */
    boolean isCurActivityOnTop();
}
