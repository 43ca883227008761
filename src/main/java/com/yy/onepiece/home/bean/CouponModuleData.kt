/*
 * Wraps a Coupon list as one single module and registers the module class with CouponModuleVb, so
 * the adapter binds the module as a whole.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.CouponModuleVb

class CouponModuleData : ListModuleData<Coupon>() {
    override fun isSingleModule(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter : MultiTypeAdapter) {
            adapter.register(CouponModuleData::class.java, CouponModuleVb())
        }
    }

}
