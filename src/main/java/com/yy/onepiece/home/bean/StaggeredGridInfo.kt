/*
 * Base data for staggered grid items; Gson maps snake_case keys onto camelCase fields, and
 * businessType matches a StaggeredGridBusinessType code.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

/**
 * @description: 瀑布流数据结构
 */
open class StaggeredGridInfo(

    var id: Long = 0,
    var type: Int = 0,
    @SerializedName("business_type")
    var businessType: Int = 0,
    @SerializedName("action_type")
    var actionType: Int = 0,
    @SerializedName("action_value")
    var actionValue: String = "",
    var pos: Int = 0

) : BaseItemData(), ILoadingMoreFadeData {
    /**
     * Not in the constructor; each item starts with false.
     */
    override var shouldFade: Boolean = false
}
