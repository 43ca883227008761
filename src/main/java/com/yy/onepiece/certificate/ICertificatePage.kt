/*
 * View contract implemented by CertificateActivity for showing content, empty, error or loading
 * states.
 */
package com.yy.onepiece.certificate

import com.yy.onepiece.base.mvp.PresenterView

interface ICertificatePage : PresenterView {

    fun hideState()

    fun showEmpty()

    fun showError()

    fun showLoading()

}
