/*
 * A dialog with two tabs for creating a lucky draw, either from a new prize or from the shelf. A
 * ViewPager shows the two pages, and a TabLayout is bound to it that bolds the selected title. The
 * pages are built by an inner adapter on the child fragment manager, so each page's parentFragment
 * is this dialog and it can route back through goBack.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.yy.common.ui.widget.FixedViewPager
import com.yy.common.util.SpanUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment

class CreateLuckyDrawPagerFragment : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_lucky_draw_pager, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val window = window
            if (window != null) {
                // ADJUST_RESIZE shrinks the window content when the keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                // The width matches the parent, and the height is fixed at 507.toDp().
                window.setLayout(-1, 507.toDp())
                window.setWindowAnimations(0)
            }
        }
    }

    override fun initViews(savedInstanceState: View?, bundle: Bundle?) {
        super.initViews(savedInstanceState, bundle)
        setupPager()
        // The question icon from the shared layout is hidden on this screen.
        requireView().findViewById<ImageView>(R.id.ivQuest).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            goBack()
        }
    }

    private var pagerAdapter: FragmentPagerAdapter? = null

    private fun setupPager() {
        pagerAdapter = PagerAdapter(childFragmentManager)
        requireView().findViewById<FixedViewPager>(R.id.viewPager).adapter = pagerAdapter
        // The listener is added before setupWithViewPager, which fills the tabs from the adapter's
        // getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(TabSelectionListener())
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<FixedViewPager>(R.id.viewPager))
    }

    // 选中时给标签文字加样式，取消选中时还原为纯文本
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                // The current title is wrapped in a bold span, and a null title counts as empty.
                it.text = SpanUtils().append(it.text ?: "").setBold().create()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let {
                // toString() drops the span, so the title goes back to plain text.
                it.text = (it.text ?: "").toString()
            }
        }
    }

    inner class PagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getPageTitle(position: Int): CharSequence? = getTitle(position)

        /**
         * Position 0 is the new-prize form, and any other position is the select-from-shelf form.
         * FragmentPagerAdapter calls this only when it has no fragment yet for that position.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> CreateLuckyDrawDialogFragment()
            else -> CreateLuckyDrawBySelectProductDialogFragment()
        }

        /**
         * Two pages, matching the two-way split used by getItem and getTitle.
         */
        override fun getCount(): Int = 2

        fun getTitle(position: Int): String = when (position) {
            0 -> "创建新奖品"
            else -> "从货架快速创建"
        }
    }

}
