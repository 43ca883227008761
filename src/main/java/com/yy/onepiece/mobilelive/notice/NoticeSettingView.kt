/*
 * An empty view contract for NoticeSettingPresenter that adds nothing to PresenterView.
 */
package com.yy.onepiece.mobilelive.notice

import com.yy.onepiece.base.mvp.PresenterView

interface NoticeSettingView : PresenterView
