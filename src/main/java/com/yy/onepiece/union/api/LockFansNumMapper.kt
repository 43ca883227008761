/*
 * Unwraps the LockFansNumBean answer to the JSON-body request made by UnionCore.getLockFansNum.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.LockFansNumBean

internal object LockFansNumMapper {
    fun extract(simpleDataBean: SimpleDataBean<LockFansNumBean>): LockFansNumBean {
        // Fails on a false success flag, a non-zero code or a null bean.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getLockFansNum error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
