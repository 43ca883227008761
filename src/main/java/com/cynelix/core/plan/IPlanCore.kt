/*
 * Declares the requests for creating plans, paging products, calculating rewards, and querying or
 * acting on plans. None returns a value, so every result has to come back through another channel.
 */
package com.cynelix.core.plan

import androidx.annotation.IntRange

import com.cynelix.core.plan.model.PlanProductInfo

interface IPlanCore {
	fun reqCreatePlan(req: PlanProtocols.CreatePlanReq)
	fun reqQueryProduct(pageNo: Int, pageSize: Int, percent: Int)
	fun reqCalcReward(percent: Int, products: MutableList<PlanProductInfo>)
	fun reqQueryPlan(@IntRange(from = 1, to = 2) type: Int)
	fun reqQueryPlanDetail(planSeq: String)
	fun reqPlanAction(planSeq: String, @IntRange(from = 1, to = 2) action: Int)
	fun reqQueryPlanCycle()
}
