/*
 * Unwraps the invite-income reply for UnionCore.getUnionInviteIncome.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.InviteIncomeBean

internal object InviteIncomeMapper {
    fun extract(simpleDataBean: SimpleDataBean<InviteIncomeBean>): InviteIncomeBean {
        // The error text names getUnionInviteIncome; for example code 5 yields that text plus the
        // server message and the bean.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getUnionInviteIncome error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
