/*
 * Unwraps the InviteCodeBean for UnionCore.getInviteCode, where it runs in map on the service
 * built against the task URL.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.InviteCodeBean

internal object InviteCodeMapper {
    fun extract(simpleDataBean: SimpleDataBean<InviteCodeBean>): InviteCodeBean {
        // Any failed check throws with the server message included.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getInviteCode error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
