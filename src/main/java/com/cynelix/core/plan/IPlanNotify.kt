/*
 * Observer callbacks through which plan results are delivered. Each method pairs a success flag
 * with the payload of one request kind. Payloads are nullable so that a failure can be reported
 * without data. The hot-sales broadcast callback instead takes an integer result and a non-null
 * detail.
 */
package com.cynelix.core.plan

import com.cynelix.core.base.INotify
import com.cynelix.core.plan.model.CalcedPlanProductInfo
import com.cynelix.core.plan.model.NewPlanOption
import com.cynelix.core.plan.model.PlanInfo
import com.cynelix.core.plan.model.PlanProductInfo
import com.cynelix.core.plan.model.PlanSummary
import com.cynelix.core.plan.model.SpreadSalesProduct
import com.yy.onepiece.annotation.Observer

@Observer
interface IPlanNotify : INotify {
	fun onCreatePlan(success: Boolean, msg: String)
	/**
	 * PlanCore passes true for isLastPage on a send error, so a failed page looks like the end of
	 * the list.
	 */
	fun onQueryProduct(success: Boolean, isLastPage: Boolean, products: MutableList<PlanProductInfo>?)
	fun onCalcReward(success: Boolean, products: MutableList<CalcedPlanProductInfo>?)
	fun onQueryPlan(success: Boolean, type: Int, planSummary: PlanSummary?)
	fun onQueryPlanDetail(success: Boolean, plan: PlanInfo?, products: MutableList<PlanProductInfo>?)
	fun onPlanAction(success: Boolean, msg: String, action: Int, planSeq: String)
	fun onQueryPlanCycle(success: Boolean, option: NewPlanOption?)

	/**
	 * 热销商品跑马灯开关
	 */
	fun setSalesHotBroadcastMsg(result:Int, msg: String, enabled: Boolean, detail: SpreadSalesProduct)
}
