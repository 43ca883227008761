/*
 * ObjectBox entity storing one chat message between a sender and a receiver uid, with receive time
 * and text; parsedText is @Transient, so it is never persisted.
 */
package com.cynelix.core.db.bean

import com.yy.common.proguard.ProguardKeepClass
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

/**
 * With assignable ids, the caller may set id itself instead of leaving it to the store.
 */
@ProguardKeepClass
@Entity
data class IntendedUserChat(
        @Id(assignable = true)
        var id: Long = 0,
        var sendUid: Long = 0,
        var receiveUid: Long = 0,
        var receiveTime: Long = 0,
        var text: String = "",
        @Transient
        var parsedText: String = ""
)
