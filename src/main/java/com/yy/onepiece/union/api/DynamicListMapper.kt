/*
 * Unwraps the DynamicListBean page for UnionCore.getDynamicByPage, failing the stream on any error
 * reply.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.DynamicListBean

internal object DynamicListMapper {
    fun extract(simpleDataBean: SimpleDataBean<DynamicListBean>): DynamicListBean {
        // The thrown message starts with getDynamicByPage, so the failing request can be told
        // apart in the error.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getDynamicByPage error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
