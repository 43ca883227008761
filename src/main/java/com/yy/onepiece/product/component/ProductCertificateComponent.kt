/*
 * Shows the appraisal-certificate choice for a product, delegating the selection state, its views
 * and the select dialog to a `SelectCertificateDialogController`. `createInstance` stores the
 * auction flag as an argument, which is read in both `onCreate` and `initViews`. When no
 * certificate id is saved for the current mode, `onCreate` asks `ProductCore` for a default; that
 * result arrives at `onCertificateChanged` and is written into the controller. Callers can also
 * set a saved certificate through `setProdcutCErtificate`, and `onDestroyView` disposes the
 * controller's query.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCertificate
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.product.component.view.ProductCertificateView
import kotlinx.android.synthetic.main.component_product_certificate.*

/**
 * 添加商品页面，鉴定证书 组件
 */
class ProductCertificateComponent : BaseFragment(), ProductCertificateView {

    // Defaults to false when the fragment was not built through `createInstance`.
    private var isAuction: Boolean = false

    // Owns the selected certificate and the views it refreshes, and it lives as long as the
    // fragment.
    val dialogController = SelectCertificateDialogController()

    companion object Factory {

        // Putting the flag into arguments lets it be restored along with the fragment.
        fun createInstance(isAuction: Boolean): ProductCertificateComponent {
            var component = ProductCertificateComponent()
            var bundle = Bundle()
            bundle.putBoolean("is_auction", isAuction)
            component.arguments = bundle
            return component
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_certificate, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAuction = arguments?.getBoolean("is_auction", false)?:false
        // 当前模式下没有保存过证书时，加载默认证书
        if (!(CommonPreferences.getInstance().getLong("FIX_CERTIFICATE_ID", -1L) != -1L || isAuction)
                || !(CommonPreferences.getInstance().getLong("AUCTION_CERTIFICATE_ID", -1L) != -1L || !isAuction)){
            // Example: with `isAuction` false and `FIX_CERTIFICATE_ID` unset (-1), the first
            // operand is true and a default is loaded. The auction key matters only when
            // `isAuction` is true.
            loadDefaultCertificate()
        }
    }

    override fun getCertificateController(): SelectCertificateDialogController? {
        return dialogController
    }

    // Code -1 becomes the "不提供证书" entry with id 1; any other code is used as the id, with `value`
    // as the name. For example, `(-1, "x")` yields id 1 rather than "x".
    override fun setProdcutCErtificate(code: Long, value: String) {
        dialogController.assignSelectedItem(CertificateBean().apply {
            certificateName = if (code == -1L) "不提供证书" else value
            certificateId = if (code == -1L) 1 else code
        })
        dialogController.refreshCertificateView()
        dialogController.refreshCertificateView()
    }

    private fun loadDefaultCertificate() {
        ProductCore.getInstance().getDefaultCertificate()
    }

    @Observe(cls = IProductNotify::class)
    fun onCertificateChanged(code: Int, msg: String, certificate: ProductCertificate) {
        // The received certificate is assigned as is, whatever `code` says.
        dialogController.assignSelectedItem(CertificateBean().apply {
            certificateName = certificate.certificateName
            certificateId = certificate.certificateId
        })
        dialogController.refreshCertificateView()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        isAuction = arguments?.getBoolean("is_auction", false)?:false
        certificateContainer.setOnClickListener {
            var controller = dialogController
            controller.showSelectDialog(childFragmentManager)
        }
        // Hands the text and tip views to the controller so its refresh calls have something to
        // update; the click listener above opens its dialog.
        dialogController.setCertificateViews(isAuction, certificateTxt, certificateTip)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs with view teardown, since the views the query's results would update are going
        // away.
        dialogController.disposeQuery()
    }
}
