/*
 * Contract for a home sub-list backed by a MultiTypeAdapter. It covers refresh completion,
 * loading, error and empty pages, and red packet pop-ups.
 */
package com.yy.onepiece.home.view;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.home.bean.RedPacketInfo;

/**
 * 首页子列表
 */

public interface ILivingHomeView extends PresenterView {

    void completeRefresh();

    MultiTypeAdapter getAdapter();

    boolean isVisibleToUser();

    void showError();

    void showLoading();

    void showNoDataPage();

    void popRedPacket(RedPacketInfo redPacket);

    void getRecyclerViewItem();

    void setHandler(Handler mHandler);

    /**
     * Implemented by the host to report whether the page is visible to the user;
     * HomeSubPageActivity answers with isResumed.
     */
    interface Handler {
        boolean isUserVisible();
    }
}
