/*
 * Shows a bottom-sheet dialog whose tabbed view pager holds the streamer's send-order pages. Each
 * showWith… method packs its options into a Bundle and calls show; setupViewPager reads those
 * arguments back when the view is created, to build the adapter and choose the first page. Buyer
 * callbacks from sub-pages (addBuyer, finishSelectBuyer, onClose) are forwarded to the adapter's
 * first fragment or close the dialog. The view-pager setup is open so subclasses can replace it.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.adapter.SendOrderAdapter
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.mobilelive.template.component.presenter.SendOrderPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileSendOrderPopupView
import com.yy.onepiece.watchlive.behavior.ISendOrderPopupBehavior
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom
import kotlinx.android.synthetic.main.popup_mobile__send_order.*

open class MobileSendOrderPopupComponent : PopupComponent<SendOrderPopupPresenter>(), ISubFragmentCallBack, IMobileSendOrderPopupView, ISendOrderPopupBehavior {

    private val pageIndexKey = "SHOW_WITH_PAGE_INDEX"
    private var adapter: SendOrderAdapter? = null

    override fun onCreateComponentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) = inflater?.inflate(R.layout.popup_mobile__send_order, container, false)

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    protected open fun setupViewPager() {
        // If arguments is null, these values are null and are passed to the adapter that way
        // rather than as false or 0.
        val isXiaoer = arguments?.getBoolean("is_xiaoer", false)
        val buyerUid = arguments?.getLong("buyer_uid", 0)
        val pageIndex = arguments?.getInt(pageIndexKey, 0) ?: 0
        adapter = SendOrderAdapter(childFragmentManager, template, isXiaoer, buyerUid, context,
                arguments?.getSerializable("open_from") as? OpenUserCardFrom)
        // The view pager keeps up to two pages on each side of the current page alive.
        sendOrderViewPager.offscreenPageLimit = 2
        sendOrderViewPager.adapter = adapter
        sellOrderTabBar.setShouldExpand(true)
        sellOrderTabBar.setViewPager(sendOrderViewPager)
        sellOrderTabBar.setUnderlineColorResource(R.color.color_comm_btn_enable)
        sellOrderTabBar.setTabDecorator(adapter)
        // The page is switched in a post so the pager has the adapter before it scrolls; index 0
        // needs no switch because it is the default.
        if (pageIndex > 0) {
            sendOrderViewPager.post {
                sendOrderViewPager.setCurrentItem(pageIndex, true)
            }
        }
    }

    override fun createPresenter(): SendOrderPopupPresenter {
        return SendOrderPopupPresenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The title must be removed here, before the dialog sets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawableResource(R.color.transparent)
        dialog.window.setWindowAnimations(R.style.DialogAnimation)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // With adjust-pan, the soft keyboard shifts the fixed-height sheet instead of resizing it.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The sheet fills the screen width, stands 466.5 dp tall and is anchored to the bottom.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(466.5f))
        dialog.window.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun addBuyer(info: UserInfo?) {
        val sendOrderComponent = getCurrentSendOrderComponent()
        sendOrderComponent?.addBuyer(info)
    }

    override fun finishSelectBuyer(info: UserInfo?) {
        val sendOrderComponent = getCurrentSendOrderComponent()
        sendOrderComponent?.finishSelectBuyer(info)
    }

    // Always returns the fragment at index 0, not the tab being shown, so buyer updates always go
    // to the first page.
    fun getCurrentSendOrderComponent(): LiveSendOrderComponent? {
        return adapter?.getFragments()?.get(0) as LiveSendOrderComponent?
    }

    override fun onClose() {
        dismiss()
    }

    // Only the page index is stored, so setupViewPager falls back to false and 0 for the buyer
    // arguments.
    fun showWithPageIndex(pageIndex: Int) {
        val bundle = Bundle()
        bundle.putInt(pageIndexKey, pageIndex)
        show(bundle)
    }

    fun showWithBuyer(isXiaoer: Boolean, buyerUid: Long) {
        val bundle = Bundle()
        bundle.putBoolean("is_xiaoer", isXiaoer)
        bundle.putLong("buyer_uid", buyerUid)
        show(bundle)
    }

    fun showWithBuyerAndFrom(isXiaoer: Boolean, buyerUid: Long, from: OpenUserCardFrom?) {
        val bundle = Bundle()
        bundle.putBoolean("is_xiaoer", isXiaoer)
        bundle.putLong("buyer_uid", buyerUid)
        // open_from is stored only when it is given; setupViewPager's safe cast then gives null.
        from?.let {
            bundle.putSerializable("open_from", it)
        }
        show(bundle)
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super tears down the view, while the window is still
        // there.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        super.onDestroyView()
        adapter?.clearContext()
    }


}
