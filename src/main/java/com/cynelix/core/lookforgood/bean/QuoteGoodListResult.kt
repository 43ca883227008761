/*
 * One page of quote results on top of ApiResponse, with hasMore defaulting to true.
 */
package com.cynelix.core.lookforgood.bean

import com.cynelix.core.assistant.bean.ApiResponse

class QuoteGoodListResult : ApiResponse() {

    /**
     * 报价单列表
     */
    var quoteInfoList: ArrayList<QuoteGoodInfo>? = null

    /**
     * 是否还有更多数据
     */
    var hasMore = true
}
