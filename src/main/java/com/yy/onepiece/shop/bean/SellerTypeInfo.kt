package com.yy.onepiece.shop.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.union.api.AbsConfig

/**
 * 商品配置信息类型
 */

@ProguardKeepClass
class SellerTypeInfo : AbsConfig<Int>()
