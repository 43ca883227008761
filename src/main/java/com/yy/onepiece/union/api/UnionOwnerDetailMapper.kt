/*
 * Unwraps the UnionOwnerDetailBean for UnionCore.getUnionOwnerDetail, which queries with the
 * current user's token and uid.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean

internal object UnionOwnerDetailMapper {
    fun extract(simpleDataBean: SimpleDataBean<UnionOwnerDetailBean>): UnionOwnerDetailBean {
        // A code of 0 alone is not enough: success must be true and data present too.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getUnionOwnerDetail error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
