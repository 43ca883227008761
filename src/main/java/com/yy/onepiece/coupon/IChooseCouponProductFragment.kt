package com.yy.onepiece.coupon

import com.yy.onepiece.product.manage.IChooseItemCallback

/**
 * Used by FixedPriceProductFragment only to obtain the item callback it hands to its presenter.
 */
interface IChooseCouponProductFragment {

    fun updateBatchCount(count: Int)

    fun getIChooseItemCallback(): IChooseItemCallback
}
