package com.yy.onepiece.watchlive.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.watchlive.bean.BulletinScrollBar;
import java.util.ArrayList;

/**
 * What BulletinScrollPresenter asks of its view.
 */
public interface IBulletinBoardScrollComponentView extends PresenterView {

    void startScrollBulletin(ArrayList<BulletinScrollBar> bulletins);
}
