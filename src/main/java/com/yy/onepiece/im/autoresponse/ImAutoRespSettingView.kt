/*
 * Contract through which the presenter hands the loaded auto-reply list to the settings page.
 */
package com.yy.onepiece.im.autoresponse

import com.cynelix.core.im.autoreply.ImAutoReplyListInfo
import com.yy.onepiece.base.mvp.PresenterView

interface ImAutoRespSettingView : PresenterView {

    fun updateAutoRespSettingView(imAutoReplyListInfo: ImAutoReplyListInfo?)
}
