package tv.athena.live.player.thunder.util

import kotlin.Triple

/**
 * @description: 分区
 *
 * @param left 左列表
 * @param right 右列表
 * @return 返回一个三元组，分别是 left 有而 right 没有的项、
 * 公共项和 right 有而 left 没有的项
 */
fun <T> partition(left: List<T>, right: List<T>): Triple<List<T>, List<T>, List<T>> {
    // minus drops every occurrence of each element of the other list, so repeated items in the
    // left-only result are also removed together.
    val second = left.minus(right)
    val first = right.minus(left)
    // Common items are taken from left, so duplicates survive: left [1,2,2,3] and right [2,4] give
    // ([1,3], [2,2], [4]).
    val interaction = left.minus(second)
    return Triple(second, interaction, first)
}
