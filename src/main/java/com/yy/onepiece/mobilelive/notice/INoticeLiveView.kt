/*
 * Lets the presenter toggle loading, show toasts and hand a created notice to sharing.
 */
package com.yy.onepiece.mobilelive.notice

import com.cynelix.core.prelive.LiveNoticeBean
import com.yy.onepiece.base.mvp.PresenterView

interface INoticeLiveView :PresenterView {
    fun dimissLoadling()

    fun showLoading()

    fun showToast(str: String)

    fun toShareNoticeLive(mLiveBean: LiveNoticeBean)
}
