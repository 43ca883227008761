/*
 * Callback a manage-list card uses to report that an item's chosen state changed.
 */
package com.yy.onepiece.product.manage

import com.cynelix.core.product.bean.ProductManageInfo

/**
 *@Description : 商品管理列表卡片被选中回调接口
 */
interface IChooseItemCallback {

    fun choosedStatedChange(item: ProductManageInfo)

}
