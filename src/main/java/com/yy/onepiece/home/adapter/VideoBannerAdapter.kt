/*
 * Backs an endlessly scrolling video banner ViewPager. bindData copies the module's items, repeats
 * them until there are at least five, and builds one item view per entry. The pager then asks for
 * very large positions, which are folded back onto the entries with a modulo. Clicks run the
 * item's action and report a 1-based index in the original, unrepeated list.
 */
package com.yy.onepiece.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.VideoBannerData
import com.yy.onepiece.home.bean.VideoBannerModuleData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.ui.widget.VideoBannerItemView

class VideoBannerAdapter() : PagerAdapter() {

    /**
     * Holds one view per padded entry, kept across instantiate and destroy so pages reuse the same
     * view objects.
     */
    private val itemViews = mutableListOf<VideoBannerItemView>()
    val dataList = ArrayList<VideoBannerData>()
    /**
     * Number of items before padding, used only for the reported click index.
     */
    var dataSize = 0
        private set

    override fun instantiateItem(container: ViewGroup, position: Int): Any = createItemView(container, position)
    /**
     * Int.MAX_VALUE pages let the user swipe forward almost without end. Every position is reduced
     * modulo dataList.size.
     */
    override fun getCount(): Int = if (dataList.isEmpty()) {
        0
    } else {
        Int.MAX_VALUE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun bindData(item: VideoBannerModuleData, context: Context) {
        dataList.clear()
        dataList.addAll(item.data)
        dataSize = item.data.size
        // Padding runs after dataSize is recorded, so dataSize stays the original count (e.g. 2)
        // while dataList grows to 6.
        fillDataList(item.data)
        itemViews.clear()
        // Each padded entry gets its own view, since one View can sit in only one parent and
        // nearby pages may show the same item.
        dataList.forEach {
            itemViews.add(VideoBannerItemView(context).apply {
                setData(it)
            })
        }
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager drop and re-create every page after notifyDataSetChanged,
        // so the new views from bindData are shown.
        return POSITION_NONE
    }

    // 数据不足5条时重复填充，保证可循环滑动
    private fun fillDataList(list: List<VideoBannerData>) {
        // The isNotEmpty check keeps an empty list from looping forever. For example, 2 items grow
        // to 2, 4, then 6 entries and stop, while 5 or more items are added once and not repeated.
        while (list.isNotEmpty() && dataList.size < 5)  {
            dataList.addAll(list)
        }
    }

    /**
     * Both lookups need a non-empty dataList, because a modulo by 0 throws ArithmeticException.
     */
    fun getItemView(position: Int) = itemViews[position % dataList.size]

    fun getItemData(position: Int) = dataList[position % dataList.size]

    fun createItemView(container: ViewGroup, position: Int): View {
        // With 6 padded entries, position 13 maps to entry 1.
        val realPosition = position % dataList.size
        val itemView = itemViews[realPosition]
        itemView.setOnClickListener {
            HomeActionUtils.executeActionSimple(
                container.context,
                dataList[realPosition].actionType,
                dataList[realPosition].actionValue,
                dataList[realPosition]
            )

            // 上报点击
            val pageIndex = if (dataSize != 0) {
                // Maps back to the original list: with dataSize 2, position 13 gives 1, which is
                // reported as 2.
                position % dataSize
            } else {
                0
            }

            StatisticReporter.reportItemClickWithSource(
                dataList[realPosition],
                pageIndex + 1,
                dataList[realPosition].sid,
                dataList[realPosition].ssid,
                0L,
                "",
                dataList[realPosition].actionValue,
                dataList[realPosition].actionType
            )
        }
        // The reused view may still sit in a container from an earlier instantiate, and addView
        // throws if the child already has a parent.
        val parent: ViewGroup? = itemView.parent as? ViewGroup
        if (parent != null) {
            parent.removeView(itemView)
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This only removes the view from the pager; it stays in itemViews for the next
        // instantiateItem.
        container.removeView(`object` as View)
    }
}
