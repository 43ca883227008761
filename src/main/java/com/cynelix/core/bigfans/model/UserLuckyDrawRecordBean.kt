/*
 * Holds a list of UserLuckyDrawTaskBean entries and a hasNext flag, which start empty and false.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class UserLuckyDrawRecordBean : Serializable{
    var list:MutableList<UserLuckyDrawTaskBean> = mutableListOf()
    var hasNext:Boolean = false
}
