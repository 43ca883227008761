/*
 * Lets a presenter close the marketing tools popup through hide.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

/**
 * <p> 营销工具弹窗View </p>
 *
 */
interface IMarketingToolsPopupView : PresenterView {
    fun hide()
}
