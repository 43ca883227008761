/*
 * Share data for an auction item. It supplies BasePath's two abstract members from its fields, and
 * width also serves as qrCodeWidth. With shareCode "abc" and the default width 200, publicSence is
 * "?scene=abc&width=200".
 */
package com.yy.onepiece.utils.share

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.annotation.qrcode.DropQrCodeParam
import com.yy.onepiece.annotation.qrcode.MiniProgramPath

/**
 * @Path com.yy.onepiece.utils.share
 * --com.yy.onepiece.utils.share.AuctionProductInfo
 */
@ProguardKeepClass
@MiniProgramPath(path = "pages/auctionDetail/auctionDetail", explosivesPath = "pages/auctionDetail/auctionDetail")
data class AuctionProductInfo(
        var skuSeq: String = "",
        var shareCode: String = "",
        @DropQrCodeParam var width: Int = 200) : BasePath {

    override val qrCodeWidth: Int
        get() = this.width
    override val publicSence: String
        get() = "?scene=$shareCode&width=$width"
}
