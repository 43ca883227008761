/*
 * Serializable data class of nullable text fields plus two Int flags whose values the companion
 * constants name.
 */
package com.cynelix.core.user.bean

import java.io.Serializable

/**
 * @description ：分销资质Copy
 * feeOnOff : 1:上架 0:下架
 */
data class DistributorHelpBean(
    var wechatNo: String?,

    var qrCode: String?,

    var wxCard: String?,

    var desc: String?,

    var title: String?,

    // [SELL_BEFORE] / [SELL_AFTER]
    var saleStat: Int,

    /*
    * 1=上架 0=下架
    * */
    var feeOnOff: Int
) : Serializable {
    companion object {
        /**
         * [saleStat]
         */
        const val SELL_BEFORE = 0
        const val SELL_AFTER = 1

        /**
         * [feeOnOff]
         */
        const val HIDE = 0
        /**
         * Same values as DistributorBean's HIDE and SHOW, but Int to match this feeOnOff.
         */
        const val SHOW = 1
    }

}
