/*
 * Displays a dialog anchored to the bottom of the screen that lists PropertyValueDisplayInfo items
 * from its arguments in a RecyclerView, with a confirm button that dismisses it by default.
 * newInstance packs the list and an optional ProductInfo into the arguments. onCreate applies the
 * style, onCreateDialog shapes the window, and onViewCreated reads the list, fills the adapter and
 * then calls handleProductDetail. When a non-auction product is present, updateBottomButton
 * relabels the confirm button by shelf and stock state and replaces its dismiss handler with a
 * purchase action.
 */
package com.yy.onepiece.product.createproduct

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthCore
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.product.createproduct.widget.adapter.ProductPropertyVB
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils
import kotlinx.android.synthetic.main.fragment_product_property_info.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ProductPropertyDialog : BaseDialogFragment() {
    private val tag: String = "ProductPropertyDialog"

    /**
     * Null until onViewCreated reads it from the arguments; stays null if the key is absent or
     * holds null.
     */
    private var propertyInfos : ArrayList<PropertyValueDisplayInfo>? = null

    companion object {
        fun newInstance(values: ArrayList<PropertyValueDisplayInfo>, productDetail: ProductInfo?): ProductPropertyDialog {
            val dialog = ProductPropertyDialog()
            val bundle = Bundle()
            bundle.putSerializable("PROPERTY_INFOS", values)
            // Product detail is optional; without it the confirm button keeps its dismiss
            // behaviour and no statistics are reported.
            if (productDetail != null) {
                bundle.putSerializable("PRODUCT_DETAIL", productDetail)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_product_property_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.arguments != null && this.arguments!!.containsKey("PROPERTY_INFOS")) {
            propertyInfos = this.arguments!!.getSerializable("PROPERTY_INFOS") as ArrayList<PropertyValueDisplayInfo>?
        }

        // A null list closes the dialog, but the rest of this method still runs.
        if (propertyInfos == null) {
            LogHelper.logError(tag, "PROPERTY_INFOS is empty", null)
            dismissAllowingStateLoss()
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = MultiTypeAdapter()
            adapter.register(PropertyValueDisplayInfo::class.java, ProductPropertyVB())
            adapter.setItems(propertyInfos!!)
            recyclerView.adapter = adapter
        }

        // Set before handleProductDetail runs, so updateBottomButton can later replace this
        // listener.
        confirm.onClick {
            dismissAllowingStateLoss()
        }

        handleProductDetail()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window

        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.BOTTOM)
            // Full width, and the screen height minus 150dp in pixels. For example, on a 1920px
            // screen where 150dp is 450px, the window is 1470px tall, leaving a dimmed strip above
            // it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(AppUtils.getAppContext()) - SizeUtils.dpToPx(150f))
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setDimAmount(0.55f)
        }

        return dialog

    }

    private fun handleProductDetail() {
        val bundle = this.arguments
        val detail = bundle?.getSerializable("PRODUCT_DETAIL") as ProductInfo?

        if (detail != null) {
            // Auction products keep the default confirm button, but the show event is still
            // reported for any product passed in.
            if (!detail.isAuction) {
                updateBottomButton(detail)
            }

            EventStatisticReporter.reportSkuShow(detail)
        }
    }

    /**
     * Checks run in priority order. An invalid (deleted) product, then an off-shelf one, then
     * stock of zero or less each disable the button with a matching label. Only a product that is
     * in stock, on shelf and not an auction enables it. A valid, on-shelf, in-stock auction
     * product leaves the text and enabled state unchanged.
     */
    protected fun updateBottomButton(productInfo: ProductInfo) {
        confirm.let {
            if (productInfo.valid) {
                if (!productInfo.isUpShelve) {
                    it.text = "已下架"
                    it.isEnabled = false
                } else if (productInfo.stock <= 0) {
                    it.text = "暂时缺货"
                    it.isEnabled = false
                } else if (!productInfo.isAuction) {
                    it.text = "立即购买"
                    it.isEnabled = true
                }
            } else {
                it.isEnabled = false
                it.text = "商品已删除"
            }

            // Replaces the dismiss listener in every state, though a disabled button receives no
            // clicks. Logged-out users get the login popup, which needs the host activity to be a
            // BaseActivity. Logged-in users open the stock detail only when skuSeq is non-empty,
            // and only then is the click reported.
            it.onClick {
                val core: IAuthCore = AuthCore.getInstance()
                if (!core.isLogined) {
                    (activity as BaseActivity).showLoginPopup()
                } else {
                    if (!TextUtils.isEmpty(productInfo.skuSeq)) {
                        PopupWebViewUtils.openStockDetailWithType(activity, productInfo.productSeq, productInfo.skuSeq,
                                "700")

                        EventStatisticReporter.reportSkuClick(productInfo)
                    }
                }
            }
        }
    }
}
