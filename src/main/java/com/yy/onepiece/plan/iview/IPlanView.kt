/*
 * View contract for showing the banner count and the off-shelf plan count.
 */
package com.yy.onepiece.plan.iview

import com.yy.onepiece.base.mvp.PresenterView

interface IPlanView : PresenterView {
    fun setBannerCount(count: Int)

    fun setOffShelvesPlanCount(count: Int)
}
