/*
 * Shows a progress card for upgrading a union role, with one row per metric that the server
 * returns. Calling request() hides the card and fetches the upgrade info on an IO thread.
 * buildItems turns the response into ItemBean rows on that thread, and the rows are then handed to
 * the MultiTypeAdapter on the main thread. updateViews then sets the title texts, the upgrade and
 * invite buttons and their click targets from the same response, keyed on sellerType 0 or 100. The
 * card becomes visible again only when at least one row was built.
 */
package com.yy.onepiece.union.module

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.consts.ApiUrls
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UpgradeInfoConfig
import com.yy.onepiece.union.popup.UpgradePopupComponent
import com.yy.onepiece.union.popup.UpgradeTopPopupComponent
import com.yy.onepiece.union.vb.UpgradeProgressVB
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class UpgradeModule(override val containerView: View, val supportFragmentManager: FragmentManager, private val presenterView: PresenterView) : IModuleDelegate {
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * One progress row drawn by UpgradeProgressVB. Callers pass a metric's Index field as total
     * and its current value as progress, and isPrice is set only on the GMV rows.
     */
    data class ItemBean(val title: String, val total: Long, val progress: Long, val isPrice: Boolean = false)

    init {
        initView()
    }

    override fun initView() {
        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(containerView.context, RecyclerView.VERTICAL, false)
        adapter.register(ItemBean::class.java, UpgradeProgressVB())
        containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The card starts hidden and stays that way until request() produces a non-empty list.
        containerView.visibility = View.GONE

        containerView.findViewById<TextView>(R.id.invite).onClick {
            NavigationUtils.openWebPageSimple(containerView.context, ApiUrls.invitationUrl)
            EventStatisticReporter.reportKeyPair("17")
        }
    }

    override fun request() {
        // Hiding first means an empty result or a failed call leaves the card hidden, because the
        // error consumer never touches visibility.
        containerView.visibility = View.GONE
        // Keeps the raw response so the subscriber, which only receives the built list, can still
        // pass the data to updateViews.
        var unionConfig: UpgradeInfoConfig? = null
        UnionApi.createGsonApi().queryUpgradeInfo()
                .subscribeOn(Schedulers.io())
                .map {
                    unionConfig = it
                    buildItems(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(presenterView.bindToLifecycle())
                .subscribe({
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                    // updateViews runs whenever data is non-null, even if no rows were built and
                    // the card stays hidden.
                    unionConfig?.let {
                        it.data?.let {
                            updateViews(it)
                        }
                    }
                    if (it.isNotEmpty()) {
                        containerView.visibility = View.VISIBLE
                    }
                }, RxUtils.errorConsumer())
    }

    /**
     * Returns an empty list when data is null or sellerType is neither 100 nor 0. A row is added
     * only when both the value and its Index are non-null and the Index is above 0. For example,
     * teamSellerNumIndex = 50 and teamSellerNum = 12 give ItemBean(title, 50, 12), while an Index
     * of 0 drops that row.
     */
    private fun buildItems(config: UpgradeInfoConfig): java.util.ArrayList<ItemBean> {
        val items = java.util.ArrayList<ItemBean>()
        config.data?.let {
            if (it.sellerType == 100) { //顶级会长
                if (it.teamSellerNum != null && it.teamSellerNumIndex != null && it.teamSellerNumIndex!! > 0) {
                    items.add(ItemBean("\u516c\u4f1a\u5546\u5bb6\u6570", it.teamSellerNumIndex!!.toLong(), it.teamSellerNum!!.toLong()))
                }
                if (it.teamGmv != null && it.teamGmvIndex != null && it.teamGmvIndex!! > 0) {
                    // teamGmv is passed as it is, without toLong, and this row is flagged with
                    // isPrice = true.
                    items.add(ItemBean("\u516c\u4f1a\u5546\u5bb6\u6708\u6210\u4ea4GMV", it.teamGmvIndex!!.toLong(), it.teamGmv!!, true))
                }
                if (it.teamLockFansNum != null && it.teamLockFansNumIndex != null && it.teamLockFansNumIndex!! > 0) {
                    items.add(ItemBean("\u516c\u4f1a\u5546\u5bb6\u9501\u7c89\u6570", it.teamLockFansNumIndex!!.toLong(), it.teamLockFansNum!!.toLong()))
                }
                if (it.growPresidentNum != null && it.growPresidentNumIndex != null && it.growPresidentNumIndex!! > 0) {
                    items.add(ItemBean("\u57f9\u80b2\u4f1a\u957f\u6570", it.growPresidentNumIndex!!.toLong(), it.growPresidentNum!!.toLong()))

                }
            } else if (it.sellerType == 0) {//普通部长
                // The type 0 branch builds at most three rows and has no equivalent of the
                // growPresident row.
                if (it.directInviteSellerNum != null && it.directInviteSellerNumIndex != null && it.directInviteSellerNumIndex!! > 0) {
                    items.add(ItemBean("\u76f4\u9080\u5546\u5bb6\u6570", it.directInviteSellerNumIndex!!.toLong(), it.directInviteSellerNum!!.toLong()))
                }
                if (it.teamGmv != null && it.teamGmvIndex != null && it.teamGmvIndex!! > 0) {//直邀团队gmv
                    items.add(ItemBean("\u76f4\u9080\u53ca\u95f4\u9080\u5546\u5bb6\u6708\u6210\u4ea4GMV", it.teamGmvIndex!!.toLong(), it.teamGmv!!, true))
                }
                if (it.teamLockFansNum != null && it.teamLockFansNumIndex != null && it.teamLockFansNumIndex!! > 0) {
                    items.add(ItemBean("\u76f4\u9080\u53ca\u95f4\u9080\u5546\u5bb6\u9501\u7c89\u6570", it.teamLockFansNumIndex!!.toLong(), it.teamLockFansNum!!.toLong()))
                }
            }
        }
        return items
    }

    private fun updateViews(data: UpgradeInfoConfig.Data) {
        // Any status other than exactly 1, null included, shows invite in place of upgrade.
        // INVISIBLE keeps both buttons' layout space, so the other views do not shift.
        if (data.upgradeStatus == null || data.upgradeStatus != 1) {
            containerView.findViewById<TextView>(R.id.upgrade).visibility = View.INVISIBLE
            containerView.findViewById<TextView>(R.id.invite).visibility = View.VISIBLE
        } else {
            containerView.findViewById<TextView>(R.id.upgrade).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.invite).visibility = View.INVISIBLE
        }
        // For a sellerType other than 0 or 100, the title and subtitle keep whatever text they
        // already had.
        when (data.sellerType) {//分猫类型 0=普通商家100=顶级商家
            0 -> {
                containerView.findViewById<TextView>(R.id.title).setText(R.string.union_upgrade_module_title)
                containerView.findViewById<TextView>(R.id.sub_title).setText(R.string.union_upgrade_module_sub_title)
            }
            100 -> {
                containerView.findViewById<TextView>(R.id.title).setText(R.string.union_upgrade_module_top_title)
                containerView.findViewById<TextView>(R.id.sub_title).setText(R.string.union_upgrade_module_top_sub_title)
            }
        }

        // The listeners are set again on every response, so they act on the most recent data. For
        // a sellerType outside 0 and 100 the click opens nothing.
        containerView.findViewById<TextView>(R.id.upgrade).onClick {//申请升级弹窗
            when (data.sellerType) {//分猫类型 0=普通商家100=顶级商家
                0 -> UpgradePopupComponent().show(Bundle(), supportFragmentManager)
                100 -> UpgradeTopPopupComponent().show(Bundle(), supportFragmentManager)
            }

        }
        containerView.findViewById<TextView>(R.id.detail).onClick {
            when (data.sellerType) {//分猫类型 0=普通商家100=顶级商家
                0 -> NavigationUtils.openWebPageSimple(containerView.context, ApiUrls.specialBlockCdnPageEyUrl)
                100 -> NavigationUtils.openWebPageSimple(containerView.context, ApiUrls.specialBlockCdnPageEzUrl)
            }
            // This event is reported on every click, even when no page was opened.
            EventStatisticReporter.reportKeyPair("16")
        }
    }


}
