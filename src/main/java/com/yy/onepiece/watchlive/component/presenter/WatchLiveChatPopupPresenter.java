/*
 * Presenter for IWatchLiveChatPopupView that adds nothing to TemplatePresenter beyond a public
 * no-argument constructor.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IWatchLiveChatPopupView;

public class WatchLiveChatPopupPresenter extends TemplatePresenter<IWatchLiveChatPopupView> {

    public WatchLiveChatPopupPresenter() {
    }
}
