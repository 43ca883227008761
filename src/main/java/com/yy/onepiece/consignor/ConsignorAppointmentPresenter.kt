/*
 * Drives the consignor appointment screen. Attaching a view asks VendorCore for store info; the
 * observed store-info notification then formats the shop fields into strings for
 * IConsignorAppointment.showShopInfo. A successful store-query notification triggers another
 * store-info request, so the shown data is refreshed. User-info updates push the avatar URL to the
 * view. The presenter also builds the two-tab pager adapter and declares the scroll interface that
 * its tab fragments implement.
 */
package com.yy.onepiece.consignor

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.cynelix.core.consts.CoreError
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.bean.UserInfo
import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.VendorProtocol.QueryStoreRes
import com.yy.common.util.NumberParser
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.consignor.liveplan.LivePlanFragment
import com.yy.onepiece.consignor.sellrecord.SellRecordFragment
import com.yy.onepiece.ui.widget.ScrollableHelper

/*
预约主要逻辑
 */
class ConsignorAppointmentPresenter : BasePresenter<IConsignorAppointment>() {

    override fun attachView(target: IConsignorAppointment?) {
        super.attachView(target)
        // The result does not come back as a return value; it arrives later through
        // handleStoreInfo.
        VendorCore.getVendorCore().queryStoreInfo()
    }

    private var adapter: FragmentAdapter? = null

    /**
     * Tab 0 is LivePlanFragment and tab 1 is SellRecordFragment. Each fragment created in getItem
     * is stored in fragments under its tab index, so both fragment classes must implement
     * ScrollableContainerEx.
     */
    class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getPageTitle(position: Int) = listOf("播货计划", "销售记录")[position]

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                LivePlanFragment().apply { fragments.put(0, this) }
            } else {
                SellRecordFragment().apply { fragments.put(1, this) }
            }
        }

        override fun getCount() = 2

        /**
         * Filled only as getItem creates fragments, so an index stays empty until the pager has
         * asked for that page. A re-created page replaces the earlier entry.
         */
        val fragments: SparseArray<ScrollableContainerEx> = SparseArray()

    }

    interface ScrollableContainerEx : ScrollableHelper.ScrollableContainer {

        fun onScrollY(tabLayout: Int)

    }

    /**
     * Each call replaces the adapter this presenter keeps.
     */
    fun createAdapter(fm: FragmentManager): FragmentStatePagerAdapter? {
        adapter = FragmentAdapter(fm)
        return adapter
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun handleStoreInfo(
        err: Int,
        msg: String,
        isInitProfile: Boolean,
        presenter: Map<String, String>
    ) {
        if (err == 0) {
            view.apply {
                // This status chooses the rate text below. 0 and 2 each get their own text, with 2
                // including the rate. 1 and any other value give an empty string.
                val state = NumberParser.safeParseInt(presenter[QueryStoreRes.rateStatusKey])
                // The rate is parsed as a double and then truncated, so "5.8" becomes 5 and shows
                // as "扣点 5%".
                val rate = NumberParser.safeParseDouble(presenter[QueryStoreRes.rateKey]).toInt()
                showShopInfo(
                    presenter[QueryStoreRes.shopNameKey] ?: "",
                    "主营 ${presenter[QueryStoreRes.mainCategoryNameKey] ?: ""}",
                    "账期 ${presenter[QueryStoreRes.accountingPeriodKey] ?: ""}天",
                    when (state) {
                        0 -> "无扣点"
                        1 -> ""
                        2 -> "扣点 $rate%"
                        else -> ""
                    },
                    "主播简介 ${presenter[QueryStoreRes.presenterDescKey] ?: ""}"
                )
            }
            VendorCore.getVendorCore().setIsInitProfile(isInitProfile.not())
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun handleStoreQuery(err: Int, msg: String) {
        // Re-querying on success sends fresh data back through handleStoreInfo.
        if (err == 0) VendorCore.getVendorCore().queryStoreInfo()
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(uuid: Long, info: UserInfo, isUploadSucceed: Boolean, err: CoreError?) {
        // Only the icon URL from the update is used; the other arguments are ignored.
        view.showAvatar(info.fixIconUrl)
    }

}
