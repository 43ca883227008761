/*
 * Unwraps the UnionsNumBean from the reply to the token-in-body request of UnionCore.getUnionNums.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.UnionsNumBean

internal object UnionsNumMapper {
    fun extract(simpleDataBean: SimpleDataBean<UnionsNumBean>): UnionsNumBean {
        // Any of the three failing conditions throws IllegalStateException with the bean's string
        // form.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getUnionNums error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
