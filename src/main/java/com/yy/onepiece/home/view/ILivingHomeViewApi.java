/*
 * Home sub-list contract with refresh, state pages, adapter access and visibility, plus
 * registration of a listener for screen visibility changes.
 */
package com.yy.onepiece.home.view;

import com.yy.common.multitype.MultiTypeAdapter;

/**
 * 首页子列表
 */

public interface ILivingHomeViewApi {

    void completeRefresh();

    void showError();

    void showLoading();

    void showNoDataPage();

    MultiTypeAdapter getAdapter();

    boolean isVisibleToUser();

    /**
     * 添加screen变化监听
     */
    void addViewVisiableListener();
}
