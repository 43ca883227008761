/*
 * Product categories keyed by lowercase string codes, Serializable so fragment arguments can carry
 * them.
 */
package com.yy.onepiece.valuation

import java.io.Serializable

enum class ProductType(val value: String): Serializable {
    JADEITE("jadeite"), //翡翠
    NEPHRITE("nephrite"), //和田玉
    AMBER("amber"), //琥珀
    TURQUOISE("turquoise") //绿松石
}
