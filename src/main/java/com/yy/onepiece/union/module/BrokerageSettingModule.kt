/*
 * Shows a seller's commission summary as a three-cell grid and wires its action buttons. initView
 * runs from the constructor: it sets the layout manager, binds ItemBean rows to BrokerageSettingVB
 * and attaches the click handlers. request is a separate call that loads the data. Its result
 * flows through BrokerageConfigConsumer, which turns the config into three ItemBean cells and
 * refreshes the shared adapter.
 */
package com.yy.onepiece.union.module

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.SellerCommissionConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.popup.BrokerageSettingPopupComponent
import com.yy.onepiece.union.popup.UnionPopupComponent
import com.yy.onepiece.union.vb.BrokerageSettingVB
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class BrokerageSettingModule(
    override val containerView: View,
    supportFragmentManager: FragmentManager,
    presenterView: PresenterView
) : IModuleDelegate {

    /**
     * Kept as a field so the info popup and the popup opened from the first cell can both be shown
     * on it.
     */
    val fragmentManager = supportFragmentManager
    private val presenter = presenterView
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    init {
        initView()
    }

    override fun initView() {
        // Three columns, so with default span sizes the three cells built in applyConfig share one
        // row.
        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(containerView.context, 3, GridLayoutManager.VERTICAL, false)
        adapter.register(ItemBean::class.java, BrokerageSettingVB())
        containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Each tap navigates first, then reports a fixed statistic key.
        containerView.findViewById<TextView>(R.id.btn_check).onClick {
            NavigationUtils.openUnionBrokerageCommodity(containerView.context)
            EventStatisticReporter.reportKeyPair("14")
        }
        containerView.findViewById<TextView>(R.id.btn_setting).onClick {
            NavigationUtils.openProductManageFragment(containerView.context)
            EventStatisticReporter.reportKeyPair("15")
        }
        containerView.findViewById<ImageView>(R.id.info).onClick {
            UnionPopupComponent(
                4
            ).show(Bundle(), fragmentManager)
        }
    }

    /**
     * Loads on an IO thread and delivers on the main thread, with the subscription tied to the
     * presenter's lifecycle. Errors go to the shared error consumer, which leaves the grid as it
     * was.
     */
    override fun request() {
        UnionApi.createBackupApi().querySellerCommission()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(presenter.bindToLifecycle())
            .subscribe(BrokerageConfigConsumer(), RxUtils.errorConsumer())
    }

    private inner class BrokerageConfigConsumer : Consumer<SellerCommissionConfig> {

        override fun accept(data: SellerCommissionConfig) {
            applyConfig(data)
        }

        private fun applyConfig(data: SellerCommissionConfig) {
            data.run {
                // run is inline, so this return leaves applyConfig itself, and an unsuccessful
                // response changes nothing on screen.
                if (!success) return
            }
            // A successful response whose data is null also leaves the current items untouched.
            data.data?.let {
                val instantDistribution = PriceUtils.formatPercent(it.instantDistributionProportion)
                val clickListener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The listener captures this response's proportion, so the popup gets that
                        // value divided by 100.
                        BrokerageSettingPopupComponent(
                            it.instantDistributionProportion / 100
                        ).show(
                            Bundle(), fragmentManager
                        )
                        EventStatisticReporter.reportKeyPair("13")
                    }
                }
                // Ratios render as distributed/total. For example, 3 distributed of 10 products
                // gives "3/10".
                val one = "${it.distributionProductNum}/${it.productNum}"
                val two = "${it.distirbutionAuctionNum}/${it.auctionNum}"
                // Only the first cell is editable and has a listener. The other two use the
                // ItemBean defaults.
                adapter.setItems(
                    listOf(
                        ItemBean("直播间闪购单", instantDistribution, true, clickListener),
                        ItemBean("一口价商品(个)", one),
                        ItemBean("拍品(个)", two)
                    )
                )
                // The grid is redrawn in full after every successful load.
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * One grid cell holds a label, a display value, and whether it shows an edit affordance along
     * with its tap handler. The last two default to a plain cell with no listener.
     */
    data class ItemBean(
        val desc: String,
        val number: String,
        val showEditable: Boolean = false,
        val clickListener: View.OnClickListener? = null
    )

}
