/*
 * Callbacks that AdvertisePresenter uses to show the countdown text, leave the splash screen and
 * read the optional live-room bean.
 */
package com.yy.onepiece.advertise

import com.cynelix.core.advertise.bean.SplashLiveBean
import com.yy.onepiece.base.mvp.PresenterView

interface IAdsView : PresenterView {
    fun updateCountDonwTxt(txt: String)
    fun toFinish()
    fun toMainActivity()

    fun getLiveRoomInfo(): SplashLiveBean?
}
