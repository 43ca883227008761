/*
 * One buyer entry in TopRankInRoom.rankList; buyerId defaults to -1 and hidePrivacyInfo to true.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class TopRankInRoomItem : Serializable {
    var buyerId = -1L
    var buyerNickName = ""
    var buyerNickAvatar = ""
    var platformLevel = 0
    var rank = 0L
    var fansClubBadgeUrl = ""
    var hidePrivacyInfo = true
}
