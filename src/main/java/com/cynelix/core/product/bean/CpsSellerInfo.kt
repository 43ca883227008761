/*
 * Holds seller details read from a packed protocol message and offers checks derived from them.
 * unmarshall fills the fields in a fixed order; getPlatformStr, isPinDuoDuo and isCpsOnePiece all
 * read sourcePlatform, while getStatusEnable reads cpsProductStatus.
 */
package com.cynelix.core.product.bean

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

import java.io.Serializable

/**
 * 卖家信息
 */
data class CpsSellerInfo(
    var storeName: String = "",
    var cpsProductStatus: Int = 0,
    var sourcePlatform: Int = 0,   //1-拼多多，2-一件
    var salesNum: String = "",
    var sourcePlatformName: String? = "",
    var cpsSellerId: Long = 0
) : Marshallable, Serializable {
    override fun marshall(pack: ProtocolPacker) {

    }

    /**
     * Pops values in sequence, so the order here must match the order they were packed in;
     * swapping two pops would assign values to the wrong fields.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        storeName = up.popString()
        cpsProductStatus = up.popInt()
        sourcePlatform = up.popInt()
        salesNum = up.popString()
        sourcePlatformName = up.popString()
        cpsSellerId = up.popLong()
    }

    /**
     * 来源平台标签
     */
    fun getPlatformStr(): String {
        // Any code other than 1 or 2, including the default 0, yields an empty label.
        return when (sourcePlatform) {
            1 -> "拼多多"
            2 -> "一件"
            else -> ""
        }
    }

    /**
     * 开启状态
     */
    fun getStatusEnable():Boolean{
        return cpsProductStatus == 1
    }

    /**
     * 是否拼多多
     */
    fun isPinDuoDuo():Boolean{
        return sourcePlatform == 1
    }

    /**
     * 是否一件
     */
    fun isCpsOnePiece():Boolean{
        return sourcePlatform == 2
    }
}
