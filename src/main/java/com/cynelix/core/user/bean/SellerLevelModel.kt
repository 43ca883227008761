package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 会员等级信息
 */
@ProguardKeepClass
data class SellerLevelModel(
        val minGrowthValue: Int,
        val maxGrowthValue: Int,
        val bigPic: String, //大图
        val middlePic: String, //中图
        val smallPic: String, //小图
        val sellerId: Long, //用户id
        val growthValue: Int,//当前成长值
        val yesterdayGrowthValue: Int, //昨日新增成长值
        val gapNextLevelValue: Int,//距离下一级的成长值
        val upgradeType: Int,//升级方式
        val createTime: String,//创建时间
        val starNum: Int,//当前等级的星级
        val name: String,//名称
        val levelPic: String, //等级图
        val sellerType: Int,//用户类型
        val currentLevelType: Int,//等级类型
        val currentLevelNum: Int,//当前等级
        val androidBackgroundPic: String,//安卓背景图
        val iosBackgroundPic: String,//ios背景图
        val roleId: Int
) : Serializable {

}
