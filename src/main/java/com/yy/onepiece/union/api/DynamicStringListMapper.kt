/*
 * Unwraps the list of strings behind UnionCore.getDynamicList.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean

internal object DynamicStringListMapper {
    fun extract(simpleDataBean: SimpleDataBean<List<String>>): List<String> {
        // An empty list passes; only a null list, a non-zero code or success false throws
        // IllegalStateException.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getDynamicList error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
