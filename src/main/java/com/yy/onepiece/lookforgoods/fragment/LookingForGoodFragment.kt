/*
 * Builds the top-level look-for-goods screen. A ViewPager gets its pages from a
 * LookForGoodAdapter, which is built from the user's seller role and login state read at that
 * moment, and a tab strip is bound to the pager. The add-requirement button is hidden only for a
 * logged-in seller. This check runs at setup, on every page selection and after an adapter
 * rebuild. A seller-status notification rebuilds the adapter only when its role differs from the
 * one the current adapter holds.
 */
package com.yy.onepiece.lookforgoods.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.AuthCoreImpl
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.lookforgoods.adapter.LookForGoodAdapter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_look_for_goods.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class LookingForGoodFragment : BaseFragment() {
    private var adapter: LookForGoodAdapter? = null
    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater?.inflate(R.layout.fragment_look_for_goods, parent, false)
        return root
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Role and login are read once here and fixed in the adapter, so later changes show only
        // if onSellerStatusChanged rebuilds it.
        val isSeller = AssistantCore.getInstance().is2Seller.getIs2Seller().hasRole()
        var isLogin = AuthCoreImpl.getInstance().isLogined
        adapter = LookForGoodAdapter(childFragmentManager, isSeller, isLogin)
        vp.adapter = adapter
        // The strip takes its tabs from the pager's adapter, so it must be bound after the adapter
        // is set.
        pstLookForGood.setViewPager(vp)
        icBack.onClick {
            activity?.finish()
        }
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Login state is re-read here, so a login made since the last check takes effect
                // when the user switches tabs.
                updateAddButton()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
        ivAddRequirement.onClick {
            UmengAnalytics.onEvent(AppUtils.getContext(), "")
            // Login is checked at click time, not taken from setup. If the user is logged out, the
            // login popup is shown and navigation is skipped.
            val isLogin = AuthCoreImpl.getInstance().isLogined
            if (!isLogin) {
                (activity as BaseActivity).showLoginPopup()
                return@onClick
            }
            NavigationUtils.openLookForGoodCreate(activity)
        }

        updateAddButton()
    }

    private fun updateAddButton() {
        val islogin = AuthCoreImpl.getInstance().isLogined
        // Logged in and seller gives GONE. Any other combination, including a seller who is logged
        // out, gives VISIBLE.
        if (islogin && AssistantCore.getInstance().is2Seller.getIs2Seller().hasRole()) {
            ivAddRequirement.visibility = View.GONE
        } else {
            ivAddRequirement.visibility = View.VISIBLE
        }
    }

    @Observe(cls = IAssistantNotify::class)
    fun onSellerStatusChanged(isXiaoer: AssistantRelateInfo) {
        // Example: an adapter built with isSeller=false and a notification whose hasRole() is true
        // gives a rebuild. A login change alone with the same role does not. The new adapter reads
        // the role from AssistantCore, not from the notification argument.
        if (adapter == null || adapter!!.isSeller != isXiaoer.hasRole()) {
            val isSeller = AssistantCore.getInstance().is2Seller.getIs2Seller().hasRole()
            var isLogin = AuthCoreImpl.getInstance().isLogined
            adapter = LookForGoodAdapter(childFragmentManager, isSeller, isLogin)
            vp.adapter = adapter
            // The strip was filled from the old adapter, so its tabs must be rebuilt after the
            // pager's adapter is swapped.
            pstLookForGood.populateTabs()
            updateAddButton()
        }
    }
}
