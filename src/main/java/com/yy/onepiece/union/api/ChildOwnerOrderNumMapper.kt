/*
 * Unwraps the String-keyed map of ChildOwnerOrderNumBean that UnionCore.getSpreadOrderNum emits.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.union.bean.ChildOwnerOrderNumBean

internal object ChildOwnerOrderNumMapper {
    fun extract(simpleDataBean: SimpleDataBean<HashMap<String, ChildOwnerOrderNumBean>>): HashMap<String, ChildOwnerOrderNumBean> {
        // An empty map passes, since only a null map fails; the map is returned as the same object
        // the reply held.
        if (!simpleDataBean.success || simpleDataBean.code != 0 || simpleDataBean.data == null) {
            throw IllegalStateException("getChildOwnerOrderNum error message : ${simpleDataBean.message}.  " +
                    " simpleDataBean =$simpleDataBean")
        }
        return simpleDataBean.data!!
    }

}
