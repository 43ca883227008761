/*
 * Shows union statistics in a fixed two-column grid and wires two header actions. `initView`,
 * called from `init`, sets the grid and registers `MyUnionVB` for `ItemBean`. It also binds the
 * invite click, which opens the invitation page and reports a statistic event, and the right-tip
 * click, which shows a popup. `request()` fetches union info on an IO thread and turns each
 * non-null data section into an `ItemBean` in a fixed order. The list is delivered on the main
 * thread, replacing the adapter's items, with the subscription bound to `presenterView`'s
 * lifecycle.
 */
package com.yy.onepiece.union.module

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.consts.ApiUrls
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UnionInfoConfig
import com.yy.onepiece.union.popup.UnionPopupComponent
import com.yy.onepiece.union.vb.MyUnionVB
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class UnionInfoModule(
        override val containerView: View,
        val supportFragmentManager: FragmentManager,
        private val presenterView: PresenterView
) : IModuleDelegate {

    /**
     * `isPrice` defaults to false and is set true only for the two order-amount entries built
     * below.
     */
    data class ItemBean(
        val title: String,
        val bean: UnionInfoConfig.Data.InnerData,
        val isPrice:Boolean = false
    )

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    init {
        initView()
    }

    override fun initView() {
        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(containerView.context, 2, GridLayoutManager.VERTICAL, false)
        adapter.register(ItemBean::class.java, MyUnionVB())
        containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        containerView.findViewById<TextView>(R.id.invite).onClick {
            NavigationUtils.openWebPageSimple(containerView.context, ApiUrls.invitationUrl)
            EventStatisticReporter.reportKeyPair("7")
        }
        containerView.findViewById<TextView>(R.id.right_tip).onClick {
            UnionPopupComponent(2).show(Bundle(), supportFragmentManager)
        }
    }

    /**
     * On error, `RxUtils.errorConsumer()` handles it and the previously shown items stay in place.
     */
    override fun request() {
        UnionApi.createGsonApi().queryUnionInfo()
                .subscribeOn(Schedulers.io())
                .map { buildItems(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(presenterView.bindToLifecycle())
                .subscribe(Consumer {
                    // The whole list is swapped, so a full refresh is used rather than per-item
                    // notifications.
                    adapter.run {
                        setItems(it)
                        notifyDataSetChanged()
                    }
                }, RxUtils.errorConsumer())
    }

    /**
     * Every field is optional, so the list holds zero to six items in a fixed order. For example,
     * if only `teamMember` and `teamFans` are present, two items result with the member count
     * first. A failed or empty response returns an empty list, which clears the grid.
     */
    private fun buildItems(it: UnionInfoConfig): List<ItemBean> {
        if (it.success && it.data != null) {
            val list = mutableListOf<ItemBean>()
            // Inside each `let`, `it` shadows the config parameter and refers to that section's
            // `InnerData`.
            it.data!!.teamOrderFinishedAmt?.let {
                list.add(ItemBean("公会成交额", it ,true))
            }
            it.data!!.allianceOrderFinishedAmt?.let {
                list.add(ItemBean("直邀商家成交额", it ,true))
            }
            it.data!!.teamMember?.let {
                list.add(ItemBean("公会商家数", it))
            }
            it.data!!.allianceMember?.let {
                list.add(ItemBean("直邀商家数", it))
            }
            it.data!!.teamFans?.let {
                list.add(ItemBean("公会锁粉数", it))
            }
            it.data!!.allianceFans?.let {
                list.add(ItemBean("直邀商家锁粉数", it))
            }
            return list
        }else
            return emptyList()
    }
}
