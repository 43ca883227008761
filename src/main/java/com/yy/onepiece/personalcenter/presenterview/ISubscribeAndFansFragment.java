/*
 * View contract for one subscriptions or fans list page: it is fed data, cleared, or switched to
 * error or empty states. getPageType tells the presenter which list it is.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.cynelix.core.subscribe.SubscribeFriendInfo;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface ISubscribeAndFansFragment extends PresenterView {
    /**
     * 设置数据
     *
     * @param datas
     */
    void setData(List<SubscribeFriendInfo> datas);

    /**
     * 显示错误信息
     */
    void showError();

    /**
     * 该列表数据为空
     */
    void showEmpty();

    /**
     * 清空数据
     */
    void clearData();

    String getPageType();
}
