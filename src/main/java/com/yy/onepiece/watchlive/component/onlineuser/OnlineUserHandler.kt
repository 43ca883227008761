/*
 * Callbacks for tapping an online-user row, given its position and item, and for opening big fans.
 */
package com.yy.onepiece.watchlive.component.onlineuser

/**
 * 在线用户相关回调处理
 *
 */

interface OnlineUserHandler {
    fun onItemClicked(position: Int, item: Any)

    fun openBigFans()
}
