/*
 * Pairs a previous TreeNode with a new one to describe a node change.
 */
package com.yy.onepiece.home

data class NodeChangeEvent(val prevNode: TreeNode, val newNode: TreeNode)
