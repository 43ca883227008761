/*
 * One page of requirement results on top of ApiResponse, with hasMore defaulting to true.
 */
package com.cynelix.core.lookforgood.bean

import com.cynelix.core.assistant.bean.ApiResponse

class LookForGoodListResult : ApiResponse() {

    /**
     * 求货列表
     */
    var lookForGoodInfoList: ArrayList<LookForGoodInfo>? = null

    /**
     * 是否还有更多数据
     */
    var hasMore = true
}
