/*
 * Ranking result for a room, with onRank false, rank -1 and an empty rankList by default.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class TopRankInRoom : Serializable {
    var onRank: Boolean = false
    var rank = -1L
    var rankList: List<TopRankInRoomItem> = ArrayList()
}
