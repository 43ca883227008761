/*
 * Shows a fixed-height dialog with two paged tabs: tab 0 builds a RedPacketBonusTabFragment and
 * tab 1 a RedPacketRecordTabFragment. initViews sets the pager adapter, then picks one of two
 * title layouts based on activityStyle and links that layout's tab strip to the same viewPager.
 * Both layouts route back to goBack and their rule action to openRulePage. Each initViews call
 * also reports a channel key.
 */
package com.yy.onepiece.games.redpacket

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cynelix.core.consts.UriProvider
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.datacenter.DataCenterPagerAdapter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_dialog_red_packet_main.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class RedPacketMainDialogFragment : BaseFullDialogFragment() {

    /**
     * Assigned only in initViews, so reading it before the views are set up throws.
     */
    private lateinit var pagerAdapter: DataCenterPagerAdapter


    override fun onCreateContentView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_main, group, false)
    }

    /**
     * Keeps the base dialog but sizes its window to full width and a fixed 563 converted through
     * toDp, so the dialog no longer fills the screen height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fullScreenDialog= super.onCreateDialog(savedInstanceState)
        fullScreenDialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,563.toDp())
        }
        return fullScreenDialog
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        val pageList = listOf(
            DataCenterPagerAdapter.PageInfo(0, "红包"),
            DataCenterPagerAdapter.PageInfo(1, "记录")
        )
        // The factory only checks for tab 0, so any other tab value, including 1, yields the
        // record fragment; activityStyle goes to the bonus tab.
        pagerAdapter = DataCenterPagerAdapter(childFragmentManager, pageList, object: DataCenterPagerAdapter.FragmentCreator {
                        override fun createFragment(info: DataCenterPagerAdapter.PageInfo): Fragment {
                            return if (info.tab == 0) {
                                RedPacketBonusTabFragment(activityStyle)
                            } else {
                                RedPacketRecordTabFragment()
                            }
                        }
                    })
        // Set before either title setup runs, since both attach their tab strip to this pager.
        viewPager.adapter = pagerAdapter

        // Exactly one title layout and one tab strip end up visible; the other pair is set to
        // GONE.
        if(!activityStyle){
            setupNormalTitle()
        }else{
            setupFullScreenTitle()
        }
        EventStatisticReporter.reportChannelKey("3")
    }

    /**
     * Both the back button and the right text action use click listeners, while the normal layout
     * uses onClick for its close and intro views.
     */
    private fun setupFullScreenTitle() {
        layoutTitle.visibility = View.GONE
        simpleRightTextTitleBar.visibility = View.VISIBLE
        slidingStripFullScreen.visibility=View.VISIBLE
        simpleRightTextTitleBar.setTitle("发红包")
        simpleRightTextTitleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            goBack()
        })
        simpleRightTextTitleBar.setRightTextWithListener("说明",View.OnClickListener {
            openRulePage()
        })

        slidingStripFullScreen.setUnderlineColor(Color.parseColor("#FF303030"))
        slidingStripFullScreen.setTextSize(15f.toInt())
        slidingStripFullScreen.setViewPager(viewPager)
        slidingStripFullScreen.populateTabs()
    }

    private fun setupNormalTitle() {
        layoutTitle.visibility = View.VISIBLE
        simpleRightTextTitleBar.visibility = View.GONE
        slidingStripFullScreen.visibility=View.GONE
        ivClose.onClick { goBack() }
        intro.onClick {
            openRulePage()
        }
        // Unlike the full-screen strip, this strip also gets 35 converted through toDp as its left
        // and right tab padding.
        slidingStrip.setUnderlineColor(Color.parseColor("#FFFCC968"))
        slidingStrip.setTextSize(15f.toInt())
        slidingStrip.setTabPaddingLeftRight(35.toDp())
        slidingStrip.setViewPager(viewPager)
        slidingStrip.populateTabs()
    }

    /**
     * Both title layouts open the same page, UriProvider.specialBlockUrl1, in a simple web page.
     */
    private fun openRulePage(){
        NavigationUtils.openWebPageSimple(context, UriProvider.specialBlockUrl1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
