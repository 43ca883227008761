package com.yy.onepiece.watchlive.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.watchlive.bean.BulletinBoardData;

/**
 * The live room's bulletin board: BulletinBoardShowPresenter hands it the board, and other
 * components open it through the template.
 */
public interface IBulletinBoardShowComponentView extends PresenterView {

    void showBulletinBoard(BulletinBoardData bulletinBoardData);

    void notifyDataChanged();

    void showPopup();

    void showBulletinBoardEditDialog();
}
