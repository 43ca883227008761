/*
 * Unwraps the AllIncomeBean reply for UnionCore.getAllShowIncomes; it runs inside a map step, so a
 * throw here ends that stream with onError.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.AllIncomeBean

internal object AllIncomeMapper {
    fun extract(simpleDataBean: SimpleDataBean<AllIncomeBean>): AllIncomeBean {
        // A reply passes only with all three: success true, code 0 and non-null data.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getAllShowIncomes error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
