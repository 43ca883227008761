/*
 * Contract to set a product certificate from a Long code and a text value, and to expose its
 * dialog controller, which may be null.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController

interface ProductCertificateView :PresenterView {

    fun setProdcutCErtificate(code: Long, value: String)

    fun getCertificateController(): SelectCertificateDialogController?

}
