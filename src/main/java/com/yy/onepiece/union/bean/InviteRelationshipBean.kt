/*
 * Describes one invite-chain node; parentSeller links to the node above, and null ends the chain.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class InviteRelationshipBean(
        val uid: Long = 0L,
        val level: Int = 0,
        val nickName: String = "",
        val avatarUrl: String = "",
        val parentSeller: InviteRelationshipBean?
)
