package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * @description ：商家填写的个人信息
 */
@ProguardKeepClass
class SellerAdditionInfo {
    var complete : Boolean = false //是否完整
    var statementType : String = "" //填写的类型 ENTERPRISE\PERSONAL_TIDY\PERSONAL_UNIFIED
    var addressDistrict : String = "" // 地区中文文案 ，如：辽宁，大连，中山区
    /**
     * Holds the same area as the text in addressDistrict, so change both together.
     */
    var addressDistrictCode : String = "" //地区 code 如：210204
    var addressDetail : String = "" //详细地址
}
