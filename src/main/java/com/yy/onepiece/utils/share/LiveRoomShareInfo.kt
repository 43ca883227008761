/*
 * Describes a live-room share target for a mini-program page. The data class carries the room ids,
 * the share code and display fields. Its URL and path getters only forward to the BasePath
 * defaults, while qrCodeWidth and publicSence supply the values this type controls.
 */
package com.yy.onepiece.utils.share

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.annotation.qrcode.DropQrCodeParam
import com.yy.onepiece.annotation.qrcode.MiniProgramPath
import java.lang.reflect.InvocationTargetException

@ProguardKeepClass
@MiniProgramPath(
        explosivesPath = "pages/room/room",
        path = "pages/room/room"
)
data class LiveRoomShareInfo(
    var sid: Long = 0,
    var ssid: Long = 0,
    @DropQrCodeParam var type: Int? = null,
    var shareCode: String? = null,
    @DropQrCodeParam val snapshot: String? = "",
    @DropQrCodeParam var uid: Long? = null,
    @DropQrCodeParam var anchorTitle: String? = null,
    @DropQrCodeParam var width: Int = 200
) : BasePath {

    /**
     * Kotlin emits a throws clause on this getter, so Java callers have to handle these reflection
     * exceptions.
     */
    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override val explosivesQrcodeUrl: String get() = super.explosivesQrcodeUrl

    override val explosivesWxPath: String get() = super.explosivesWxPath

    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override val qrcodeUrl: String get() = super.qrcodeUrl

    override val wxPath: String get() = super.wxPath

    override val qrCodeWidth: Int get() = width

    /**
     * With shareCode "abc" and width 200 this yields "?scene=abc&width=200". A null shareCode is
     * written as the text "null".
     */
    override val publicSence: String get() = "?scene=$shareCode&width=$qrCodeWidth"
}
