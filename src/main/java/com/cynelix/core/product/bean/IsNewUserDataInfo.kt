/*
 * Plain holder of buy-restriction flags, toast settings with two URLs, and a banner switch, all
 * defaulting off or empty.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class IsNewUserDataInfo(
    var globalBuyRestriction: Boolean = false,

    var storeBuyRestriction: Boolean = false,

    var showToast: Boolean = false,

    var toastYijianUrl: String = "",

    var toastYYUrl: String = "",

    var showStoreBanner: Boolean = false
)
