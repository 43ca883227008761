/*
 * Shows a grid of follower counts that a request fills from the server. The adapter and grid
 * layout are built first, and `init` attaches them to the RecyclerView. `request()` then fetches
 * the fans config on an IO thread and maps it to two or three `ItemBean`s there. The result is
 * handed on the main thread to `MyFansDataHandler`. The handler resizes the grid, rebinds the
 * detail click and replaces the adapter's items. The subscription is tied to `presenterView`'s
 * lifecycle.
 */
package com.yy.onepiece.union.module

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.api.MyFansConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.popup.UnionPopupComponent
import com.yy.onepiece.union.vb.MyFansVB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class MyFansModule(override val containerView: View, val supportFragmentManager: FragmentManager, private val presenterView: PresenterView) : IModuleDelegate {

    data class ItemBean(val desc: String, val number: Int)

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Kept as a field so the handler can change `spanCount` after the data arrives; it starts at 3
     * columns.
     */
    private val layoutManager: GridLayoutManager = GridLayoutManager(containerView.context, 3, GridLayoutManager.VERTICAL, false)

    /**
     * Runs after the property initializers above, so `adapter` and `layoutManager` already exist
     * when `initView` attaches them.
     */
    init {
        initView()
    }

    override fun initView() {
        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        adapter.register(ItemBean::class.java, MyFansVB())
        containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun request() {
        // `buildItems` runs on the IO thread, and any error goes to `RxUtils.errorConsumer()`
        // without touching the grid.
        UnionApi.createGsonApi().queryMyFans()
                .subscribeOn(Schedulers.io())
                .map { buildItems(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(presenterView.bindToLifecycle())
                .subscribe(MyFansDataHandler(), RxUtils.errorConsumer())
    }

    /**
     * Returns an empty list unless the call succeeded with data. `sellerLevel` 0 yields two items
     * (share and platform counts); any other level inserts the alliance count between them, for
     * three items.
     */
    private fun buildItems(it: MyFansConfig): List<ItemBean> {
        if (it.success && it.data != null) {
            return if (it.data!!.sellerLevel == 0) {
                listOf(ItemBean("分享带来关注", it.data!!.fromShare), ItemBean("平台推荐关注", it.data!!.platformReward))
            } else {
                listOf(ItemBean("分享带来关注", it.data!!.fromShare), ItemBean("公会带来关注", it.data!!.fromAlliance), ItemBean("平台推荐关注", it.data!!.platformReward))
            }
        }
        return emptyList()
    }

    inner class MyFansDataHandler : Consumer<List<ItemBean>> {
        override fun accept(list: List<ItemBean>) {
            renderList(list)
        }

        private fun renderList(list: List<ItemBean>) {
            // Matches the column count to the item count: two items give 2 columns, three give 3,
            // and an empty list still gives 1 because a grid needs at least one span.
            layoutManager.spanCount = list.size.coerceIn(1, 3)
            // Each render sets a new click handler, so the popup always gets the latest list's
            // "fewer than three items" flag.
            containerView.findViewById<TextView>(R.id.detail).onClick {
                UnionPopupComponent(3, list.size < 3).show(Bundle(), supportFragmentManager)
            }
            adapter.run {
                setItems(list)
                notifyDataSetChanged()
            }
        }
    }
}
