/*
 * Marker PresenterView with no methods of its own.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface IMobileSendOrderPopupView : PresenterView {
}
