package com.cynelix.core.im.query

/**
 * Desc : 批量查询用户是否客服
 */
data class QueryIsOfficialCustomerEvent(
        val result: Map<Long, Boolean> = HashMap()
)
