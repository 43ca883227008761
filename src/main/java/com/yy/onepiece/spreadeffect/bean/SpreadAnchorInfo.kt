/*
 * Data holder pairing a promoter's account details with the customer order count they brought
 * through the live room.
 */
package com.yy.onepiece.spreadeffect.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.buyerData.bean.AccountInfoDetail

@ProguardKeepClass
class SpreadAnchorInfo(var salesmanInfo: AccountInfoDetail, //达人信息
                       var spreadSalesOrderNum: Long //直播间推广客单量)
)
