/*
 * Immutable serializable seller rank record pairing ids and timestamps with rank, completion rate
 * and growth values; isFull is an Int flag, not a Boolean.
 */
package com.cynelix.core.personal

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class SellerRank(
    val id: Long,
    val sellerId: Long,
    val sellerRank: Int,  //卖家等级id
    val isFull: Int, //是否占满
    val overRate: Double,  //完单率
    val growthValue: Double,  //当前卖家等级的成长值
    val upgradGrowthValue: Double, //升级所需成长值
    val rankRule: Int,   //等级规则
    val currentLevel: Int, //卖家当前等级
    val createTime: Long,
    val modifyTime: Long
) : Serializable
