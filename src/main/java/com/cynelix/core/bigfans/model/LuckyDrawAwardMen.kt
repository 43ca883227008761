/*
 * Gson-mapped record of one user's id, join time, name and url.
 */
package com.cynelix.core.bigfans.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LuckyDrawAwardMen : Serializable {
    /**
     * Each property's JSON key is f1 through f4, not its Kotlin name.
     */
    @SerializedName("f1")
    var userId: Long = 0
    @SerializedName("f2")
    var joinTime: Int = 0
    @SerializedName("f3")
    var userName: String = ""
    @SerializedName("f4")
    var url: String = ""
}
