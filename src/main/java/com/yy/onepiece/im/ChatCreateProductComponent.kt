package com.yy.onepiece.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import kotlin.math.roundToLong

/**
 * The chat's quick product form: name, price (yuan) and stock are saved and shelved through
 * ProductCore; the save result arrives in onCreateProductEvent, and a success closes the popup
 * that hosts this fragment.
 */
class ChatCreateProductComponent : BaseFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_chat_create_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvCreateProduct).setOnClickListener { createProduct() }
    }

    private fun createProduct() {
        val root = requireView()
        val name = root.findViewById<EditText>(R.id.etProductName).text.toString().trim()
        val price = root.findViewById<EditText>(R.id.etProductPrice).text.toString().trim().toDoubleOrNull()
        val stock = root.findViewById<EditText>(R.id.etProductStock).text.toString().trim().toLongOrNull()
        when {
            name.isEmpty() -> ToastUtil.showToast("请填写商品名称")
            price == null || price <= 0 -> ToastUtil.showToast("请填写商品价格")
            stock == null || stock <= 0 -> ToastUtil.showToast("请填写商品库存")
            else -> {
                val productInfo = ProductInfo()
                productInfo.productName = name
                productInfo.productPrice = (price * 100).roundToLong()
                productInfo.stock = stock
                productInfo.ownerId = AuthCoreImpl.getInstance().userId
                root.findViewById<TextView>(R.id.tvCreateProduct).isEnabled = false
                ProductCore.getInstance().saveProduct(productInfo, 0L, BuyRestriction())
            }
        }
    }

    /**
     * Result of the save-and-shelve request: 0 is success; any other code shows the server's message.
     */
    fun onCreateProductEvent(result: Int, msg: String?, extend: Map<*, *>?) {
        view?.findViewById<TextView>(R.id.tvCreateProduct)?.isEnabled = true
        if (result == 0) {
            ToastUtil.showToast("商品已发布")
            (parentFragment as? ISubFragmentCallBack)?.onClose()
        } else {
            ToastUtil.showToast(if (msg.isNullOrEmpty()) "发布失败，请稍后再试" else msg)
        }
    }
}
