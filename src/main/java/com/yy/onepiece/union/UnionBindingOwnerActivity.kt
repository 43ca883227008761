/*
 * Hosts the merchant-binding screen: a title bar with back and help-page actions, an invite
 * button, three counters, and three tabs. Each tab is backed by a UnionBindingOwnerFragment
 * created with a different type code. onCreate builds the title bar and views, then asks
 * UnionBindingOwnerPresenter for the counts, which are shown when updateUnionOwnerNumView is
 * called.
 */
package com.yy.onepiece.union

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import com.cynelix.core.consts.ApiUrls
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.bean.UnionsNumBean
import com.yy.onepiece.union.presenter.UnionBindingOwnerPresenter
import com.yy.onepiece.union.presenterview.IUnionBindingOwner
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_union_bind_owner.*

class UnionBindingOwnerActivity : BaseMvpActivity<IUnionBindingOwner, UnionBindingOwnerPresenter>(), IUnionBindingOwner {

    companion object {
        private val TAG = "UnionBindingOwnerActivity"
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_union_bind_owner)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Both helpers below reach views through synthetic layout accessors, so the layout set in
        // onInit must already be inflated when they run.
        super.onCreate(savedInstanceState)
        initTitleBar()
        initViews()
    }

    private fun initTitleBar() {
        title_bar.setTitleWithColor("绑定商家", Color.parseColor("#030303"))
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener { finish() })
        title_bar.setRightTextWithListener("绑定说明", View.OnClickListener { 
            NavigationUtils.openWebPageSimple(this@UnionBindingOwnerActivity, ApiUrls.specialBlockCdnPageFgUrl)
        })
    }

    private fun initViews() {
        // Opens the invitation web page, then reports a statistics event keyed by a fixed string.
        btn_binding_invite.setOnClickListener {
            NavigationUtils.openWebPageSimple(this@UnionBindingOwnerActivity, ApiUrls.invitationUrl)
            EventStatisticReporter.reportKeyPair("26")
        }
        // Titles and fragments are both chosen by position, so the two when blocks must keep the
        // same order. Position 2 falls through to else in both.
        vp.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): String {
                return when (position) {
                    0 -> "潜在商家"
                    1 -> "直邀商家"
                    else -> "间邀商家"
                }
            }

            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position yet. Tab 0 gets type 3, tab 1 gets type 2 and tab 2 gets type 4.
            override fun getItem(position: Int): UnionBindingOwnerFragment {
                return when (position) {
                    0 -> UnionBindingOwnerFragment.newInstance(3)
                    1 -> UnionBindingOwnerFragment.newInstance(2)
                    else -> UnionBindingOwnerFragment.newInstance(4)
                }
            }

            override fun getCount(): Int {
                return 3
            }
        }
        tabLayout.setupWithViewPager(vp)
        tabLayout.setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom_line)

        // The counts are not returned here; they are shown when updateUnionOwnerNumView is called.
        presenter.loadUnionOwnerNum()

    }

    override fun updateUnionOwnerNumView(unionsNumBean: UnionsNumBean) {
        // Each count is shown as its plain toString value, so 12 becomes "12".
        tv_potential_owner.text = unionsNumBean.potentialSeller.toString()
        tv_direct_owner.text = unionsNumBean.directSeller.toString()
        tv_indirect_owner.text = unionsNumBean.indirectSeller.toString()
    }



    override fun createPresenter(): UnionBindingOwnerPresenter {
        return UnionBindingOwnerPresenter()
    }
}
