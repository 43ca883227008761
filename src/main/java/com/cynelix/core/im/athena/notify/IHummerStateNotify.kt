/*
 * Declares callbacks for login-state changes and for successful room joins.
 */
package com.cynelix.core.im.athena.notify

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IHummerStateNotify : INotify {
    /**
     * 匿名登录或者用户登录状态通知
     */
    fun onLoginStateNotify(anonmousLogined : Boolean?)

    /**
     * 加入房间成功
     */
    fun onJoinRoomSuccess(sid : Long)
}
