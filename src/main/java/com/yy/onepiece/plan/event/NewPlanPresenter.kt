/*
 * Drives the create-plan form. attachView asks PlanCore for the plan cycles and fills the view
 * from the current NewPlanOption, and the IPlanNotify callbacks then replace that option, apply
 * computed rewards and report the creation result. The selectedItems list is shared by reference
 * with the adapter: onSelected refills it, onRemove trims it, reqCalcReward reads it, and
 * submitPlan turns it into the create request. submitPlan sets the creating flag to block a second
 * request until onCreatePlanResult clears it, and addFragment places the select and result screens
 * over the form.
 */
package com.yy.onepiece.plan.event

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.plan.IPlanNotify
import com.cynelix.core.plan.PlanCore
import com.cynelix.core.plan.model.CalcedPlanProductInfo
import com.cynelix.core.plan.model.NewPlanOption
import com.cynelix.core.plan.model.PlanProductInfo
import com.cynelix.core.plan.PlanProtocols
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.plan.fragment.NewPlanResultFragment
import com.yy.onepiece.plan.fragment.SelectPlanProductFragment
import com.yy.onepiece.plan.iview.INewPlanView
import com.yy.onepiece.plan.vb.PlanProductInfoVb

/**
 *  创建推广计划Presenter
 */
class NewPlanPresenter : BasePresenter<INewPlanView>(), SelectPlanProductFragment.SelectHandler, PlanProductInfoVb.Handler {

    /**
     *  创建计划Loading状态
     */
    private var creating = false

    /**
     * setupRecyclerView sets adapter.items to this same selectedItems object, so edits to the list
     * appear after a notify call.
     */
    private val adapter = MultiTypeAdapter()
    private val selectedItems = ArrayList<PlanProductInfo>()

    /**
     * Starts as a default NewPlanOption and is replaced only by a successful, non-null
     * onPlanOptionUpdated; productMax, stockMin and options are read from it.
     */
    private var plan = NewPlanOption()

    override fun attachView(view: INewPlanView?) {
        super.attachView(view)
        PlanCore.instance.reqQueryPlanCycle()
        // Fills the view from the default option right away, before any reply to the cycle query
        // arrives.
        onPlanOptionUpdated(true, plan)
    }

    @Observe(cls = IPlanNotify::class)
    fun onPlanOptionUpdated(success: Boolean, option: NewPlanOption?) {
        // On failure or a null option, the previous option and the view's current values are kept.
        if (success && option != null) {
            plan = option

            view.setTips(plan.tips)
            view.setRewardHint(plan.rewardHint)
            view.setMaxProductCount(plan.productMax)
            view.setPlanCycle(plan.defaultOption)
        }
    }

    @Observe(cls = IPlanNotify::class)
    fun onCreatePlanResult(success: Boolean, msg: String) {
        if (success) {
            // The result fragment is added over the form and gets the plan name still held in the
            // view.
            addFragment(NewPlanResultFragment.newInstance(view.getPlanName()))
        } else {
            // An empty server message falls back to the local failure string.
            val msg_ = if (msg.isEmpty()) view.context.getString(R.string.str_create_plan_fail) else msg
            ToastUtil.show(msg_)
        }
        // Cleared on both outcomes, so submitPlan accepts a new attempt.
        creating = false
    }

    /**
     *  佣金变更
     */
    @Observe(cls = IPlanNotify::class)
    fun onRewardUpdated(success: Boolean, result: List<CalcedPlanProductInfo>?) {
        if (success && result != null && result.isNotEmpty()) {
            result.forEach { calced ->
                selectedItems.filter { it.productSeq == calced.productSeq && it.skuSeq == calced.skuSeq }.forEach {
                    it.setTotalReward(calced.totalReward)
                    it.reward = calced.reward
                }
            }
            // Passes the UpdateReward payload for every row, so the binder can refresh only the
            // reward.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, PlanProductInfoVb.Payload.UpdateReward)
        }
    }

    /**
     *  设置选择的商品列表
     */
    fun setupRecyclerView(list: RecyclerView) {
        adapter.register(PlanProductInfo::class.java, PlanProductInfoVb(selectMode = false, showRemove = true, handler = this))
        adapter.items = selectedItems
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter

        view.setProductCount(adapter.itemCount)
    }

    /**
     *  选择计划周期
     */
    fun selectPlanCycle() {
        view.showPlanCycleSelect(plan.options)
    }

    /**
     *  选择商品
     */
    fun openProductSelect() {
        // The select fragment gets the current percent and productMax; setSelection passes this
        // presenter as the handler, along with the current list and stockMin, so the result comes
        // back through onSelected.
        val fragment = SelectPlanProductFragment.newInstance(view.getPlanRewardPercent(), plan.productMax)
        fragment.setSelection(this, selectedItems, plan.stockMin)
        addFragment(fragment)
    }

    /**
     *  计算佣金
     */
    fun calcReward(percent: Int) {
        // With nothing selected no request is sent, so onRewardUpdated is not triggered from here.
        if (selectedItems.isNotEmpty()) {
            PlanCore.instance.reqCalcReward(percent, selectedItems)
        }
    }

    /**
     *  商品选择回调
     */
    override fun onSelected(result: List<PlanProductInfo>) {
        // The result replaces the selection rather than merging with it.
        selectedItems.clear()
        selectedItems.addAll(result)
        adapter.notifyDataSetChanged()
        view.setProductCount(adapter.itemCount)
    }

    /**
     *  移除商品~
     */
    override fun onRemove(position: Int, item: PlanProductInfo) {
        // position indexes selectedItems directly, which matches the adapter's rows because both
        // use the same list.
        selectedItems.removeAt(position)
        adapter.notifyItemRemoved(position)
        view.setProductCount(adapter.itemCount)
    }

    /**
     *  创建推广计划
     */
    fun submitPlan() {
        // Ignores taps while a create request is still pending.
        if (creating) return

        val name = view.getPlanName()
        val percent = view.getPlanRewardPercent()
        val cycle = view.getPlanCycle()
        // The checks run in order and only the first failing one shows a toast; for example, an
        // empty name with a zero percent shows only the name prompt.
        when {
            (name.isEmpty()) -> ToastUtil.show("请设置计划名称")
            (percent == 0) -> ToastUtil.show("请设置佣金比例")
            (cycle.isEmpty()) -> ToastUtil.show("请设置推广周期")
            (selectedItems.isEmpty()) -> ToastUtil.show("请设置推广商品")
            else -> {
                val req = PlanProtocols.CreatePlanReq().apply {
                    this.name = name
                    this.percent = percent
                    this.cycle = cycle
                    // Only productSeq and skuSeq of each item go into the request.
                    this.products = selectedItems.mapTo(arrayListOf()) { PlanProtocols.PlanProductInfo(it.productSeq, it.skuSeq) }
                }
                PlanCore.instance.reqCreatePlan(req)
                // Set only after the request is sent; onCreatePlanResult resets it.
                creating = true
            }
        }
    }

    override fun onItemClick(position: Int, item: PlanProductInfo) {
        // nothing to do
    }

    /**
     * Hides the keyboard, then adds the fragment on top of layout_content; if the view has no
     * activity, nothing is added.
     */
    private fun addFragment(fragment: Fragment) {
        KeyboardUtils.hideKeyboard(view.getActivity())
        view.getActivity()?.run {
            supportFragmentManager?.beginTransaction()
                ?.add(R.id.layout_content, fragment)
                ?.commitAllowingStateLoss()
        }
    }

}
