/*
 * The view contract for one product page in a slide: it receives product, seller, subscription,
 * collection, count and live state, and exposes its visibility, activity, pager and adapter.
 */
package com.yy.onepiece.product

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.user.bean.UserInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IProductSlideFragment : PresenterView {
    fun setProductInfo(productInfo: ProductInfo)

    fun setSellerInfo(sellerInfo: UserInfo)

    fun setSubscribeState(subscribed: Boolean)

    fun setCollectState(collected: Boolean)

    fun setCollectCount(count: Long)

    fun setLivingState(living: Boolean)

    fun isUserVisible(): Boolean

    fun getActivity(): FragmentActivity?

    fun getViewPager(): ViewPager
    fun getAdapter(): ProductSlideFragment.PagerAdapter
}
