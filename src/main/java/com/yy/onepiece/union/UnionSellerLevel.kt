/*
 * Pairs each seller level with a display label; NONE's label is empty.
 */
package com.yy.onepiece.union

enum class UnionSellerLevel(val identity: String){
    NONE(""),
    LEVEL_TOP_PRESIDENT("流量服务商"),
    LEVEL_NORMAL_PRESIDENT("公会长"),
    LEVEL_SELLER("普通商家"),
}
