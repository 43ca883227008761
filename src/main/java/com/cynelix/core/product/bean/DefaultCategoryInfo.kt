/*
 * Keeps a nullable category id and full path name, initially 0 and empty.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 商品的默认分类信息
 */
@ProguardKeepClass
class DefaultCategoryInfo {

    //默认分类信息
    var categoryId: Long? = 0
    var categoryFullPathName: String? = ""
}
