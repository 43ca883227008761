/*
 * Lets the user pick products from their showcase list and returns the chosen ones to whoever
 * listens on RxBus. Previously selected sequences arrive through the arguments in onCreate and are
 * put into the shared selector before any row is drawn. initViews builds the empty list and
 * adapter and then sends the query, so the list already exists when an observed result arrives and
 * rebuilds it. Tapping 完成 filters the loaded products by the selector's sequences, posts them as a
 * ProductList and closes the activity.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.ProductRecord
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxBus
import com.yy.common.util.FP
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.lookforgoods.model.ProductList
import com.yy.onepiece.mobilelive.template.component.vb.AddShowcaseVb
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_choose_shelf_product.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 描述:选择报价商品
 */
class SelectShelfProductFragment : BaseFragment() {

    /**
     * The same list object is passed to the adapter, so clearing, refilling and notifying it
     * refreshes the rows without setting new items.
     */
    private lateinit var productInfos: ArrayList<ProductInfo>
    private lateinit var adapter: MultiTypeAdapter
    /**
     * One instance both binds each ProductInfo row and holds selectedSeqs, which the arguments,
     * the rows and the 完成 button all share.
     */
    val selector = AddShowcaseVb(3, true)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this key, or with a null list, the selection starts empty.
        arguments?.run { if (containsKey("SELECTED_PRODUCT_LIST")) {
            val list: ArrayList<String>? = getStringArrayList("SELECTED_PRODUCT_LIST")
            list?.apply { selector.selectedSeqs.addAll(this) }
        } }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_choose_shelf_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle("选择报价商品")
        titleBar.setRightTextWithListener("完成", View.OnClickListener {
            // Only the selector's sequences decide what is returned; rows that were never loaded
            // cannot be returned.
            val selected = selector.selectedSeqs

            val temp = ArrayList<ProductInfo>()
            // The result follows list order, not tap order, and drops sequences missing from the
            // list: with selected {A, C} and loaded [A, B], the post carries only [A].
            productInfos.forEach {
                if(selected.contains(it.productSeq)) {
                    temp.add(it)
                }
            }

            RxBus.getDefault().post(ProductList(temp))
            activity?.finish()
        })

        productInfos = arrayListOf()
        adapter = MultiTypeAdapter().apply {
            register(ProductInfo::class.java,selector)
            setItems(productInfos)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // The reply comes back asynchronously through onProductListResult, not as a return value.
        ProductCore.getInstance().queryProductShowcaseList(AuthCore.getInstance().userId, 0L,
                System.currentTimeMillis(), 1, 100)

        tv_create_product.onClick {
            NavigationUtils.openCreateProduct(activity)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductListResult(result: Int, msg: String, productList: List<ProductRecord>, recommend: ProductRecord,
                            hasNextPage: Boolean, total: Long, info: ProductRecord) {
        LogHelper.logDebug(this, " result="+result +" msg=" + msg  + " hasNextPage="+ hasNextPage + " total="+ total)
        // A nonzero result leaves the current rows and selection untouched.
        if(result == 0) {
            // Each successful reply replaces the whole list rather than appending to it.
            productInfos.clear()
            if (FP.size(productList) > 0) {
                productList.forEach {
                    productInfos.add(ProductInfo(it))
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductExtendResult(result: Int, msg: String, extend: Map<String, String>) {
        if(result == 0 ) {
            // A successful extend result sends the same query again, so the list reloads through
            // onProductListResult.
            ProductCore.getInstance().queryProductShowcaseList(AuthCore.getInstance().userId, 0L,
                    System.currentTimeMillis(), 1, 100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
