/*
 * A component behavior, not a PresenterView. It shows a hot seckill product bubble, hides it and
 * reports whether it is showing.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.cynelix.core.seckill.bean.HotSeckillProductInfo
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface ISecKillProductBubbleView : IComponentBehavior {
    fun showSecKillProductBubble(hotSeckillProductInfo: HotSeckillProductInfo)
    fun hideSecKillProductBubble()
    fun isSeckillBubbleShowing(): Boolean
}
