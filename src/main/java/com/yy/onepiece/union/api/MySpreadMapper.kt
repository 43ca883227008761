/*
 * Unwraps the paged SpreadInnerBean wrapper for UnionCore.getMySpread, whose request is built
 * against the order URL.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.yy.onepiece.union.bean.SpreadInnerBean

internal object MySpreadMapper {
    fun extract(simpleDataBean: SimpleDataBean<SimpleListWrapperBean<SpreadInnerBean>>): SimpleListWrapperBean<SpreadInnerBean> {
        // Paging values are not checked here; only the success flag, the code and the wrapper's
        // presence are.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getMySpread error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
