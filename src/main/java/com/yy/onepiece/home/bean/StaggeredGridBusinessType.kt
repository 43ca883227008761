/*
 * Pairs each numeric business type code with a StaggeredGridInfo subclass, Product 1 through Rank
 * 4.
 */
package com.yy.onepiece.home.bean

enum class StaggeredGridBusinessType(var businessType: Int, var dataClass: Class<out StaggeredGridInfo>) {
    Product(1, StaggeredGridProduct::class.java),
    Live(2, StaggeredGridLive::class.java),
    Topic(3, StaggeredGridTopic::class.java),
    Rank(4, StaggeredGridRank::class.java);
}
