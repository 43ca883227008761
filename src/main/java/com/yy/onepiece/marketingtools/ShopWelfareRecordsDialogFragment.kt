/*
 * Shows shop welfare records in a dialog with two tabs, each holding a
 * ShopWelfareRecordsPagerFragment. The two tabs differ only in their first argument, and both
 * share the showAllRecord flag. newInstance stores the flag and an optional tab id in the
 * arguments. onCreate reads the flag, and initViewPager reads the tab id to choose the starting
 * tab. onCreateDialog sizes the window to full width and a fixed height taken from a dimension
 * resource.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import kotlinx.android.synthetic.main.fragment_dialog_shop_welfare_records.*

/**
 * 店铺福利记录弹窗
 */
class ShopWelfareRecordsDialogFragment : BaseFullDialogFragment() {

    // Stays false when the arguments lack the key, as with the plain constructor.
    private var showAllRecord = false

    private lateinit var adapter: TabFragmentPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAllRecord = it.getBoolean(BUNDLE_KEY_SHOW_ALL_RECORD, showAllRecord)
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_shop_welfare_records, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The size is applied to the window created by super, with full width and a height from a
        // dimension resource.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height)
        )
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        initBackButton()
        initViewPager()
    }

    private fun initBackButton() {
        ivBack.setOnClickListener {
            goBack()
        }
    }

    private fun initViewPager() {
        adapter = TabFragmentPagerAdapter(childFragmentManager).apply {

            // Each tab gets a lambda that builds its page with showAllRecord. onCreate has already
            // set the flag, because it runs before initViews.
            val participateTab = TabInfo("已参与") {
                ShopWelfareRecordsPagerFragment.newInstance(
                    0,
                    showAllRecord
                )
            }

            val awardedTab = TabInfo("已获奖") {
                ShopWelfareRecordsPagerFragment.newInstance(
                    151,
                    showAllRecord
                )
            }

            setTabs(listOf(participateTab, awardedTab))
        }

        viewPager.adapter = adapter
        // Called after the adapter is set, so the tabs take their titles from the adapter's tabs.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom)

        // A missing or null tab id becomes an empty string. Only "1" selects the second tab, and
        // any other value keeps the first.
        val jumpTabId = arguments?.getString(BUNDLE_KEY_TAB_ID, "") ?: ""
        if (jumpTabId == "1") {
            viewPager.currentItem = 1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        private const val BUNDLE_KEY_SHOW_ALL_RECORD = "SHOW_ALL_RECORD"

        private const val BUNDLE_KEY_TAB_ID = "TAB_ID"

        fun newInstance(showAllRecord: Boolean, jumpTabId: String?): ShopWelfareRecordsDialogFragment {
            val fragment = ShopWelfareRecordsDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(BUNDLE_KEY_SHOW_ALL_RECORD, showAllRecord)
            // A null jumpTabId leaves the key out, which initViewPager treats as an empty id.
            jumpTabId?.let { bundle.putString(BUNDLE_KEY_TAB_ID, it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
