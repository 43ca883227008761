/*
 * Unwraps the paged ChildOwnerInnerBean list wrapper for UnionCore.getChildOwner, throwing
 * IllegalStateException on any failed reply.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.yy.onepiece.union.bean.ChildOwnerInnerBean

internal object ChildOwnerListMapper {
    fun extract(simpleDataBean: SimpleDataBean<SimpleListWrapperBean<ChildOwnerInnerBean>>): SimpleListWrapperBean<ChildOwnerInnerBean> {
        // A false success flag, a code other than 0 or null data each throw; the wrapper's
        // contents are not inspected.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getChildOwner error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
