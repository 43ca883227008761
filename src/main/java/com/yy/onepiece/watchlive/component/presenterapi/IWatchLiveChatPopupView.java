package com.yy.onepiece.watchlive.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * What WatchLiveChatPopupPresenter asks of its view.
 */
public interface IWatchLiveChatPopupView extends PresenterView {

    void setEditText(String text);
}
