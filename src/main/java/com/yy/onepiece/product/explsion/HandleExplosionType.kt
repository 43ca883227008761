/*
 * Names the three operations on an explosion item, each with its Chinese label in action.
 */
package com.yy.onepiece.product.explsion

enum class HandleExplosionType(val action: String) {
    CREATE("创建"),
    EDIT("编辑"),
    DELETE("删除")
}
