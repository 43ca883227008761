/*
 * Gives a presenter the host FragmentActivity, which may be null.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import androidx.fragment.app.FragmentActivity
import com.yy.onepiece.base.mvp.PresenterView

interface ISellerPkListEntranceView : PresenterView {
    fun getActivity() : FragmentActivity?
}
