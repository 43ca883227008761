/*
 * Config whose payload is the nested Data, a store's seller type, operator or legal-representative
 * names, main category, fee expiry, license number and pictures.
 */
package com.yy.onepiece.shop.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.union.api.AbsConfig

/**
 * 用户实名认证信息
 */

@ProguardKeepClass
class ShopSubjectInfo : AbsConfig<ShopSubjectInfo.Data>() {

    /**
     * Every parameter has a default, so Data() builds with zeros and empty strings.
     */
    @ProguardKeepClass
    data class Data(
        val storeId: Long = 0,
        val sellerType: Int = 0, // 经营类型
        val operateName: String = "", //经营者名字(个人)
        val legalRepresentativeName: String = "", //法人姓名(企业/个体工商户)
        val mainCommodity: String = "", // 主营类目
        val annualFeeExpireTime: Long = 0,
        val bizLicNumber: String = "", //证件号码
        val certificationPic: String = "", //身份证正面照/营业执照照片
        val bizLicPic: String = ""
    )
}
