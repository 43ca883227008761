/*
 * Shows a consignor's appointment page: a header with avatar and shop details, a tabbed ViewPager
 * of fragments built by the presenter, and an outer scroll layout coordinated with the current
 * page. After super.onCreate, onCreate sets up the title bar, the pager, the one-time tips and the
 * edit button, then loads the cached avatar. The presenter fills the header through showShopInfo
 * and showAvatar. The pager's adapter must be the presenter's FragmentAdapter, because the scroll
 * callbacks cast to it to reach its fragments.
 */
package com.yy.onepiece.consignor

import android.os.Bundle
import android.view.View
import androidx.core.util.valueIterator
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.ui.widget.ScrollableHelper
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.activity_consignor_appointment.*

class ConsignorAppointmentActivity : BaseMvpActivity<IConsignorAppointment, ConsignorAppointmentPresenter>(), IConsignorAppointment {

    override fun onInit(arguments: Bundle?) {
        setContentView(R.layout.activity_consignor_appointment)

    }

    override fun createPresenter() = ConsignorAppointmentPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initViewPager()
        showFirstTimeTips()
        initEditButton()
        // With no cached login user, nothing is loaded here; a detailed user info request for the
        // current user id is started instead.
        UserCoreImpl.getInstance().cacheLoginUserInfo?.let {
            GlideApp.with(context)
                    .load(it.fixIconUrl)
                    .placeholder(R.drawable.default_avatar)
                    .centerCrop()
                    .into(iv_avatar)
        } ?: let {
            UserCoreImpl.getInstance().requestDetailUserInfo(AuthCore.getInstance().userId, true)
        }
    }

    private fun initTitleBar() {
        titleBar.let { titleBar ->
            titleBar.setTitle(getString(R.string.str_consignor_appointment))
            titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor) {
                finish()
            }
        }
    }

    private fun initViewPager() {
        vp_fragment.adapter = presenter.createAdapter(supportFragmentManager)
        sliding_strip.setShouldExpand(true)
        sliding_strip.setViewPager(vp_fragment)
        vp_fragment.setCurrentItem(0, false)

        // 这里只是简单处理两个滚动的关系
        scrollable_layout.getHelper().setContainer(object : ScrollableHelper.ScrollableContainer {
            // Looked up on each call, so page 0's fragment is used once it exists; before that,
            // the helper receives null.
            override fun getScrollableView(): View? {
                return (vp_fragment.adapter as ConsignorAppointmentPresenter.FragmentAdapter).fragments.get(0)?.getScrollableView()
            }
        })
        vp_fragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swaps the scroll source to the newly selected page's fragment, so the outer layout
            // checks the visible page's view.
            override fun onPageSelected(position: Int) {
                scrollable_layout.getHelper().setContainer(object : ScrollableHelper.ScrollableContainer {
                    override fun getScrollableView(): View? {
                        return (vp_fragment.adapter as ConsignorAppointmentPresenter.FragmentAdapter).fragments[position]?.getScrollableView()
                    }
                })
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Every fragment held by the adapter, visible or not, receives the outer layout's current
        // Y offset.
        scrollable_layout.setOnScrollListener { currentY, maxY ->
            for (fragment in (vp_fragment.adapter as ConsignorAppointmentPresenter.FragmentAdapter).fragments.valueIterator()) {
                fragment.onScrollY(currentY)
            }
        }
    }

    private fun showFirstTimeTips() {
        // The flag is cleared before the dialog shows, so the tips appear only on the first visit
        // even if the OK callback never runs.
        if (CommonPreferences.getInstance().getBoolean("PREF_FIRST_TIME_VENDOR", true)) {
            CommonPreferences.getInstance().setBoolean("PREF_FIRST_TIME_VENDOR", false)
            val tipsComponent = TipsComponent()
            tipsComponent.showTips(supportFragmentManager, object : DialogManager.OkDialogListener {
                override fun onOk() {
                    // After OK, two overlay hints appear in turn: tapping the first hides it and
                    // shows the second, and tapping the second hides it.
                    rl_tips_1.setVisibility(View.VISIBLE)
                    rl_tips_1.setOnClickListener { v ->
                        rl_tips_1.setVisibility(View.GONE)
                        rl_tips_2.setVisibility(View.VISIBLE)
                        rl_tips_2.setOnClickListener { v -> rl_tips_2.setVisibility(View.GONE) }
                    }
                }
            })
        }
    }

    private fun initEditButton() {
        tv_edit.setOnClickListener {
            NavigationUtils.openEditAppointment(context)
        }
    }

    override fun showShopInfo(name: String, category: String, billDate: String, rate: String, desc: String) {
        tv_name.setText(name)
        tv_type.setText(category)
        tv_duration.setText(billDate)
        // An empty rate hides the percent view; its text is still set either way.
        if (rate.isEmpty()) {
            tv_percent.visibility = View.GONE
        } else {
            tv_percent.visibility = View.VISIBLE
        }
        tv_percent.setText(rate)
        tv_desc.setText(desc)
    }

    override fun showAvatar(avatar: String) {
        GlideApp.with(context)
                .load(avatar)
                .placeholder(R.drawable.default_avatar)
                .centerCrop()
                .into(iv_avatar)
    }

    companion object
}
