/*
 * Shows the "my promotion plans" screen as a thin MVP view. The OffShelvesListener presenter fills
 * the on-shelf list and the banner pager, queries the plans and handles navigation. The fragment
 * hands it views, clicks and the activity, and draws the counts it gets back through IPlanView.
 * Views reach the presenter in onViewCreated and the activity follows in onActivityCreated.
 * onResume asks for the plans again each time the screen returns. Banner indicator dots are
 * rebuilt from the pager adapter's page count.
 */
package com.yy.onepiece.plan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.view.clicks
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.plan.event.OffShelvesListener
import com.yy.onepiece.plan.iview.IPlanView
import java.util.concurrent.TimeUnit

/**
 * 我的推广计划
 */
class PlanFragment : BaseMvpFragment<OffShelvesListener, IPlanView>(),
    IPlanView {
    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_plan, container, false)
    }

    protected override fun createPresenter(): OffShelvesListener {
        return OffShelvesListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        initBannerPager()
        (presenter as OffShelvesListener).setupRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerOnShelvesPlan)!!)
        // throttleFirst drops taps that come within 500 ms of an accepted one, so a double tap
        // does not start the action twice. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        requireView().findViewById<FrameLayout>(R.id.layoutNewPlan)!!.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .`as`(bindToLifecycle()).subscribe { (presenter as OffShelvesListener).onCreatePlanClick() }
        requireView().findViewById<FrameLayout>(R.id.layoutOffShelvesPlan)!!.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS).`as`(bindToLifecycle()).subscribe { (presenter as OffShelvesListener).onManageClick() }
    }

    /**
     * Queries the plans on every resume, so the list and counts refresh when the user comes back
     * from another screen.
     */
    override fun onResume() {
        super.onResume()
        (presenter as OffShelvesListener).queryPlans()
    }

    /**
     * The presenter gets the activity only once it exists, after the views were handed over in
     * onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            (presenter as OffShelvesListener).setActivity(this)
        }
    }

    private fun initTitleBar() {
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle(getString(R.string.str_plan))
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(
            R.drawable.ic_back,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.finish()
                }

            })
    }

    private fun initBannerPager() {
        (presenter as OffShelvesListener).setupBanner(requireView().findViewById<ViewPager>(R.id.pagerBanner))
        requireView().findViewById<ViewPager>(R.id.pagerBanner).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            // The dots are synced on scroll-state changes, which include the pager settling after
            // a swipe. The other two callbacks do nothing.
            override fun onPageScrollStateChanged(state: Int) {
                updateBannerIndicator()
            }

        })
    }

    /**
     * A count of zero or less hides the whole banner block. Otherwise the block is shown and the
     * dots are synced to the pages.
     */
    override fun setBannerCount(count: Int) {
        if (count <= 0) {
            requireView().findViewById<FrameLayout>(R.id.layoutBanner)!!.visibility = View.GONE
        } else {
            requireView().findViewById<FrameLayout>(R.id.layoutBanner)!!.visibility = View.VISIBLE
            updateBannerIndicator()
        }
    }

    override fun setOffShelvesPlanCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tvOffShelvesPlanCount)!!.text =
            count.toString()
    }

    private fun updateBannerIndicator() {
        val viewPager = requireView().findViewById<ViewPager>(R.id.pagerBanner)
        var count = 0
        // With no adapter, or with a single page, the indicator is left untouched.
        if (viewPager.adapter != null && viewPager.getAdapter()!!.count > 1) {
            count = viewPager.getAdapter()!!.count
            val indicator = requireView().findViewById<RadioGroup>(R.id.rgBannerIndicator)
            // The dots are rebuilt only when their number differs from the page count, so repeated
            // calls just move the checked state. Example: 3 pages give three 6 dp dots, each with
            // a 6 dp right margin.
            if (indicator.childCount != count) {
                indicator.removeAllViews()
                val lp = SizeUtils.dpToPx(6.0f)
                for (i in 0 until count) {
                    val radioButton = RadioButton(context)
                    // Disabled so that tapping a dot cannot change the selection. With the button
                    // drawable removed, the selector background draws the checked and unchecked
                    // look.
                    radioButton.isEnabled = false
                    val layoutParams =
                        RadioGroup.LayoutParams(lp, lp)
                    layoutParams.setMargins(0, 0, lp, 0)
                    radioButton.layoutParams = layoutParams
                    radioButton.setButtonDrawable(null)
                    radioButton.setBackgroundResource(R.drawable.indicator_item_seletor)
                    indicator.addView(radioButton)
                }
            }

            //选中当前显示的
            val radio =
                indicator.getChildAt(viewPager.getCurrentItem()) as RadioButton
            // The child index matches the pager's current page. Inside a RadioGroup, checking this
            // dot unchecks the one checked before.
            radio.isChecked = true
        }
    }

    companion object {
        fun newInstance(): PlanFragment {
            return PlanFragment()
        }
    }
}
