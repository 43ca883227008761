/*
 * Shows network status tips based on whether video is present and a status interval.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IMobileLiveTipsView extends PresenterView {

    void showNetworkTips(boolean hasVideo, long statusInterval);
}
