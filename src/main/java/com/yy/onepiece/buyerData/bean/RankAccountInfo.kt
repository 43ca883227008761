/*
 * Holds a ranked buyer's account details with order count, order amount and latest payment time
 * under one owner id.
 */
package com.yy.onepiece.buyerData.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class RankAccountInfo(var buyer: AccountInfoDetail, var ownerId: Long, var orderCount: Long,
                           var orderAmount: Long, var newestPayTime: Long)
