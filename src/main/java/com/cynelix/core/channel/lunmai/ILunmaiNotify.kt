/*
 * Declares the callbacks that LunmaiCore delivers through NotificationCenter.getObserver:
 * authorization when the user's turn begins, the start-live reply or error, and a heads-up shortly
 * before the user's turn.
 */
package com.cynelix.core.channel.lunmai

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface ILunmaiNotify: INotify {
    /**
     * 被授权轮麦状态
     * @param canLunmai    是否被授权
     */
    fun notifyAnchorAuthTurnInfo(canLunmai: Boolean, topSid: Long, subSid: Long)

    /**
     * 授权窗口被关闭了
     */
    fun notifyLunmaiAuthDialogExit()

    /**
     * 发起直播结果
     */
    fun notifyAnchorStartLunmaiResult(result: Int, msg: String, cid: Long, extend: Map<String, String>)

    /**
     * 即将轮到直播的提示
     */
    fun notifyAnchorImMediateOPlayer(tips: String)
}
