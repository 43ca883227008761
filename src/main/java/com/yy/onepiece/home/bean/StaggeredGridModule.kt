/*
 * Collects one section's staggered-grid items into a list module and flattens them into the
 * adapter's item list, storing each item's index in pos. fixData runs only when isSameTypeData
 * passes, and then trims the items to an even count for the two-span layout. For the final module
 * it also checks isLastPage. registerAdapter binds each grid item class to its view binder, each
 * with span count 2.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.FP
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.home.vb.StaggeredGridEmptyBlockVb
import com.yy.onepiece.home.vb.StaggeredGridLiveVb
import com.yy.onepiece.home.vb.StaggeredGridProductVb
import com.yy.onepiece.home.vb.StaggeredGridRankVb
import com.yy.onepiece.home.vb.StaggeredGridTopicVb

class StaggeredGridModule : ListModuleData<StaggeredGridInfo>() {

    override fun isSingleModule(): Boolean = false

    override fun addToList(list: ArrayList<Any>) {
        if (FP.size(data) > 0) {
            data.forEachIndexed { index, it ->
                it.pos = index
                list.add(it)
            }
        }
    }

    /**
     * 确认是否为同样的businesstype
     */
    fun isSameTypeData(): Boolean {
        // An empty list counts as same-type and returns true, so fixData still reaches its size
        // checks and clears it.
        if (data.isNotEmpty()) {
            val type = data[0].businessType
            data.forEach {
                if (it.businessType != type) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 同businessType的数据为奇数时移除最后一个（最后一个模块只在isLastPage时移除），不足两个时清空数据
     */
    fun fixData(isLastModule: Boolean) {
        if (isSameTypeData()) {
            val size = data.size
            // With 5 items the fifth is dropped, leaving 4, and 3 becomes 2. Exactly 2 items, or
            // any even count, are left untouched.
            if (size > 2 && size % 2 == 1) {
                if (!isLastModule) {
                    LogHelper.logVerbose("StaggeredGridModule", "remove last size:" + size)
                    (data as ArrayList).removeAt(size - 1)
                } else if (isLastPage == 1) {//表明是最后一页数据
                    LogHelper.logVerbose("StaggeredGridModule", "is last page remove last size:" + size)
                    (data as ArrayList).removeAt(size - 1)
                }
            } else if (size <= 1) {
                // With 0 or 1 item, showName is set to 0 and the list is emptied, so a lone item
                // is not shown.
                showName = 0
                (data as ArrayList).clear()
            }
        }
    }

    companion object {

        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            // Every binder gets span count 2, matching the pairs that fixData keeps.
            adapter.register(StaggeredGridLive::class.java, StaggeredGridLiveVb().apply {
                setSpanCount(2)
            })
            adapter.register(StaggeredGridProduct::class.java, StaggeredGridProductVb().apply {
                setSpanCount(2)
            })
            adapter.register(StaggeredGridTopic::class.java, StaggeredGridTopicVb().apply {
                setSpanCount(2)
            })
            adapter.register(StaggeredGridRank::class.java, StaggeredGridRankVb().apply {
                setSpanCount(2)
            })
            adapter.register(StaggeredGridEmptyBlock::class.java, StaggeredGridEmptyBlockVb().apply {
                setSpanCount(2)
            })
        }
    }
}
