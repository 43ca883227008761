/*
 * Unwraps the Int count from the like-number reply for UnionCore.getDynamicLikeNum.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean

internal object DynamicLikeNumMapper {
    fun extract(simpleDataBean: SimpleDataBean<Int>): Int {
        // A null count throws instead of defaulting, so a reply of 0 is emitted while a missing
        // count fails.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getDynamicLikeNum error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
