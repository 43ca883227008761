package com.yy.onepiece.productcps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.CpsSortFields
import com.cynelix.core.product.bean.ProductCps
import com.cynelix.core.product.bean.ProductCpsCategory
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.productcps.presenter.CpsProductPresenter
import com.yy.onepiece.productcps.vb.CpsSortFieldsVb
import com.yy.onepiece.productcps.vb.ProductCpsVb
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils

/**
 * One page of recommended CPS products of a category: the sort fields on top and the product list
 * below, paged by CpsProductPresenter. A tap on the selected price field flips its direction.
 */
class ProductCpsTwoFragment : BaseMvpFragment<CpsProductPresenter, IProductCpsTwoView>(), IProductCpsTwoView {

    companion object {
        fun newInstance(category: ProductCpsCategory): ProductCpsTwoFragment {
            return ProductCpsTwoFragment().apply {
                arguments = Bundle().apply { putSerializable("ProductCpsCategory", category) }
            }
        }
    }

    private val sortAdapter = MultiTypeAdapter()
    private val productAdapter = MultiTypeAdapter()

    override fun createPresenter() = CpsProductPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_product_cps_two, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        presenter.cursor = (arguments?.getSerializable("ProductCpsCategory") as? ProductCpsCategory)?.categoryId

        sortAdapter.register(CpsSortFields::class.java, CpsSortFieldsVb(object : CpsSortFieldsVb.IItemClick {
            override fun onItemClick(item: CpsSortFields) {
                if (item.isSelected) {
                    item.sortType = if (item.sortType == CpsSortFields.SortType.ASC) CpsSortFields.SortType.DESC else CpsSortFields.SortType.ASC
                } else {
                    presenter.sortFields.forEach { it.isSelected = it === item }
                }
                sortAdapter.notifyDataSetChanged()
                presenter.refresh()
            }
        }))
        sortAdapter.items = presenter.sortFields
        val sortList = requireView().findViewById<RecyclerView>(R.id.sortList)
        sortList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        sortList.adapter = sortAdapter

        productAdapter.register(ProductCps::class.java, ProductCpsVb(object : ProductCpsVb.IAddProduct {
            override fun onClick(productCps: ProductCps) {
                presenter.addToStore(productCps)
            }

            override fun onItemClick(productCps: ProductCps) {
                NavigationUtils.openProductDetailBasic(context, productCps.productSeq, productCps.skuSeq, "", 0)
            }
        }))
        productAdapter.items = presenter.products
        val productList = requireView().findViewById<RecyclerView>(R.id.productList)
        productList.layoutManager = LinearLayoutManager(context)
        productList.adapter = productAdapter
        productList.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                if (presenter.hasNext) {
                    presenter.loadMore()
                }
            }
        })
        presenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        // A page left alone for half an hour loads again from its first page.
        if (presenter.isCacheExpired() && presenter.products.isNotEmpty()) {
            presenter.refresh()
        }
    }

    /** The category pages are being swiped: this page's list stops flinging. */
    fun onParentPageScrolled() {
        view?.findViewById<RecyclerView>(R.id.productList)?.stopScroll()
    }

    override fun notifyDataChanged() {
        productAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
    }

    override fun showReturnRetForContent() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showError()
    }

    override fun showReturnState() {
        val stateLayout = requireView().findViewById<SimpleStateLayout>(R.id.stateLayout)
        if (presenter.products.isEmpty()) stateLayout.showEmpty() else stateLayout.showContent()
    }
}
