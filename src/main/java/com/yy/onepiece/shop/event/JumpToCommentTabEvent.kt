/*
 * Event giving the comment tag to open, whether to scroll smoothly, and an optional source.
 */
package com.yy.onepiece.shop.event

data class JumpToCommentTabEvent(
        val tag: String, //评价标签
        val smoothScroll: Boolean, //是否动画数据
        val from: String?//从哪进入评论切面
)
