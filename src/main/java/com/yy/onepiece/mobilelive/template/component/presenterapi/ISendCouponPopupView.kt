/*
 * Gives a presenter a FragmentManager, which may be null, so callers must check it.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import androidx.fragment.app.FragmentManager
import com.yy.onepiece.base.mvp.PresenterView

interface ISendCouponPopupView : PresenterView {
    fun getFragmentManager(): FragmentManager?
}
