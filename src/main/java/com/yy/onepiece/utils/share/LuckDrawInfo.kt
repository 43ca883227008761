/*
 * Describes a lottery share target for a mini-program page, keyed by seller, task and share code.
 * Apart from the query string and width, every property forwards to the BasePath defaults.
 */
package com.yy.onepiece.utils.share

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.annotation.qrcode.DropQrCodeParam
import com.yy.onepiece.annotation.qrcode.MiniProgramPath
import java.lang.reflect.InvocationTargetException

@ProguardKeepClass
@MiniProgramPath(
    explosivesPath = "pages/lottery/lottery",
    path = "pages/lottery/lottery"
)
/**
 * sellerId, taskId and shareCode have no defaults and must always be supplied. Only width falls
 * back to 200.
 */
data class LuckDrawInfo(
    var sellerId: Long,    //主播id
    var taskId: Long,      //抽签id
    var shareCode: String,
    @DropQrCodeParam var width: Int = 200
) : BasePath {

    /**
     * The throws clause exists only for Java callers of the inherited getter.
     */
    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override val explosivesQrcodeUrl: String get() = super.explosivesQrcodeUrl

    override val explosivesWxPath: String get() = super.explosivesWxPath

    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override val qrcodeUrl: String get() = super.qrcodeUrl

    override val wxPath: String get() = super.wxPath

    override val qrCodeWidth: Int get() = width

    /**
     * shareCode is non-null here, so width 300 and code "x1" give "?scene=x1&width=300".
     */
    override val publicSence: String get() = "?scene=$shareCode&width=$qrCodeWidth"

}
