package com.cynelix.core.shopwelfare

import java.io.Serializable

/**
 * 是否可以创建活动
 * @param canCreate   true：可以创建 false：不可以创建
 * @param reason      不可以创建原因：提示辞
 */
data class CanCreateResp(
    var canCreate: Boolean? = true,
    var reason: String? = ""
) : Serializable
