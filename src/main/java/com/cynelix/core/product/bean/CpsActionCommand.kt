/*
 * Holds the three nullable action strings of one CPS action, plus shared source-type codes.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class CpsActionCommand(
        val onepieceActionCommand: String?,
        val url: String?,
        val wxurl: String?
){
    /**
     * Companion constants are readable without an instance.
     */
    companion object {
        /**
         * CPS商品列表
         */
        const val FROM_TYPE_CPS_LIST=3
        /**
         * CPS商品管理
         */
        const val FROM_TYPE_CPS_APP_MGR=4
    }
}
