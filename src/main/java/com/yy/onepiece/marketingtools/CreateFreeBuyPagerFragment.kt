/*
 * Shows a two-page dialog for creating a free-buy entry: a TabLayout bound to a FixedViewPager
 * inside a full-width window of fixed height. Page 0 is the new-prize form and page 1 is the
 * select-product form. The pages are created on the child fragment manager, which makes this
 * fragment their parent, so their goBack calls reach this dialog. The question icon opens the
 * free-buy state page and the close icon calls goBack.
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
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.yy.common.ui.widget.FixedViewPager
import com.yy.common.util.SpanUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.utils.NavigationUtils

class CreateFreeBuyPagerFragment : BaseFullDialogFragment() {
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_lucky_draw_pager, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Full width (-1 is MATCH_PARENT) with a height of 507 passed through toDp().
            window.setLayout(-1, 507.toDp())
            window.setWindowAnimations(0)
        }
        return dialog
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        setupViewPager()
        requireView().findViewById<ImageView>(R.id.ivQuest).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openQuestPage()
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                goBack()
            }
        })
    }

    private fun setupViewPager() {
        // getItem builds position 0 as the new-prize form and any other position as the
        // select-product form; because getCount is fixed at 2, only positions 0 and 1 occur.
        // FragmentPagerAdapter keeps created pages in the child fragment manager and reuses them
        // instead of calling getItem again.
        pagerAdapter = object : FragmentPagerAdapter(getChildFragmentManager()) {
            override fun getPageTitle(position: Int): CharSequence? {
                return getTabTitle(position)
            }

            override fun getItem(i: Int): Fragment {
                if (i == 0) {
                    return CreateFreeBuyDialogFragment()
                }
                return CreateFreeBuyBySelectProductDialogFragment()
            }

            // These titles feed getPageTitle, which setupWithViewPager uses to label the tabs.
            fun getTabTitle(position: Int): String {
                if (position == 0) {
                    return "创建新奖品"
                }
                return "从货架快速创建"
            }

            override fun getCount(): Int {
                return 2
            }
        }
        requireView().findViewById<FixedViewPager>(R.id.viewPager).setAdapter(pagerAdapter)
        // The listener is registered before setupWithViewPager so it is already attached when the
        // tabs are built from the adapter's titles.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(TabSelectedListener())
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<FixedViewPager>(R.id.viewPager))
    }

    private fun openQuestPage() {
        NavigationUtils.openFreeBuyState(getContext())
    }

    // Shows the selected tab's title styled and resets the others to plain text
    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        /**
         * toString() drops the bold span set in onTabSelected, and a null text becomes an empty
         * title.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if (tab != null) {
                tab.setText((tab.text ?: "").toString())
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                // Wraps the current title in a bold span; onTabUnselected strips it again when
                // another tab is chosen.
                tab.setText(SpanUtils().append(tab.text ?: "").setBold().create())
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
}
