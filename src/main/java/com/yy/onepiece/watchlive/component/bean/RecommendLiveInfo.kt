/*
 * Nullable fields describing one recommended live room: user and room ids, cover, title and
 * nickname.
 */
package com.yy.onepiece.watchlive.component.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RecommendLiveInfo(
    var uid: Long? = null,
    var sid: Long? = null,
    var ssid: Long? = null,
    var liveCover: String? = null,
    var liveTitle : String? = null,
    var nickname: String? = null,

) {
}
