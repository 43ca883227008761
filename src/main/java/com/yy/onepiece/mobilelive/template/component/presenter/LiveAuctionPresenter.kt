/*
 * Presenter for the live auction popup; on attach it reads the product core's
 * cacheDefaultCertificate and discards the value, so any effect comes from that getter.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.product.ProductCore
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveAuctionPopupView

class LiveAuctionPresenter: TemplatePresenter<ILiveAuctionPopupView?>() {
    override fun attachView(view: ILiveAuctionPopupView?) {
        super.attachView(view)
        ProductCore.getInstance().cacheDefaultCertificate
    }
}
