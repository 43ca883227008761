/*
 * Drives the big-fan join flow for one tab. On construction it fetches the coupon and icon view
 * models from the activity's ViewModelProviders, so anything else requesting them from that
 * activity gets the same instances. Each show method opens a dialog and sets dialogShown, and
 * setEditing reads that flag. uploadImage is separate from this state.
 */
package com.yy.onepiece.watchlive.component.popup.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.oss.OssService
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.watchlive.component.popup.BigFansInstructionDialog
import com.yy.onepiece.watchlive.component.popup.CouponBigFansComponent
import com.yy.onepiece.watchlive.component.popup.IconBigFansComponent
import com.yy.onepiece.watchlive.component.presenter.viewmodel.CouponBigFansViewModel
import com.yy.onepiece.watchlive.component.presenter.viewmodel.IconBigFansViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class JoinBigFansUtils(private val t: JoinTab, private val isBigFan: Boolean, dialogFragment: DialogFragment) {
    /**
     * Set by every show method and never cleared, so once any dialog has opened, setEditing stops
     * resetting the view models.
     */
    private var dialogShown = false
    var couponViewModel: CouponBigFansViewModel? = null
        private set
    var iconViewModel: IconBigFansViewModel? = null
        private set

    /**
     * 未弹出过弹窗时重置数据，否则把当前 tab 的数据标记为已编辑
     */
    fun setEditing() {
        // Before any dialog has been shown, both view models are reset; afterwards only the
        // current tab is flagged, e.g. t = ICON sets iconViewModel.isEditData and leaves the
        // coupon model untouched.
        if (!dialogShown) {
            resetViewModels()
        } else {
            when (t) {
                JoinTab.COUPON -> couponViewModel?.isEditData = true
                JoinTab.ICON -> iconViewModel?.isEditData = true
            }
        }
    }

    fun showCouponDialog(activity: FragmentActivity) {
        dialogShown = true
        CouponBigFansComponent.newInstance(true).show(activity.supportFragmentManager, "");
    }

    fun showIconDialog(activity: FragmentActivity) {
        dialogShown = true
        IconBigFansComponent.newInstance(true).show(activity.supportFragmentManager, "")
    }

    fun showInstructionDialog(activity: FragmentActivity) {
        dialogShown = true
        BigFansInstructionDialog().show(activity.supportFragmentManager, "")
    }

    private fun resetViewModels() {
        iconViewModel?.reset()
        couponViewModel?.reset()
    }

    enum class JoinTab {
        ICON, COUPON
    }

    fun uploadImage(imageFile: File): Single<String> {
        // The file name is the object key; the upload runs on the io scheduler, and if no result
        // arrives within 10 seconds the Single fails with TimeoutException.
        return OssService.uploadWithObjectKey(imageFile.absolutePath, imageFile.name)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
    }

    init {
        // Both view models stay null when isBigFan is false or the fragment's context does not
        // resolve to a FragmentActivity, so later calls on them do nothing.
        dialogFragment.context?.asFragmentActivity()?.let { activity ->
            couponViewModel = if (isBigFan) ViewModelProviders.of(activity).get(CouponBigFansViewModel::class.java) else null
            iconViewModel = if (isBigFan) ViewModelProviders.of(activity).get(IconBigFansViewModel::class.java) else null
        }
    }
}
