/*
 * Defines the view side of the bargain product detail screen in the MVP setup. A presenter calls
 * these methods to render the product, the shop, the bargain state and the tips, and it reads the
 * stock and the bargain button back from the view.
 */
package com.yy.onepiece.bargainproduct

import com.cynelix.core.product.bean.ProductDetail
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView
import org.json.JSONException
import org.json.JSONObject

interface IBargainProductDetail : PresenterView {

    fun showProductDetailInfo(productDetail: ProductDetail)

    fun getBeautifulProductAdapter(): MultiTypeAdapter

    fun getShopProductAdapter(): MultiTypeAdapter

    fun setShopIcon()

    fun payOrder()

    fun viewOrder()

    fun getStock(): Int

    fun dissmiss()

    fun share(shareType: Int)

    /**
     * Implementations may throw JSONException while reading fields from the bargain JSON.
     */
    @Throws(JSONException::class)
    fun showBargainInfo(bargainJSONObject: JSONObject)

    fun showUnbargain()

    fun showMyBargain()

    /**
     * This may return null when no bargain button is available.
     */
    fun getBargainButton() : BargainButtonView?

    fun showBargainSuccess(price: Long, currentGroupRank: Int, percent: String)

    fun showTips()

    fun hideTips()

    fun showXiaoerOrSeller(isXiaoerOrSeller: Boolean)

    fun setSellerLevelIcon(url: String)
}
