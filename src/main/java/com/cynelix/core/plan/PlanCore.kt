/*
 * Bridges plan requests and their replies. Each req method builds a protocol request, sends it
 * through the main ent core and logs it. Two observer methods turn incoming responses and send
 * errors into calls on the registered IPlanNotify. The singleton is built lazily; construction
 * initializes the plan protocols and registers with NotificationCenter, so nothing is routed until
 * instance has been read. Results arrive later as callbacks, never as return values.
 */
package com.cynelix.core.plan

import com.cynelix.core.plan.model.PlanProductInfo
import com.cynelix.core.yyp.ProtocolInfoResolver
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.error.EntError
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.yyp.Uint32
import com.yy.onepiece.annotation.Observe

class PlanCore private constructor() : IPlanCore {

	companion object {
		private var TAG = "PlanCore"
		/**
		 * The private constructor plus this lazy delegate give exactly one PlanCore, built on the
		 * first read of instance; Kotlin's default lazy mode synchronizes that creation.
		 */
		private val lazyInstance: Lazy<IPlanCore> = lazy { PlanCore() }

		val instance: IPlanCore by lazyInstance
	}

	init {
		PlanProtocols.init()
		NotificationCenter.addObserver(this)
	}

	/**
	 * Receives every protocol sent to IEntClient observers, not only plan ones, so it filters by
	 * max type before dispatching.
	 */
	@Observe(cls = IEntClient::class)
	fun onReceive(entProtocol: IEntProtocol) {
		// only handle protocols of the plan service
		if(ProtocolInfoResolver.getMaxType(entProtocol.javaClass) == 7113) {
			LogHelper.logVerbose(TAG, "onReceive $entProtocol")
			// Each response type maps to one IPlanNotify method, and success means a zero result
			// via isSuccess. Protocols that pass the filter but match no branch are dropped
			// silently.
			when (entProtocol) {
				is PlanProtocols.CreatePlanRsp -> {
					notify.onCreatePlan(entProtocol.result.isSuccess(), entProtocol.msg)
				}
				is PlanProtocols.QueryProductRsp -> {
					// The callback takes isLastPage, the inverse of hasNext: hasNext true gives
					// isLastPage false.
					notify.onQueryProduct(entProtocol.result.isSuccess(), !entProtocol.hasNext, entProtocol.data)
				}
				is PlanProtocols.CalcRewardRsp -> {
					notify.onCalcReward(entProtocol.result.isSuccess(), entProtocol.products)
				}
				is PlanProtocols.QueryPlanRsp -> {
					// The type passed back is read from the summary itself, so the observer can
					// tell which query type answered.
					notify.onQueryPlan(entProtocol.result.isSuccess(), entProtocol.planSummary.type, entProtocol.planSummary)
				}
				is PlanProtocols.QueryPlanDetailRsp -> {
					notify.onQueryPlanDetail(entProtocol.result.isSuccess(), entProtocol.plan, entProtocol.products)
				}
				is PlanProtocols.PlanActionRsp -> {
					notify.onPlanAction(entProtocol.result.isSuccess(), entProtocol.msg, entProtocol.action, entProtocol.planSeq)
				}
				is PlanProtocols.QueryPlanCycleRsp -> {
					notify.onQueryPlanCycle(entProtocol.result.isSuccess(), entProtocol.option)
				}
				is PlanProtocols.ProductDetailRsp -> {
					// Unlike the other branches, this one passes the raw result integer and leaves
					// the success check to the observer.
					notify.setSalesHotBroadcastMsg(entProtocol.result.intValue(), entProtocol.msg, entProtocol.enabled, entProtocol.detail)
				}
			}
		}
	}

	/**
	 * Matched against the failed request rather than a response, so the error callbacks can echo
	 * fields the caller set, such as type, action and planSeq.
	 */
	@Observe(cls = IEntClient::class)
	fun onReceiveError(entProtocol: IEntProtocol, entError: EntError) {
		when (entProtocol) {
			is PlanProtocols.CreatePlanReq -> {
				notify.onCreatePlan(false, "创建失败")
			}
			is PlanProtocols.QueryProductReq -> {
				// Reports isLastPage as true with no products.
				notify.onQueryProduct(false, true, null)
			}
			is PlanProtocols.CalcRewardReq -> {
				notify.onCalcReward(false, null)
			}
			is PlanProtocols.QueryPlanReq -> {
				notify.onQueryPlan(false, entProtocol.type, null)
			}
			is PlanProtocols.QueryPlanDetailReq -> {
				notify.onQueryPlanDetail(false, null, null)
			}
			is PlanProtocols.PlanActionReq -> {
				notify.onPlanAction(false, "", entProtocol.action, entProtocol.planSeq)
			}
			is PlanProtocols.QueryPlanCycleReq -> {
				notify.onQueryPlanCycle(false, null)
			}
		}
	}

	/**
	 * Sends the caller-built request as is; the other req methods build theirs from plain
	 * arguments.
	 */
	override fun reqCreatePlan(req: PlanProtocols.CreatePlanReq) {
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqCreatePlan $req")
	}

	override fun reqQueryProduct(pageNo: Int, pageSize: Int, percent: Int) {
		// Int arguments are wrapped as Uint32 before sending; pageNo goes into pageNum.
		val req = PlanProtocols.QueryProductReq().apply {
			this.pageNum = Uint32(pageNo)
			this.pageSize = Uint32(pageSize)
			this.percent = Uint32(percent)
		}
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqQueryProduct $req")
	}

	override fun reqCalcReward(percent: Int, products: MutableList<PlanProductInfo>) {
		val req = PlanProtocols.CalcRewardReq().apply {
			this.percent = Uint32(percent)
			// Only productSeq and skuSeq are copied from each model item, in the same order; an
			// empty input sends an empty product list.
			this.products = (mutableListOf<PlanProtocols.PlanProductInfo>().also { list ->
				products.forEach {
					list.add(PlanProtocols.PlanProductInfo(it.productSeq, it.skuSeq))
				}
			})
		}
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqCalcReward $req")
	}

	override fun reqQueryPlan(type: Int) {
		val req = PlanProtocols.QueryPlanReq().apply {
			this.type = type
		}
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqQueryPlan $req")
	}

	override fun reqQueryPlanDetail(planSeq: String) {
		val req = PlanProtocols.QueryPlanDetailReq().apply {
			this.planSeq = planSeq
		}
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqQueryPlanDetail $req")
	}

	override fun reqPlanAction(planSeq: String, action: Int) {
		val req = PlanProtocols.PlanActionReq().apply {
			this.planSeq = planSeq
			this.action = action
		}
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqPlanAction $req")
	}

	override fun reqQueryPlanCycle() {
		val req = PlanProtocols.QueryPlanCycleReq().apply {
		}
		EntCoreManager.getMainEntCore().send(req)
		LogHelper.logVerbose(TAG, "reqQueryPlanCycle $req")
	}

	/**
	 * Resolved through NotificationCenter on every access rather than stored in a field.
	 */
	private val notify: IPlanNotify
		get() = NotificationCenter.getObserver(IPlanNotify::class.java)

	/**
	 * Only a zero result counts as success; any other code, such as 1, counts as failure.
	 */
	fun Uint32.isSuccess() = intValue() == 0
}
