/*
 * View contract a presenter drives for a multi-mic state panel: user icon, link-mic apply flag,
 * mic and speaker state, waiting position and time, plus a refresh.
 */
package com.yy.onepiece.multimic.component.viewapi

import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IMultiMicStateViewApi : PresenterView {
    fun fillUserIcon(iconUrl: String)

    fun showUserLinkMicApply(hasApply: Boolean)

    fun showMicState(open: Boolean)

    fun showSpeaker(show: Boolean)

    fun showWaiting(userInfo: MultiMicUserInfo?, position: Int)

    fun showOrHideUserWaitUI()

    fun updateUserWaitingTime(isTimeOut: Boolean, time: Long)

    fun refresh()
}
