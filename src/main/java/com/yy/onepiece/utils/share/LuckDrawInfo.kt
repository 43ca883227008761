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
data class LuckDrawInfo(
    var sellerId: Long,    //主播id
    var taskId: Long,      //抽签id
    var shareCode: String,
    @DropQrCodeParam var width: Int = 200
) : BasePath {

    /**
     * Declared reflection exceptions reach the caller; the Wx path getters declare none.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getExplosivesQrcodeUrl(): String = BasePath.PathUrlHelper.buildExplosivesQrcodeUrl(this)

    override fun getExplosivesWxPath(): String = BasePath.PathUrlHelper.directWxPath(this)

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun getQrcodeUrl(): String = BasePath.PathUrlHelper.buildQrcodeUrl(this)

    override fun getWxPath(): String = BasePath.PathUrlHelper.reflectWxPath(this)

    override fun getQrCodeWidth(): Int  = width

    /**
     * For example, shareCode "x9" with the default width gives "?scene=x9&width=200". shareCode is
     * non-null here, so "null" never appears.
     */
    override fun getPublicSence(): String = "?scene=$shareCode&width=$qrCodeWidth"

}
