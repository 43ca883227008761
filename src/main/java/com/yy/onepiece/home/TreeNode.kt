/*
 * Recursive tree node with an id (default -100), a selectIndex and mutable child nodes.
 */
package com.yy.onepiece.home

//树枝
data class TreeNode(
    var id: Int = -100,
    var selectIndex: Int = 0,
    val nodes: MutableList<TreeNode> = mutableListOf()
) {
    companion object
}
