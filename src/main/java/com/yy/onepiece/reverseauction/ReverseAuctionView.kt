/*
 * Contract that reverse auction screens implement, adding two state queries to the presenter view
 * and component behaviour interfaces.
 */
package com.yy.onepiece.reverseauction

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface ReverseAuctionView : PresenterView, IComponentBehavior {

    fun isActiving(): Boolean

    fun isShowing(): Boolean
}
