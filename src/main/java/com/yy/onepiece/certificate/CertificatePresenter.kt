/*
 * Loads the paid-certificate list from ProductCore, puts it into a CertificateAdapter and switches
 * the page between loading, empty and content states. Attaching the view creates the adapter and
 * sends the first query. Results come back later through the @Observe methods for IProductNotify,
 * not as return values. After each add, delete or other operation callback, a toast reports the
 * outcome and the list is queried again.
 */
package com.yy.onepiece.certificate

import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCertificate
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics

class CertificatePresenter : BasePresenter<ICertificatePage>() {

    lateinit var adapter: CertificateAdapter

    override fun attachView(page: ICertificatePage?) {
        super.attachView(page)
        // The adapter must exist before the first query, because onCertificateListChanged writes
        // into it; page!! throws if attachView is given null.
        adapter = CertificateAdapter(page!!.context)

        loadCertificates()
    }

    private fun loadCertificates() {
        // The query does not return the list: its result arrives in onCertificateListChanged,
        // which replaces the loading state.
        ProductCore.getInstance().queryProductCertificate()
        view.showLoading()
    }

    fun showAddDialog() {
        DialogManager(view.context).showVerificationDialog(object : DialogManager.EditTextDialogListener {
            override fun onOk(text: String?) {
                UmengAnalytics.onEvent(view.context, "")
                // The entered number is sent multiplied by 100, so an entry of "12" is sent as
                // 1200.
                ProductCore.getInstance().productCertificateAdd(NumberParser.parseNumber(text) * 100)
            }

            override fun cancel() {}
        })
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateListChanged(code: Int, msg: String, certificates: List<ProductCertificate>) {
        // A code of 0 is success; a successful but empty list shows the empty state and leaves the
        // adapter's data untouched.
        if (code == 0) {
            if (certificates.isEmpty()) {
                view.showEmpty()
            } else {
                adapter.setData(certificates)
                view.hideState()
            }
        } else {
            // On failure the message is shown only if non-empty, and the empty state is shown
            // either way.
            if (msg.isNotEmpty()) {
                ToastUtil.show(msg)
            }
            view.showEmpty()
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateAdded(code: Int, msg: String, certificate: ProductCertificate) {

        if (code == 0) {
            ToastUtil.show("添加付费证书成功")
        } else {
            ToastUtil.show(if (msg.isBlank()) "" else msg)
        }
        // The list is reloaded whether the add succeeded or not.
        loadCertificates()
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateDeleted(code: Int, msg: String) {

        if (code == 0) {
            ToastUtil.show("删除付费证书成功")
        } else {
            ToastUtil.show(if (msg.isBlank()) "" else msg)
        }
        loadCertificates()
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateOperated(code: Int, msg: String) {

        if (code == 0) {
            ToastUtil.show("")
        } else {
            ToastUtil.show(if (msg.isBlank()) "" else msg)
        }
        loadCertificates()
    }
}
