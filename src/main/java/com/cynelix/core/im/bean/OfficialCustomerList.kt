/*
 * Wraps a list of user ids, which stays null unless supplied.
 */
package com.cynelix.core.im.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class OfficialCustomerList(
    var uids: List<Long>? = null
)
