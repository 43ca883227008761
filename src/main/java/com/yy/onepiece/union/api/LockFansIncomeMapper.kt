/*
 * Unwraps the lock-fans income reply for UnionCore.getLockFansIncome, returning just the
 * LockFansIncomeBean.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.LockFansIncomeBean

internal object LockFansIncomeMapper {
    fun extract(simpleDataBean: SimpleDataBean<LockFansIncomeBean>): LockFansIncomeBean {
        // For example success true, code 0 and a present bean returns it; flip any one of the
        // three and IllegalStateException is thrown.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getLockFansIncome error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
