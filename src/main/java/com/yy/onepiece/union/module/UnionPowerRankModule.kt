/*
 * Shows a two-column grid of alliance ranking tiles and loads their data from the union API.
 * Construction lays out the grid, binds PowerItem rows to UnionPowerVB and wires the detail link.
 * request() then fetches the power info on an IO thread, turns it into PowerItem rows, and hands
 * them to the adapter on the main thread, tied to the presenter's lifecycle. The adapter is the
 * only state the parts share, and each response replaces its whole list.
 */
package com.yy.onepiece.union.module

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
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UnionPowerInfoConfig
import com.yy.onepiece.union.vb.UnionPowerVB
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONException

class UnionPowerRankModule(
    override val containerView: View,
    private val supportFragmentManager: FragmentManager,
    private val presenterView: PresenterView
) : IModuleDelegate {
    private val adapter = MultiTypeAdapter()

    init {
        // Runs during construction, so the list already has its layout and adapter before anything
        // calls request().
        initView()
    }

    override fun initView() {
        containerView.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Two columns, scrolling vertically, not reversed, so tiles fill left to right in
            // createItems order.
            val layoutManager = GridLayoutManager(containerView.context,2,GridLayoutManager.VERTICAL,false)
            setLayoutManager(layoutManager)
        }
        // PowerItem is the only registered type, and it is the only type createItems produces.
        adapter.register(PowerItem::class.java, UnionPowerVB())
        containerView.findViewById<RecyclerView>(R.id.recyclerView).setAdapter(adapter)
        containerView.findViewById<TextView>(R.id.detail).onClick {
            NavigationUtils.openUnionReport(containerView.findViewById<TextView>(R.id.detail).context)
            // Opens the report screen from the label's own context and logs a click event.
            EventStatisticReporter.reportKeyPair("8")
        }
    }

    @Throws(JSONException::class)
    override fun request() {
        // The map step runs before observeOn, so createItems works on the IO thread and only
        // setItems runs on the main thread. Binding to the presenter lifecycle ties the
        // subscription to the presenter, and failures go to the shared error consumer instead of
        // reaching the adapter.
        UnionApi.createGsonApi().queryUnionPowerInfo()
            .subscribeOn(Schedulers.io())
            .map { data: UnionPowerInfoConfig -> createItems(data) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(presenterView.bindToLifecycle())
            .subscribe({
                list: List<PowerItem> ->
                this.adapter.setItems(list)
                // A full refresh is needed because the whole list is swapped, not edited in place.
                this.adapter.notifyDataSetChanged()
            }, RxUtils.errorConsumer())
    }

    /**
     * Value type for one tile; createItems leaves trendVisible at its default of true.
     */
    class PowerItem(val title: String, val num: String, val trend: Int, val trendVisible: Boolean = true) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PowerItem) return false

            if (title != other.title) return false
            if (num != other.num) return false
            if (trend != other.trend) return false
            if (trendVisible != other.trendVisible) return false

            return true
        }

        /**
         * Mixes the same four fields that equals compares, so equal items hash alike.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + num.hashCode()
            result = 31 * result + trend
            result = 31 * result + if (trendVisible) 1 else 0
            return result
        }

        override fun toString(): String {
            return "ItemBean(title=$title, num=$num, trend=$trend, trendVisible=$trendVisible)"
        }
    }

    // One row per ranking present in the response, shown as "rank/allianceNum"
    private fun createItems(config: UnionPowerInfoConfig) : List<PowerItem> {
        // An unsuccessful response or null data gives an empty list, which blanks the grid.
        // Otherwise each null section is skipped, so the list holds up to six rows, always in this
        // order; for example, rank 3 with allianceNum 20 reads "3/20".
        if(config.success) {
            config.data?.also { data ->
                val result = arrayListOf<PowerItem>()
                data.comprehensive?.let {
                    result.add(PowerItem("综合排名", "${it.rank}/${data.allianceNum}", it.trend))
                }
                data.lockFans?.let {
                    result.add(PowerItem("锁粉数排名", "${it.rank}/${data.allianceNum}", it.trend))
                }
                data.broadcastRate?.let {
                    result.add(PowerItem("开播率排名", "${it.rank}/${data.allianceNum}", it.trend))
                }
                data.allianceAccuDistbPayAmtWithoutPostSale?.let {
                    result.add(PowerItem("分销额", "${it.rank}/${data.allianceNum}", it.trend))
                }
                data.allianceAccuPayAmtWithoutPostSale?.let {
                    result.add(PowerItem("累计成交额", "${it.rank}/${data.allianceNum}", it.trend))
                }
                data.commissionSellerRate?.let {
                    result.add(PowerItem("分佣商家数占比", "${it.rank}/${data.allianceNum}", it.trend))
                }
                return result
            }
        }
        return emptyList()
    }
}
