/*
 * Serializable record of one seller's ingot red packet, with its amount, type codes and seller
 * display details.
 */
package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

/**
 * Only the first five parameters have defaults, so sellerNickname, sellerHeadImg, sid and ssid
 * must always be passed.
 */
data class IngotRedPacket(var redpackId: Long = 0, //红包id
                           var sellerId: Long = 0, //卖家id
                           var redpackAmount: Int = 0, //红包金额（单位：元宝）
                           var watchType: Int = 1, //看播类型：1.有无观看直播均可，2.有观看直播可参与，已观看直播可续期
                           var redpackType: Int = 2, //红包类型：1.观看直播红包，2.新人红包
                           var sellerNickname: String?,
                           var sellerHeadImg: String?,
                           var sid: Long,
                           var ssid: Long

) : Serializable
