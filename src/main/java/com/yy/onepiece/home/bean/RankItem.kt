/*
 * Holds one ranking entry that Gson fills from JSON. SerializedName maps snake_case keys such as
 * action_type onto camelCase properties, and Serializable lets a whole entry be passed along.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RankItem(
        @SerializedName("nickname")
        var nickName: String = "",
        var avatar: String = "",
        var uid: Long = 0,
        var rank: Int = 0,
        @SerializedName("action_type")
        var actionType: Int = 0,
        @SerializedName("action_value")
        var actionValue: String = "",
        var live: Boolean = false,
        @SerializedName("rank_group_name")
        var rankGroupName: String = "",
        var sid: Long = 0,
        var ssid: Long = 0
) : Serializable
