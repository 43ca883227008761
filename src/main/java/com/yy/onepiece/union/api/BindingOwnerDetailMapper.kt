/*
 * Unwraps the bound-seller detail reply for UnionCore.getBindingSellerDetail, turning any failed
 * or empty reply into an IllegalStateException.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.BindingOwnerDetail

internal object BindingOwnerDetailMapper {
    fun extract(simpleDataBean: SimpleDataBean<BindingOwnerDetail>): BindingOwnerDetail {
        // Null data fails even when success is true and code is 0.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getBindingSellerDetail error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
