/*
 * Holds two mutable flags, both false by default, for promotion and store presence.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ProductDistributorStatus(var isCpsPromote: Boolean = false,
                                    var existOnStore: Boolean = false)
