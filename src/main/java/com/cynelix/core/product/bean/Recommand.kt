/*
 * Data holder for two nullable command strings, each null until assigned.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class Recommand(var recomenedActionCommand: String? = null,
                     var recomenedWxActionCommand: String? = null)
