/*
 * Unwraps the WithdrawLimitBean for UnionCore.getWithdrawLimit, the query built against the fund
 * URL.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.WithdrawLimitBean

internal object WithdrawLimitMapper {
    fun extract(simpleDataBean: SimpleDataBean<WithdrawLimitBean>): WithdrawLimitBean {
        // The thrown message is prefixed with requestWithdrawLimit, which differs from the
        // UnionCore method name getWithdrawLimit.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("requestWithdrawLimit error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
