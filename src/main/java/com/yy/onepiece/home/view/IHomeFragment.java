/*
 * Contract for the home page view: it receives the navigation tabs, selects a tab, toggles the
 * play icon, tries the official-service entry and shows a resource image.
 */
package com.yy.onepiece.home.view;

import com.cynelix.core.home.ShowResourceModel;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.home.bean.NavData;

import java.util.List;

/**
 * 首页fragment视图
 */

public interface IHomeFragment extends PresenterView {

    void setNavPagerData(List<NavData> navigationPagerData);

    void setTab(int tab);

    void showPlayIcon(boolean show);

    void tryToShowOfficialService();

    void showResourceImg(ShowResourceModel homePageLiveReminder);
}
