/*
 * Hosts two child list pages, products and auctions, that share one container and are switched by
 * a radio group, along with a coupon list. initViews reuses children already registered under
 * their tags or creates new ones, adds only those not yet added, and shows the product page first.
 * Each radio change swaps which child is hidden and updates currentIndex. getScrollableView uses
 * that index to hand the visible child's scrollable view to the surrounding scroll helper.
 */
package com.yy.onepiece.shop

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.shop.bean.ShopCouponList
import com.yy.onepiece.shop.vb.CouponListVb
import com.yy.onepiece.ui.widget.ScrollableHelper
import kotlinx.android.synthetic.main.fragment_shop_product.*

class ShopProductPagerFragment : BaseFragment(), ScrollableHelper.ScrollableContainer {

    private var uid: Long = 0L

    // Index into fragments of the shown child; 0 matches the product page that initViews shows
    // first.
    private var currentIndex = 0

    override fun getScrollableView(): View? {
        // Requires initViews to have filled fragments; before that the list is empty and indexing
        // throws.
        return fragments[currentIndex].scrollableView
    }

    companion object {
        fun newInstance(uid: Long): ShopProductPagerFragment {
            return ShopProductPagerFragment()
                .apply {
                    arguments = Bundle().apply {
                        putLong("UID", uid)
                    }
                }
        }
    }

    private val TAG = "ShopProductPagerFragment"
    // The order is fixed: index 0 is the product list and index 1 the auction list, matching the
    // radio buttons.
    val fragments = arrayListOf<ScrollableHelper.ScrollableContainer>()
    private val adapter = MultiTypeAdapter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_shop_product, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        // Falls back to 0 when there is no arguments bundle.
        uid = arguments?.getLong("UID") ?: 0
        // Looking up by tag first lets a recreated view reuse children the fragment manager
        // restored, instead of stacking duplicates in the container.
        fragments.add((fragmentManager?.findFragmentByTag("$TAG-product") as? ScrollableHelper.ScrollableContainer)
            ?: ProductListFragment.newInstance(uid))
        fragments.add((fragmentManager?.findFragmentByTag("$TAG-auction") as? ScrollableHelper.ScrollableContainer)
            ?: AuctionListFragment.newInstance(uid))
        val trans = fragmentManager?.beginTransaction()
        // A child that is already attached is not added again, because adding the same fragment
        // twice throws.
        if (!(fragments[0] as Fragment).isAdded) {
            trans?.add(R.id.ll_fragment, fragments[0] as Fragment, "$TAG-product")
        }
        if (!(fragments[1] as Fragment).isAdded) {
            trans?.add(R.id.ll_fragment, fragments[1] as Fragment, "$TAG-auction")
        }
        trans?.hide(fragments[1] as Fragment)
        trans?.show(fragments[0] as Fragment)
            ?.commitAllowingStateLoss()
        // Any checked id other than the two buttons leaves the page and the index as they were.
        rg_product.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_all) {
                rb_all.setTextColor(Color.parseColor("#303030"))
                rb_auction.setTextColor(Color.parseColor("#a6a6a6"))
                var trans = fragmentManager?.beginTransaction()
                trans?.hide(fragments[1] as Fragment)
                trans?.show(fragments[0] as Fragment)
                        ?.commitAllowingStateLoss()
                setCurrentIndex(0)
            } else if (checkedId == R.id.rb_auction) {
                rb_all.setTextColor(Color.parseColor("#a6a6a6"))
                rb_auction.setTextColor(Color.parseColor("#303030"))
                var trans = fragmentManager?.beginTransaction()
                trans?.hide(fragments[0] as Fragment)
                trans?.show(fragments[1] as Fragment)
                        ?.commitAllowingStateLoss()
                setCurrentIndex(1)
            }
        }
        // Registers how ShopCouponList items are drawn; this method gives the adapter no items.
        adapter.register(ShopCouponList::class.java, CouponListVb())
        couponRecyclerView.adapter = adapter
        couponRecyclerView.layoutManager = LinearLayoutManager(context)


    }

    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
