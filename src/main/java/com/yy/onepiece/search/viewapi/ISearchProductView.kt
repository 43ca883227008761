/*
 * Declares what a search results screen does for its presenter: empty and loading states, the
 * price sort icon, and taking an adapter.
 */
package com.yy.onepiece.search.viewapi

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface ISearchProductView : PresenterView {
    // 搜索结果为空的提示
    fun showEmpty(str: CharSequence)
    fun showSearchLoading(loading: Boolean)
    // 是否是当前可见的viewPager页
    fun getCurrentUserVisibleHint(): Boolean
    // 排序方式切换
    fun setPriceSortImage(isSeleced : Boolean,redId : Int)
    fun setAdapter(adapter: MultiTypeAdapter)
}
