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

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getExplosivesQrcodeUrl(): String = BasePath.PathUrlHelper.buildExplosivesQrcodeUrl(this)

    override fun getExplosivesWxPath(): String = BasePath.PathUrlHelper.directWxPath(this)

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getQrcodeUrl(): String = BasePath.PathUrlHelper.buildQrcodeUrl(this)

    override fun getWxPath(): String = BasePath.PathUrlHelper.reflectWxPath(this)

    override fun getQrCodeWidth(): Int  = width

    /**
     * Reads width directly instead of qrCodeWidth. Both give the same value, since getQrCodeWidth
     * returns width. For example, "s7" gives "?scene=s7&width=200".
     */
    override fun getPublicSence(): String = "?scene=$shareCode&width=$width"
}
