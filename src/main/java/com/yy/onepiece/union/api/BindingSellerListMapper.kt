/*
 * Unwraps the paged BindingSellerInnerBean list wrapper for UnionCore.getBindingSellerByPage; the
 * wrapper itself is returned, not its inner list.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.yy.onepiece.union.bean.BindingSellerInnerBean

internal object BindingSellerListMapper {
    fun extract(simpleDataBean: SimpleDataBean<SimpleListWrapperBean<BindingSellerInnerBean>>): SimpleListWrapperBean<BindingSellerInnerBean> {
        // Only the wrapper is checked for null; a wrapper holding an empty list passes.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getBindingSellerByPage error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
