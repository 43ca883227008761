/*
 * Unwraps the invite-relationship reply for UnionCore.getInviteRelationShip, returning the bean or
 * throwing IllegalStateException.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.InviteRelationshipBean

internal object InviteRelationshipMapper {
    fun extract(simpleDataBean: SimpleDataBean<InviteRelationshipBean>): InviteRelationshipBean {
        // Checks run left to right: success, then code, then data; the first failing one
        // short-circuits, but all lead to the same throw.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getInviteRelationShip error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
