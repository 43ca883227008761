/*
 * Backs the plan overview screen. queryPlans requests type-1 plan data from PlanCore, and
 * onPlanInfoNotify spreads the reply into the banner pager, the off-shelves count and the plan
 * list. The plans list is shared with the RecyclerView adapter set in setupRecyclerView, and
 * bannerAdapter is bound through setupBanner and given its activity through setActivity. The
 * stored PlanSummary decides whether the create button opens the new-plan screen or shows why
 * creation is blocked.
 */
package com.yy.onepiece.plan.event

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.plan.IPlanNotify
import com.cynelix.core.plan.PlanCore
import com.cynelix.core.plan.model.PlanInfo
import com.cynelix.core.plan.model.PlanSummary
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.plan.iview.IPlanView
import com.yy.onepiece.plan.vb.PlanBannerPagerAdapter
import com.yy.onepiece.plan.vb.PlanInfoVb
import com.yy.onepiece.utils.NavigationUtils

/**
 *  推广计划Presenter
 */
class OffShelvesListener : BasePresenter<IPlanView>(), PlanInfoVb.Handler {

    private val adapter = MultiTypeAdapter()
    private val plans = ArrayList<PlanInfo>()
    private val bannerAdapter = PlanBannerPagerAdapter()

    /**
     * Holds a default summary until a successful type-1 reply arrives; onCreatePlanClick reads
     * canCreate and blockedReason from it.
     */
    private var planInfo = PlanSummary()

    @Observe(cls = IPlanNotify::class)
    fun onPlanInfoNotify(success: Boolean, type: Int, data: PlanSummary?) {
        // Replies of any other type are ignored here.
        if (type == 1) {
            if (success && data != null) {
                planInfo = data

                bannerAdapter.setBanners(data.banners.banners)  // update banner
                bannerAdapter.notifyDataSetChanged()
                view.setBannerCount(data.banners.banners.size)
                view.setOffShelvesPlanCount(data.offCount)    // update count

                plans.clear() // update list
                plans.addAll(data.plans)
                adapter.notifyDataSetChanged()
            } else {
                // On failure both counts are set to zero, but the old banners, list and planInfo
                // are left as they were.
                view.setBannerCount(0)
                view.setOffShelvesPlanCount(0)
            }
        }
    }

    /**
     *  查询推广计划
     */
    fun queryPlans() {
        PlanCore.instance.reqQueryPlan(1)
    }

    /**
     *  从Activity传入
     */
    fun setActivity(activity: Activity) {
        bannerAdapter.setActivity(activity)
    }

    override fun onItemClick(position: Int, item: PlanInfo) {
        NavigationUtils.openPlanDetail(view.context, item.planSeq)
    }

    /**
     *  设置Banner数据
     */
    fun setupBanner(banner: ViewPager) { banner.adapter = bannerAdapter }

    /**
     *  设置计划列表
     */
    fun setupRecyclerView(list: RecyclerView) {
        adapter.register(PlanInfo::class.java, PlanInfoVb(this))
        // This is the same object as plans, so onPlanInfoNotify only needs to refill the list and
        // call notify.
        adapter.items = plans;
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
    }

    /**
     *  创建推广计划点击
     */
    fun onCreatePlanClick() {
        if (!planInfo.canCreate) {
            val blockedReason = planInfo.blockedReason
            // An empty blocked reason falls back to a generic message.
            ToastUtil.show(if (blockedReason.isEmpty()) "无法创建推广计划" else blockedReason)
        } else {
            NavigationUtils.openNewPlan(view.context)
        }

    }

    /**
     *  商品下架管理点击
     */
    fun onManageClick() {
        NavigationUtils.openOffShelvesPlan(view.context)
    }
}
