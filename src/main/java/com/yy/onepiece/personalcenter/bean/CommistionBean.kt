/*
 * Serializable record of one commission rule, kept from shrinking, with its time window, status
 * and two proportions.
 */
package com.yy.onepiece.personalcenter.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class CommistionBean(val ruleType: Int, val rakeProportion: Long, val ruleTypeStr: String,
                          val rakeMaxAmount: Long, val startTime: Long, val endTime: Long,
                          val status: Int, val yyProportion: Long) : Serializable {

    /**
     * Example: yyProportion 5 and rakeProportion 3 give 8.
     */
    fun getYYRealProportion(): Long {
        //实际分成比例 = 平台分成比例 + 二次分成比例
        return yyProportion + rakeProportion
    }
}
