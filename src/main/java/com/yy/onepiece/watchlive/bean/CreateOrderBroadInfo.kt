/*
 * Serializable value holding a buyer's uid, nickname and order type.
 */
package com.yy.onepiece.watchlive.bean

import java.io.Serializable

data class CreateOrderBroadInfo(val buyyerUid: Long,
                                val buyyerNick: String,
                                val orderType: String) : Serializable
