/*
 * Observer callbacks fired after a requirement is created, a quote is submitted, or a quote is
 * deleted.
 */
package com.cynelix.core.lookforgood

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface ILookForGoodNotify : INotify {

    /**
     * 创建求货接口成功
     */
    fun onCreateRequirementSuccess()

    /**
     * 报价成功接口
     */
    fun onQuoteSuccess()

    /**
     * 删除报价成功回调
     */
    fun onDeleteQuoteSuccess()

}
