/*
 * Holds a private IconBigFansViewModel and a private BigFansCouponConfigure, both created along
 * with this view model.
 */
package com.yy.onepiece.watchlive.component.presenter.viewmodel

import androidx.lifecycle.ViewModel

import com.cynelix.core.bigfans.model.BigFansCouponConfigure

class EditBigFansViewModel : ViewModel(){

    private var iconViewModel = IconBigFansViewModel()

    private var couponConfig = BigFansCouponConfigure()


}
