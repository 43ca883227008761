/*
 * Gson target for the rank entrance reply. Snake_case keys map through SerializedName and the rest
 * map by property name, and the initializers stay when a key is absent.
 */
package com.cynelix.core.live.bean

import com.google.gson.annotations.SerializedName
import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class RankInfoBean {

    var id: Long = 0
    var score: Long = 0
    @SerializedName("seller_id")
    var sellerId: Long = 0
    @SerializedName("has_show_pk")
    var hasShowPk: Boolean? = false
    var name: String? = ""
    var rank: Long? = 0
    @SerializedName("seller_icon")
    var sellerIcon: String = ""
    @SerializedName("seller_level_icon")
    var sellerLevelIcon: String = ""
    @SerializedName("seller_name")
    var sellerName: String = ""

}
