/*
 * Shows one product category as a pager of child pages. The category passed to newInstance comes
 * back from the arguments in initViews, and either its sub-categories or the category itself
 * becomes the list behind a ProductCpsOnePagerAdapter. Scroll callbacks from the pager go to
 * whichever child page the adapter last set as primary, through onParentPageScrolled. The tab
 * strip is styled and linked to the pager only when there are at least two sub-categories;
 * otherwise it is hidden.
 */
package com.yy.onepiece.productcps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.product.bean.ProductCpsCategory
import com.yy.common.ui.widget.RoundPagerSlidingTabStrip
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.productcps.presenter.ProductCpsOnePresenter
import kotlinx.android.synthetic.main.layout_product_cps_one.*

class ProductCpsOneFragment : BaseMvpFragment<ProductCpsOnePresenter, IProductCpsOneView>(), IProductCpsOneView {

    companion object{
        /**
         * The category is stored under the key "ProductCpsCategory", which initViews reads back,
         * so both places must use the same key.
         */
        fun newInstance(productCpsCategory: ProductCpsCategory) : ProductCpsOneFragment{
            val fragment = ProductCpsOneFragment()
            val bundle =  Bundle()
            bundle.putSerializable("ProductCpsCategory",productCpsCategory)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Assigned at the start of initViews, before the page listener or the pager can use it.
    private lateinit var mProductCpsOnePagerAdapter  : ProductCpsOnePagerAdapter

    override fun createPresenter(): ProductCpsOnePresenter {
        return ProductCpsOnePresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_product_cps_one,container,false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The adapter gets the child fragment manager, so the pages belong to this fragment;
        // activity!! requires the fragment to be attached at this point.
        mProductCpsOnePagerAdapter = ProductCpsOnePagerAdapter(childFragmentManager, activity!!)
        val category = arguments?.getSerializable("ProductCpsCategory")
        // If there is no argument, or it is not a ProductCpsCategory, the adapter stays empty and
        // the pager shows zero pages.
        if (category is ProductCpsCategory){
            // For example, content with three sub-categories gives three pages, while null or
            // empty content gives a single page built from the category itself.
            if (category.content != null && category.content!!.size>0){
                mProductCpsOnePagerAdapter.setData(category.content)
            }else{
                mProductCpsOnePagerAdapter.setData(arrayListOf(category))
            }
        }
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // currentFragment stays null until the adapter's first setPrimaryItem, so scroll
                // events before that are skipped by the safe call.
                mProductCpsOnePagerAdapter.currentFragment?.onParentPageScrolled()
            }

            override fun onPageSelected(position: Int) {

            }
        })
        // setData already ran above, and the adapter does not notify observers, so the list must
        // be filled before it is attached here.
        vp.adapter = mProductCpsOnePagerAdapter
        // A category with exactly one sub-category gets one page and no strip, the same as when
        // content is empty.
        if (category is ProductCpsCategory && category.content != null && category.content!!.size > 1){
            slidingStrip.visibility = View.VISIBLE
            slidingStrip.setViewPager(vp)
            slidingStrip.setTextSize(13)
            slidingStrip.setSelectedTextSize(13)
            slidingStrip.setTextColor(Color.parseColor("#FF333333"))
            slidingStrip.setPressTextColor(Color.parseColor("#FF8301"))
            slidingStrip.setTabPaddingLeftRight(0 )
            slidingStrip.setTabDecorator(TabSelectionDecorator())
        }else{
            slidingStrip.visibility = View.GONE
        }

    }

    // Called by the strip for each tab, it gives the selected tab one rounded background and every
    // other tab the default one.
    class TabSelectionDecorator : RoundPagerSlidingTabStrip.CustomTabDecorator {

        override fun onSelected(selected: Boolean, currentTab: View?) {
            currentTab?.setBackgroundResource(
                if (selected) R.drawable.shape_product_cps_one_category_select else R.drawable.shape_product_cps_one_category_def
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
