/*
 * Shows the send-order popup inside a chat and builds its pager from a chat listener, a creator
 * type and two fragment arguments. setImListener and setCreateUserType must be called before the
 * fragment is created, because onCreate dismisses the popup when no listener is set.
 * setupViewPager passes all of these to ChatSendOrderAapter and hides the tab strip, so the popup
 * shows pages without tabs.
 */
package com.yy.onepiece.ui.widget.dialog

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.order.OrderPortocol
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.view.setVisible
import com.yy.onepiece.R
import com.yy.onepiece.im.ChatPresenter
import com.yy.onepiece.mobilelive.adapter.ChatSendOrderAapter
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent

class ChatSendOrderPopup : MobileSendOrderPopupComponent() {

    /**
     * Kept only in a field and not in arguments, so a recreated instance has it null and dismisses
     * itself in onCreate.
     */
    private var imListener: ChatPresenter? = null
    private var createUserType: OrderPortocol.CreateUserType? = null

    fun setImListener(listener: ChatPresenter?) {
        imListener = listener
    }

    fun setCreateUserType(createUserType: OrderPortocol.CreateUserType?) {
        this.createUserType = createUserType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (imListener == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun setupViewPager() {
        // Both values are null when no arguments are set; otherwise a missing key gives false or
        // 0.
        val isXiaoEr = arguments?.getBoolean("is_xiaoer", false)
        val buyerUid = arguments?.getLong("buyer_uid", 0L)
        adatper = ChatSendOrderAapter(childFragmentManager, template, isXiaoEr, buyerUid, imListener, createUserType)

        // view!! needs the fragment view to exist when the base class calls this.
        view!!.findViewById<ViewPager>(R.id.sendOrderViewPager).let {
            it.offscreenPageLimit = 1
            it.adapter = adatper
        }
        view!!.findViewById<PagerSlidingTabStrip>(R.id.sellOrderTabBar).setVisible(View.INVISIBLE)
    }

    /**
     * Assigned only in setupViewPager; reading it before that throws.
     */
    private lateinit var adatper: ChatSendOrderAapter

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
