/*
 * Describes a shop-home share target for a mini-program page, identified by owner id and share
 * code. The overridden getters forward to BasePath, except width and the query string.
 */
package com.yy.onepiece.utils.share

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.annotation.qrcode.DropQrCodeParam
import com.yy.onepiece.annotation.qrcode.MiniProgramPath
import java.lang.reflect.InvocationTargetException

@ProguardKeepClass
@MiniProgramPath(
    explosivesPath = "pages/shopIndex/shopIndex",
    path = "pages/shopIndex/shopIndex"
)
data class ShopPathInfo(
    var ownerId: String = "",
    var shareCode: String = "",
    @DropQrCodeParam var width: Int = 200
) : BasePath {

    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override val explosivesQrcodeUrl: String get() = super.explosivesQrcodeUrl

    override val explosivesWxPath: String get() = super.explosivesWxPath

    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override val qrcodeUrl: String get() = super.qrcodeUrl

    override val wxPath: String get() = super.wxPath

    override val qrCodeWidth: Int get() = width

    /**
     * This uses width directly, which is the same value qrCodeWidth returns. The empty default
     * shareCode gives "?scene=&width=200".
     */
    override val publicSence: String get() = "?scene=$shareCode&width=$width"
}
