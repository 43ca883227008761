/*
 * Maps four ProductType values to display labels, giving an empty string for any other type.
 */
@file:JvmName("ProductTypeLabels")

package com.yy.onepiece.valuation

fun getLabel(type: ProductType):String{
    return when(type){
        ProductType.JADEITE -> "翡翠"
        ProductType.NEPHRITE -> "和田玉"
        ProductType.AMBER -> "蜜蜡"
        ProductType.TURQUOISE -> "绿松石"
        else -> ""
    }
}
