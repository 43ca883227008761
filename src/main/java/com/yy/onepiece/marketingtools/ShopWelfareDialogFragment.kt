/*
 * Shows a full-width dialog with two tabbed pages in a ViewPager, plus a rules link and a back
 * button. initViews reads the starting tab from the arguments, wires the rules link, and then
 * builds the pager adapter from TabInfo entries whose lambdas create each page's fragment. After
 * that it selects defaultPage and binds the TabLayout with a custom indicator. The second tab's
 * fragment gets a callback that dismisses this whole dialog.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.utils.NavigationUtils

class ShopWelfareDialogFragment : BaseFullDialogFragment() {

    /**
     * This is the index of the tab selected when the dialog opens and matches the order of
     * pageAndTitles.
     */
    private var defaultPage = 0
    private lateinit var adapter: TabFragmentPagerAdapter

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_shop_welfare, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height))
        return dialog
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // readArguments must run before setupViewPager, since the pager's current item comes from
        // defaultPage.
        readArguments()
        setupRulesClick()
        setupViewPager()
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            // dismissAllowingStateLoss does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun readArguments() {
        arguments?.let {
            defaultPage  = it.getInt("DEFAULT_PAGE", 0)
        }
    }

    private fun setupRulesClick() {
        requireView().findViewById<TextView>(R.id.tvRules).setOnClickListener {
            // The tap opens the rules web page and reports an action event.
            NavigationUtils.openWebPageSimple(context, "https://static.example/cms/help/issue/welfare-purchasing.html")
            EventReporter.reportAction("25")
        }
    }

    private fun setupViewPager() {
        adapter = TabFragmentPagerAdapter(childFragmentManager).apply {
            // The list order is the tab order; index 0 is the task page and index 1 is the second
            // page.
            val pageAndTitles: ArrayList<TabInfo> = arrayListOf(
                    TabInfo("任务抽奖", {
                        ShopWelfarePagerFragment.newInstance(0)
                    }),
                    TabInfo("元宝抽奖", {
                        UserGoldenLuckyDrawRecordFragment().apply {
                            setCallback {
                                // The qualified this dismisses the dialog rather than the child
                                // fragment.
                                this@ShopWelfareDialogFragment.dismissAllowingStateLoss()
                            }
                        }
                    })
            )
            setTabs(pageAndTitles)
        }

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The current item is set before the TabLayout is bound, so the selected tab follows the
        // pager.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = defaultPage
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // The custom indicator is applied after setupWithViewPager, which creates the tabs it
        // decorates.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom)
    }

    companion object {
        @JvmStatic
        fun newInstance(defaultPage: Int): ShopWelfareDialogFragment {
            val fragment: ShopWelfareDialogFragment = ShopWelfareDialogFragment()
            val bundle = Bundle()
            // The key must match the one read in readArguments.
            bundle.putInt("DEFAULT_PAGE", defaultPage)
            fragment.arguments = bundle
            return fragment
        }
    }


}
