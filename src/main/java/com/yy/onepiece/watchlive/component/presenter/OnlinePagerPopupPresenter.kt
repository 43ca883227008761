/*
 * Presenter for IOnlinePagerPopupView that adds nothing beyond TemplatePresenter.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.watchlive.component.presenterapi.IOnlinePagerPopupView

class OnlinePagerPopupPresenter : TemplatePresenter<IOnlinePagerPopupView>() {
}
