/*
 * A fragment that holds the form for creating a seckill product inside a mobile live room and
 * hands every user action to LiveCreateSeckillProductPresenter. After the view is built,
 * onCreateViewDone sets up the certificate row, the name hint, the rule banner and the click
 * handlers, and then may start a one-time screen capture. The presenter reads the form through
 * getters such as getEditName, getRefundPolicy and isRecommendProduct, and writes chosen values
 * back through the set...Text methods. Saving runs in order: presenter validation, then an
 * optional certificate tip from the controller, then createProduct.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.product.ProductCore
import com.yy.common.ui.widget.image.RecycleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.mobilelive.template.component.presenter.LiveCreateSeckillProductPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveCreateSeckillProductView
import com.yy.onepiece.ui.widget.leftandright.CommonLeftAndRightTextView
import com.yy.onepiece.ui.widget.leftandright.CommonSelectRefundPolicyView
import com.yy.onepiece.ui.widget.leftandright.CommonSwitchOffView
import com.yy.onepiece.ui.widget.leftandright.setViewProperty
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

open class LiveCreateSeckillProductFragment: Component<LiveCreateSeckillProductPresenter>(), ILiveCreateSeckillProductView {
    companion object {
        // Typed access to the presenter held by the base component
        fun getPresenter(fragment: LiveCreateSeckillProductFragment) : LiveCreateSeckillProductPresenter? {
            return fragment.presenter
        }
    }

    /**
     * Shared by setUserVisibleHint and loadDataIfVisible. It is set before captureScreen is called
     * and never cleared, so the capture runs at most once for each fragment instance, whichever of
     * the two paths fires first.
     */
    private var visibleLoadDone = false
    /**
     * Holds the certificate selection. The same instance is returned by getController, receives
     * prices from setPriceLong and has its query disposed in onDestroyView.
     */
    val certificateController = SelectCertificateDialogController()


    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is null only when no inflater is given, because otherwise the binding's root is
        // returned.
        var view: View? = null
        inflater?.let {
            val mBinding = DataBindingUtil.inflate<ViewDataBinding>(
                it,
                R.layout.fragment_create_seckill_product,
                container!!, false
            )
            // Makes the fragment the lifecycle owner for the binding's observed data.
            mBinding.lifecycleOwner = this
            view = mBinding.root
        }
        if (view == null) {
            view = inflater?.inflate(R.layout.fragment_create_seckill_product, container, false)
        }
        return view
    }

    override fun createPresenter(): LiveCreateSeckillProductPresenter {
        return LiveCreateSeckillProductPresenter()
    }

    /**
     * Each step below looks views up with view!!, so it needs the inflated view. loadDataIfVisible
     * comes last so that any capture it starts happens after the cover and click handlers are
     * wired.
     */
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        initDefaultCertificate()
        this.view!!.findViewById<EditText>(R.id.et_order_name).setHint(LiveSendOrderComponent.buildProductNameHint())
        initRuleViews()
        initClickViews()
        loadDataIfVisible()
    }




    /**
     * Sets up the controller's views first, then copies the cached default certificate into a new
     * CertificateBean so the controller's selection and the shown name agree. If no default is
     * cached, a fixed prompt is shown and nothing is selected.
     */
    open fun initDefaultCertificate() {
        certificateController.setCertificateViews(
            false,
            view!!.findViewById<View>(R.id.certificateTxt) as TextView,
            view!!.findViewById<View>(R.id.certificateTip) as TextView,
            true
        )
        val productCertificate = ProductCore.getInstance().cacheDefaultCertificate
        if (productCertificate != null) {
            val certificateBean = CertificateBean()
            certificateBean.certificateName = productCertificate.certificateName
            certificateBean.certificateId = productCertificate.certificateId
            certificateBean.certificatePrice = productCertificate.certificatePrice
            certificateBean.type = productCertificate.type
            certificateController.assignSelectedItem(certificateBean)
            view!!.findViewById<TextView>(R.id.certificateTxt).setText(productCertificate.certificateName)
        } else {
            view!!.findViewById<TextView>(R.id.certificateTxt).setText("请选择")
        }
    }

    /**
     * Returns the same controller instance that this fragment uses.
     */
    override fun getController(): SelectCertificateDialogController? {
        return certificateController
    }

    override fun onDestroyView() {
        super.onDestroyView()
        certificateController.disposeQuery()
    }

    private fun initRuleViews() {
        // The rule banner appears only while the global autoReload flag is set. Tapping close
        // clears that flag, so later instances of this fragment skip the banner as well.
        if (ProductCore.getInstance().autoReload) {
            view!!.findViewById<ImageView>(R.id.ivCloseRule).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvCreateRule).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.ivCloseRule).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    ProductCore.getInstance().autoReload = false
                    view!!.findViewById<ImageView>(R.id.ivCloseRule).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tvCreateRule).visibility = View.GONE
                }
            })
            // Tapping the rule text opens a fixed help page.
            view!!.findViewById<TextView>(R.id.tvCreateRule).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    NavigationUtils.openWebPageSimple(
                        context,
                        "https://help-static.example/cms/help/issue/product-manage-standard.html"
                    )
                }
            })
        }
    }

    /**
     * Forwards the price, as a Long, to the certificate controller.
     */
    override fun setPriceLong(price: Long) {
        certificateController.onPriceChanged(price,true);
    }

    /**
     * Each handler fetches the presenter at tap time through getPresenter, not at setup time. Only
     * the certificate row is handled by the controller directly, with the child fragment manager.
     */
    private fun initClickViews() {
        view!!.findViewById<RecycleImageView>(R.id.iv_cover).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showActionMenu()
        }
        view!!.findViewById<ImageView>(R.id.ivPreviewPic).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.previewCover()
        }
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.originalPrice).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showPriceInput()
        }
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.seckillNum).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showStockInput()
        }
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.timeLimit).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showTimeSelector()
        }
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.buyLimit).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showRestrictionSelector()
        }
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.productCategory).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showCategoryPicker()
        }
        view!!.findViewById<RelativeLayout>(R.id.CertificateContainer).onClick {
            certificateController.showSelectDialog(childFragmentManager)

        }
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.postage).onClick {
            getPresenter(this@LiveCreateSeckillProductFragment)!!.showPostagePicker()
        }
        // createProduct is reached only from the controller's callback, and only after
        // validateInput returns true. Nothing happens if the fragment has no context.
        view!!.findViewById<ShapeTextView>(R.id.bt_save_order).onClick {
            if (getPresenter(this@LiveCreateSeckillProductFragment)!!.validateInput()) {
                context?.let {
                    certificateController.showCreateTipIfNeeded(it, object : SelectCertificateDialogController.ICreateTipCallBack {
                        override fun callBack() {
                            getPresenter(this@LiveCreateSeckillProductFragment)!!.createProduct()
                        }
                    })
                }
            }
        }
    }



    /**
     * An empty path is ignored. view?. skips loading when the view is already gone, and the image
     * is loaded with Glide into the cover view.
     */
    override fun onAddScreenShoot(path: String) {
        if(TextUtils.isEmpty(path)) {
            return
        }
        view?.apply {
            findViewById<RecycleImageView>(R.id.iv_cover)?.let {
                GlideUtils.getGlideRequests(requireContext()).load(path).into(it)
            }

        }
    }

    /**
     * This setter and the ones below place a value chosen through the presenter as the right-hand
     * text of the matching row.
     */
    override fun setSeckillNumText(str: String) {
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.seckillNum).setViewProperty(rightText = str)
    }

    override fun setLimitTime(str: String) {
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.timeLimit).setViewProperty(rightText = str)
    }

    override fun setBuyLimitText(str: String) {
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.buyLimit).setViewProperty(rightText = str)
    }

    override fun setCategoryText(str: String) {
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.productCategory).setViewProperty(rightText = str)
    }

    override fun setPriceText(str: String) {
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.originalPrice).setViewProperty(rightText = str)
    }

    override fun setDefautExpress(str: String) {
        view!!.findViewById<CommonLeftAndRightTextView>(R.id.postage).setViewProperty(rightText = str)
    }

    /**
     * This callback can arrive before the presenter exists. In that case no capture starts here,
     * and loadDataIfVisible starts it later from onCreateViewDone if the fragment is visible by
     * then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !visibleLoadDone && presenter != null && !visibleLoadDone) {
            visibleLoadDone = true
            getPresenter(this@LiveCreateSeckillProductFragment)!!.captureScreen()
        }
    }

    override fun getEditName(): String {
        return view!!.findViewById<EditText>(R.id.et_order_name).text.toString()
    }

    /**
     * Open so subclasses can change when the first capture happens. It uses the same flag as
     * setUserVisibleHint.
     */
    open fun loadDataIfVisible() {
        if (userVisibleHint && !visibleLoadDone) {
            visibleLoadDone = true
            getPresenter(this@LiveCreateSeckillProductFragment)!!.captureScreen()
        }
    }

    /**
     * Returns null when the view is gone. isRecommendProduct below does the same.
     */
    override fun getRefundPolicy(): RefundPolicyInfo? {
        return view?.findViewById<CommonSelectRefundPolicyView>(R.id.refundPolicy)?.checkedRefundPolicy
    }

    override fun isRecommendProduct(): Boolean? {

        return view?.findViewById<CommonSwitchOffView>(R.id.isRecommend)?.getChecked()

    }

    override fun setEditName(name: String) {
        view!!.findViewById<EditText>(R.id.et_order_name).setText(name)
    }

    /**
     * Passes the policy id to the refund view, which marks the matching option as checked.
     */
    override fun setRefundPolicy(refundId: Int) {
        view?.findViewById<CommonSelectRefundPolicyView>(R.id.refundPolicy)?.setCheckedRedundPolicy(refundId)
    }

    override fun setIsRecommendProduct(isRecommend: Boolean) {
        view?.findViewById<CommonSwitchOffView>(R.id.isRecommend)?.setChecked(isRecommend)
    }

    /**
     * Dismisses the host only when the parent fragment is a DialogFragment. The state-loss variant
     * also allows dismissal after the host's state has been saved.
     */
    override fun tryToDismissDialog() {
        parentFragment?.apply {
            if (this is DialogFragment) {
                this.dismissAllowingStateLoss()
            }
        }
    }


}
