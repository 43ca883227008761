/*
 * Mutable holder pairing an optional ImAutoReply with a selected index that starts at -1.
 */
package com.yy.onepiece.im.bean

import com.cynelix.core.im.autoreply.ImAutoReply

/**
 * 用于存放自动回复的消息
 */
class AutoReplySelection {
    var autoReply: ImAutoReply? = null

    var selectedIndex: Int = -1
}
