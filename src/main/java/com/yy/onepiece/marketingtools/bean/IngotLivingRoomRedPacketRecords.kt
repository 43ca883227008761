/*
 * Serializable receipt of one red packet, defaulting to empty strings and a zero amount.
 */
package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

data class IngotLivingRoomRedPacketRecords(var nickname: String? = "",
                                        var headImg: String? = "",
                                        var redpackAmount: Long = 0) : Serializable
