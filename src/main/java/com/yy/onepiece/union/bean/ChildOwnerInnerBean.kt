/*
 * Data holder for a user's uid, avatar and nickname, all with defaults.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ChildOwnerInnerBean(
    val uid: Long = 0L,
    val avatar: String = "",
    val nickname: String = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var childOwnerOrderNumBean: ChildOwnerOrderNumBean? = null
}
