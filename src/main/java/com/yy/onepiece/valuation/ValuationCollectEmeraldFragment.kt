/*
 * Shows the jadeite collection screen. It has a title bar whose back button finishes the host
 * activity, entries that start video or size collection, and a tabbed pager of collected data.
 * Each tab's PageInfo carries a CollectionType value, and EmeraldTabFragmentCreator turns that
 * value back into a jadeite ValuationCollectTabFragment. All wiring happens in onCreateViewDone,
 * once the inflated layout exists.
 */
package com.yy.onepiece.valuation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.datacenter.DataCenterPagerAdapter
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationCollectEmeraldFragment : BaseFragment() {

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_valuation_collect_emerald, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        this.requireView().findViewById<SimpleTitleBar>(R.id.titleBar)
            .setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
                // activity!! throws if the fragment is detached when the button is tapped.
                activity!!.finish()
            })
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("翡翠信息采集")

        (requireView().findViewById<LinearLayout>(R.id.video)).onClick {
            // Jadeite has only video and size entries here, and each tap starts the collection
            // process for that type.
            NavigationUtils.openValuationCollectProcess(
                this@ValuationCollectEmeraldFragment.context,
                ProductType.JADEITE,
                CollectionType.VIDEO
            )
        }
        (requireView().findViewById<LinearLayout>(R.id.size)).onClick {
            NavigationUtils.openValuationCollectProcess(
                this@ValuationCollectEmeraldFragment.context,
                ProductType.JADEITE,
                CollectionType.SIZE
            )
        }

        // Each tab number must equal its CollectionType's position plus one, because the creator
        // indexes values() with tab - 1.
        val pageList = listOf(
            DataCenterPagerAdapter.PageInfo(CollectionType.VIDEO.value, "视频采集数据"), // 翡翠视频采集
            DataCenterPagerAdapter.PageInfo(CollectionType.SIZE.value, "尺寸采集数据") // 翡翠尺寸采集
        )
        val fragmentCreator = EmeraldTabFragmentCreator()

        // The child fragment manager owns the tab fragments, so they are tied to this fragment
        // rather than to the activity.
        adapter = DataCenterPagerAdapter(childFragmentManager, pageList, fragmentCreator)

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).apply {
            setUnderlineColor(Color.parseColor("#FFFCC968"))
            setShouldExpand(true)
            setViewPager(requireView().findViewById(R.id.viewPager))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var adapter: DataCenterPagerAdapter? = null

}
