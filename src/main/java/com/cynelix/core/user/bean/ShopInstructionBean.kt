/*
 * Holds one page of ShopInstructionItem entries with its paging fields, which start at zero, false
 * or empty.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ShopInstructionBean {
    var total = 0

    //每页大小
    var pageSize = 0

    //当前页
    var pageNum = 0

    //是否有下一页
    var hasNext = false
    var list = ArrayList<ShopInstructionItem>()
}
