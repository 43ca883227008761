package com.yy.onepiece.productcps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.product.bean.ProductCpsCategory
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.productcps.presenter.ProductCpsHomePresenter
import com.yy.onepiece.productcps.vb.ProductCpsAllCategoryVb
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils

/**
 * CPS product home: one tab per recommended category (a ProductCpsOneFragment page each), a panel
 * of all categories that jumps to the picked tab, and the search entry.
 */
class ProductCpsHomeFragment : BaseMvpFragment<ProductCpsHomePresenter, IProductCpsHomeView>(), IProductCpsHomeView {

    private lateinit var pagerAdapter: ProductCpsHomePagerAdapter
    private val categoryAdapter = MultiTypeAdapter()

    override fun createPresenter() = ProductCpsHomePresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_product_cps_home, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val root = requireView()
        root.findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        root.findViewById<View>(R.id.searchEntry).setOnClickListener { NavigationUtils.openProductCpsSearch(context) }

        pagerAdapter = ProductCpsHomePagerAdapter(childFragmentManager, requireContext())
        val viewPager = root.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.currentCategory = pagerAdapter.getCategory(position)
            }
        })
        root.findViewById<PagerSlidingTabStrip>(R.id.slidingStrip).setViewPager(viewPager)

        val allCategoryList = root.findViewById<RecyclerView>(R.id.allCategoryList)
        categoryAdapter.register(ProductCpsCategory::class.java, ProductCpsAllCategoryVb(presenter, object : ProductCpsAllCategoryVb.IItemClick {
            override fun onItemClick(item: ProductCpsCategory) {
                presenter.currentCategory = item
                viewPager.currentItem = pagerAdapter.indexOfCategory(item)
                allCategoryList.visibility = View.GONE
            }
        }))
        allCategoryList.layoutManager = GridLayoutManager(context, 4)
        allCategoryList.adapter = categoryAdapter
        root.findViewById<View>(R.id.allCategory).setOnClickListener {
            allCategoryList.visibility = if (allCategoryList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            categoryAdapter.notifyDataSetChanged()
        }

        root.findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        presenter.loadCategories()
    }

    override fun notifyCategoryList(categoryList: List<ProductCpsCategory>?) {
        pagerAdapter.setCategories(categoryList)
        pagerAdapter.notifyDataSetChanged()
        requireView().findViewById<PagerSlidingTabStrip>(R.id.slidingStrip).populateTabs()
        categoryAdapter.items = categoryList ?: emptyList<ProductCpsCategory>()
        categoryAdapter.notifyDataSetChanged()
    }

    override fun showReturnState() {
        val stateLayout = requireView().findViewById<SimpleStateLayout>(R.id.stateLayout)
        if (pagerAdapter.count > 0) stateLayout.showContent() else stateLayout.showError()
    }
}
