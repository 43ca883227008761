/*
 * Shows the user's union power summary as a three-column grid of PowerItem cells, with a detail
 * link that opens a live popup. initView, called from the constructor, sets up the grid, the
 * adapter and the click handler. request fetches MyUnionPowerInfoConfig on the io scheduler and
 * turns it into items with buildItems, still off the main thread. It then hands the items to the
 * adapter on the main thread, bound to the presenter's lifecycle.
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
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.MyUnionPowerInfoConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.popup.UnionLivePopupComponent
import com.yy.onepiece.union.vb.UnionPowerVB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONException

/**
 * fragmentManager is kept only to show UnionLivePopupComponent from the detail click.
 */
class UnionPowerModule(override val containerView: View, val fragmentManager: FragmentManager, private val presenterView: PresenterView) : IModuleDelegate {
    private val adapter = MultiTypeAdapter()

    init {
        initView()
    }

    override fun initView() {

        // Three columns fit the at most three items that buildItems produces.
        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(containerView.context, 3, GridLayoutManager.VERTICAL, false)

        adapter.run {
            register(UnionPowerRankModule.PowerItem::class.java, UnionPowerVB())
        }
        containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // A tap shows the popup with an empty Bundle and reports the statistic key "18".
        containerView.findViewById<TextView>(R.id.detail).onClick {
            val popupComponent = UnionLivePopupComponent()
            popupComponent.show(Bundle(), fragmentManager)
            EventStatisticReporter.reportKeyPair("18")
        }
    }

    /**
     * 加载数据
     */
    @Throws(JSONException::class)
    override fun request() {
        val powerInfo = UnionApi.createGsonApi()
        // map is placed after subscribeOn(io) and before observeOn(main), so buildItems runs on an
        // io thread and only the adapter update runs on the main thread.
        powerInfo.queryMyUnionPowerInfo()
                .subscribeOn(Schedulers.io())
                .map(this::buildItems)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(presenterView.bindToLifecycle())
                .subscribe({
                    // An empty list from buildItems clears the grid.
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }, RxUtils.errorHandler())
    }

    /**
     * Returns an empty list when success is false or data is null. Otherwise it returns the
     * comprehensive ranking item, if present, followed by the two fixed count items, so two or
     * three items in all.
     */
    private fun buildItems(config: MyUnionPowerInfoConfig): List<UnionPowerRankModule.PowerItem> {
        if (!config.success) {
            return emptyList()
        }

        val data = config.data ?: return emptyList()
        return mutableListOf<UnionPowerRankModule.PowerItem>().apply {

            data.comprehensive?.run {
                // The value joins rank and allianceNum, so rank 5 of 40 alliances shows as "5/40",
                // and the ranking's trend is passed through.
                add(UnionPowerRankModule.PowerItem("综合排名", "$rank/${data.allianceNum}",trend))
            }
            // The two count items use a trend of 0 and false for the last argument, unlike the
            // ranking item, which uses the constructor's default.
            add(UnionPowerRankModule.PowerItem("公会锁粉数量", data.lockFansCount.toString(), 0, false))
            add(UnionPowerRankModule.PowerItem("公会商家", data.allianceMemberTotal.toString(), 0, false))
        }
    }
}
