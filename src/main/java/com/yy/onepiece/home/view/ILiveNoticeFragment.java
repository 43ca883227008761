/*
 * Live notice list view: it receives the notices to display and can switch to a loading state.
 */
package com.yy.onepiece.home.view;

import com.cynelix.core.subscribe.SubscribeInfo;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

/**
 * 直播预告
 */

public interface ILiveNoticeFragment extends PresenterView {

    void setListViewData(List<SubscribeInfo> noticeInfos);

    void showLoading();
}
