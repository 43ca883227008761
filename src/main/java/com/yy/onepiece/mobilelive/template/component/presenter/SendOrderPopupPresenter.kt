/*
 * Asks ProductCore for the default certificate when the send-order popup view attaches; nothing
 * here reads the result.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.cynelix.core.product.ProductCore
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileSendOrderPopupView

class SendOrderPopupPresenter : TemplatePresenter<IMobileSendOrderPopupView>(){

    override fun attachView(view:IMobileSendOrderPopupView?){
        super.attachView(view)
        ProductCore.getInstance().getDefaultCertificate()
    }
}
