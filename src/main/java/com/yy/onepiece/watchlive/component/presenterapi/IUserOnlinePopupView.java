package com.yy.onepiece.watchlive.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * What UserOnlinePopupPresenter asks of its view.
 */
public interface IUserOnlinePopupView extends PresenterView {


}
