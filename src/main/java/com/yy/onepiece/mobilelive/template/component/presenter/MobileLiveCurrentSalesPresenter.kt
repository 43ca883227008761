package com.yy.onepiece.mobilelive.template.component.presenter

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter

/**
 * The current-sales panel's presenter: it only holds the template; the panel queries and observes
 * the sales figures itself.
 */
class MobileLiveCurrentSalesPresenter : TemplatePresenter<PresenterView>()
