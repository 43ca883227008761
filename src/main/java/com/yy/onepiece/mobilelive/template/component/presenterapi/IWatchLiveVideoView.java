/*
 * Presenter view contract that accepts one classification text string.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IWatchLiveVideoView extends PresenterView {
     void updateClassifyInfo(String info);
}
