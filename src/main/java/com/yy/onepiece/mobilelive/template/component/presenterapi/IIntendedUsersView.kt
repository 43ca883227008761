/*
 * A view contract that is also a component behavior. Presenters use it to toggle the panel and its
 * send-order entry, set the selected user and count, and reach the tips popup.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.cynelix.core.intendeduser.IntendedUser
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior
import com.yy.onepiece.ui.widget.TipsPopupWindow

interface IIntendedUsersView : PresenterView, IComponentBehavior {
    fun showSendOrder(isShow: Boolean)
    fun setVisible(isVisible: Boolean)
    fun setSelectedUser(intendedUser: IntendedUser)
    fun setUserCount(count: Int)
    fun getTipsWindow(): TipsPopupWindow
    fun isIntendTipsShowing(): Boolean
}
