/*
 * Wraps a boolean flag that stays false until setFlag sets it.
 */
package com.yy.onepiece.home.bean

// 布尔标志的封装类
class LoadingMoreItem() {
    private var _flag: Boolean = false

    val flag: Boolean
        get() = _flag

    fun setFlag(flag: Boolean) {
        _flag = flag
    }
}
