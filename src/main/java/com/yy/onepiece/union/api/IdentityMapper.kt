/*
 * Passes the response bean through unchanged, with no success, code or null checks.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean

internal object IdentityMapper {
    fun extract(simpleDataBean: SimpleDataBean<Any>): SimpleDataBean<Any> {
        return simpleDataBean
    }

}
