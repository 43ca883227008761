/*
 * Holds one recommendation category as parsed from the server's JSON list.
 */
package com.cynelix.core.recommend

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class Category(var categoryId: Int, var icon: String, var categoryName: String, var hasAttention: Boolean)
