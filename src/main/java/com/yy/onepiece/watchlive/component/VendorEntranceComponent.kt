/*
 * Shows a collapsible vendor entrance with the current vendor's avatar and nickname, driven by
 * VendorCore notifications. During view setup it asks VendorCore to check the white list. It
 * checks the logged-in user when that user is mobile-live, and otherwise the relateUid from
 * AssistantCore. The visibility callback then shows the panel and queries the current vendor, or
 * removes this component. The info callback fills in the avatar and name, and data-change
 * notifications query again. The expanded flag, flipped by the two slide animations, decides
 * whether an avatar tap opens the appointment popup or first expands the panel.
 */
package com.yy.onepiece.watchlive.component

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.BaseComponentTemplate
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.popup.VendorAppointmentPopupComponent
import kotlinx.android.synthetic.main.layout_vendor.*

class VendorEntranceComponent : Component<Nothing?>() {

    // Follows the last slide direction and starts false. Each successful visibility callback
    // collapses the panel and resets it.
    private var expanded = false

    protected override fun createPresenter(): Nothing? {
        return null
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_vendor, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // When the user is not mobile-live and the is2Seller check fails, no white list check is
        // sent.
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            VendorCore.getVendorCore().checkIsInVendorWhiteList(AuthCore.getInstance().userId)
        } else {
            if (AssistantCore.getInstance().is2Seller().is2Seller.is2Seller) {
                VendorCore.getVendorCore().checkIsInVendorWhiteList(AssistantCore.getInstance().is2Seller().is2Seller.relateUid)
            }
        }
        // On a collapsed panel, the first tap only expands it. A tap while expanded opens the
        // appointment popup and queries the current vendor again.
        iv_avatar.setOnClickListener {
            if (isExpanded()) {
                VendorAppointmentPopupComponent().show(fragmentManager,"")
                VendorCore.getVendorCore().queryCurrentVendor()
            } else {
                expandLayout()
            }
        }
        // The nickname opens the popup whether or not the panel is expanded.
        tv_nickname.setOnClickListener {
            VendorAppointmentPopupComponent().show(fragmentManager,"")
            VendorCore.getVendorCore().queryCurrentVendor()
        }
        iv_arrow.setOnClickListener {
            if (isExpanded()) {
                collapseLayout()
            } else {
                expandLayout()
            }
        }
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    private fun expandLayout() {
        expanded = true
        // Moves the panel from 109 dp right back to its resting place in 300 ms. collapseLayout
        // runs the reverse, so the flag and arrow icon change together.
        val animator = ObjectAnimator.ofFloat(ll_vendor, "translationX", SizeUtils.dpToPx(109f).toFloat(), 0f)
        animator.duration = 300
        animator.start()
        iv_arrow.setImageDrawable(resources.getDrawable(R.drawable.icon_vendor_close))
    }

    private fun collapseLayout() {
        expanded = false
        val animator = ObjectAnimator.ofFloat(ll_vendor, "translationX", 0f, SizeUtils.dpToPx(109f).toFloat())
        animator.duration = 300
        animator.start()
        iv_arrow.setImageDrawable(resources.getDrawable(R.drawable.icon_vendor_open))
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorVisibilityChanged(errorCode: Int, msg: String, isVisible: Boolean) {
        // Any non-zero error code is ignored, and the panel and flag stay unchanged.
        if (errorCode == 0) {
            ll_vendor.visibility = if (isVisible) View.VISIBLE else View.GONE
            // When hidden, the view is set to GONE and the component is removed from the template
            // by its name.
            if (isVisible) {
                VendorCore.getVendorCore().queryCurrentVendor()
            } else {
                (template.componentRoot as BaseComponentTemplate).removeComponent("VendorEntranceComponent")
            }
            // Runs on both paths, so even a newly shown panel starts collapsed, shifted 109 dp to
            // the right.
            collapseLayout()
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorInfoUpdated(errorCode: Int, msg: String, vendorUid: Long, nickName: String, avatar: String) {
        if (errorCode == 0) {
            // A zero uid means no vendor is chosen, so the default avatar and fixed placeholder
            // text are shown instead.
            if (vendorUid != 0L) {
                GlideUtils.getGlideRequests(context!!).load(avatar).dontAnimate().into(iv_avatar)
                tv_nickname.text = nickName
            } else {
                GlideUtils.getGlideRequests(context!!).load(R.drawable.default_avatar).dontAnimate().into(iv_avatar)
                tv_nickname.text = "未选择货主"
            }
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorDataChanged() {
        // The notification carries no data, so it queries again, and the view refreshes through
        // onVendorInfoUpdated.
        VendorCore.getVendorCore().queryCurrentVendor()
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorMessage(desc: String) {
        // Shows the message text from the vendor core as a toast.
        ToastUtil.show(desc)
    }
}
