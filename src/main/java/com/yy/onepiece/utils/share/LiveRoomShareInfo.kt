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
     * The QR code URL getters declare these reflection exceptions, so callers must handle them.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getExplosivesQrcodeUrl(): String = BasePath.PathUrlHelper.buildExplosivesQrcodeUrl(this)

    override fun getExplosivesWxPath(): String = BasePath.PathUrlHelper.directWxPath(this)

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getQrcodeUrl(): String = BasePath.PathUrlHelper.buildQrcodeUrl(this)

    override fun getWxPath(): String = BasePath.PathUrlHelper.reflectWxPath(this)

    override fun getQrCodeWidth(): Int  = width

    /**
     * Width comes through qrCodeWidth, which returns width. For example, shareCode "a1" with width
     * 200 gives "?scene=a1&width=200". A null shareCode is printed as "null".
     */
    override fun getPublicSence(): String = "?scene=$shareCode&width=$qrCodeWidth"
}
