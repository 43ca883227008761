/*
 * Shows the details of one promotion plan and lets the user take it off the shelves or delete it.
 * onCreate reads the plan seq from the arguments, and initViews sets up the title bar and the list
 * before asking PlanCore for the plan detail. The @Observe callbacks for IPlanNotify handle the
 * replies. showPlanDetail refills the items list, which the adapter shares, and picks the
 * title-bar action from the plan status. onPlanActionResult reports the outcome of that action for
 * this plan only. Product rows send their clicks back through the PlanProductInfoVb.Handler
 * methods.
 */
package com.yy.onepiece.plan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.plan.IPlanNotify
import com.cynelix.core.plan.PlanCore
import com.cynelix.core.plan.model.PlanInfo
import com.cynelix.core.plan.model.PlanProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.plan.model.PlanTextItem
import com.yy.onepiece.plan.vb.PlanDetailTextVb
import com.yy.onepiece.plan.vb.PlanListTitleVb
import com.yy.onepiece.plan.vb.PlanProductInfoVb
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils

/**
 * 推广计划详情
 */
class PlanDetailFragment : BaseFragment(),PlanProductInfoVb.Handler {
    /**
     * Sent with every PlanCore request and compared in onPlanActionResult to filter notifications
     * that belong to other plans.
     */
    private var planSeq = ""
    private val adapter : MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The adapter is given this exact list in initRecyclerView, so changing it and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private val items = ArrayList<Any>()
    /**
     * Kept as a field rather than created at registration so that showPlanDetail can set its
     * stockThreshold once the plan arrives.
     */
    private val productInfoVb = PlanProductInfoVb(false, false, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            planSeq = getString(EXTRA_STRING_PLAN_SEQ)
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_plan_detail, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initTitleBar()
        initRecyclerView()
        // The list and title bar must exist before this request, because its result is rendered by
        // showPlanDetail, which writes into both.
        PlanCore.instance.reqQueryPlanDetail(planSeq)
    }

    private fun initTitleBar() {
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar)!!.setTitle(
            getString(R.string.str_plan_detail)
        )
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar)!!.setLeftBtnWithListener(
            R.drawable.ic_back,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.finish()
                }

            })
    }

    private fun initRecyclerView() {
        // Rows are told apart by class: PlanTextItem for label/value info, CharSequence for the
        // section title, PlanProductInfo for products.
        adapter.register(PlanTextItem::class.java, PlanDetailTextVb())
        adapter.register(CharSequence::class.java, PlanListTitleVb())
        adapter.register(PlanProductInfo::class.java, productInfoVb)
        adapter.setItems(items)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    @Observe(cls = IPlanNotify::class)
    fun showPlanDetail(success: Boolean, plan: PlanInfo?, productList: MutableList<PlanProductInfo>?) {
        // If the call failed or any data is missing, the current rows stay as they are and nothing
        // is shown to the user.
        if (success && plan != null && productList != null) {
            // Clearing first keeps a repeated notification from duplicating rows. Example: with 3
            // products the list becomes 5 info rows, 1 title and 3 products, which makes 9 rows.
            items.clear()
            // Runs on every refresh. Statuses other than 1 or 2 add no action here.
            initActionButton(plan.status)
            buildInfoItems(plan)
            // Set before notifyDataSetChanged so that product rows bind with the plan's stockMin.
            productInfoVb.stockThreshold = plan.stockMin
            // getString returns a String, which is a CharSequence, so this count title is drawn by
            // PlanListTitleVb.
            items.add(getString(R.string.str_plan_product_count, productList.size))
            items.addAll(productList)
            adapter.notifyDataSetChanged()
        }
    }

    @Observe(cls = IPlanNotify::class)
    fun onPlanActionResult(success: Boolean, msg: String, action: Int, planSeq: String) {
        // Only results for the plan shown here count. Action 1 is taking it off the shelves, 2 is
        // deleting it, and any other value is ignored.
        if (planSeq == this.planSeq) {
            if (action == 1) {
                //下架推广计划结果
                if (success) {
                    ToastUtil.show(getString(R.string.str_plan_off_shelves_success))
                    activity?.finish()
                } else {
                    // The message from the result is shown when it is non-empty, and the generic
                    // failure text otherwise.
                    ToastUtil.show(if (msg.length > 0) msg else getString(R.string.str_plan_off_shelves_fail))
                }
            } else if (action == 2) {
                //删除推广计划结果
                if (success) {
                    ToastUtil.show(getString(R.string.str_plan_delete_success))
                    activity?.finish()
                } else {
                    ToastUtil.show(if (msg.length > 0) msg else getString(R.string.str_plan_delete_fail))
                }
            }
        }
    }

    //状态1可下架，状态2可删除
    private fun initActionButton(status: Int) {
        // Status 1 puts an off-shelves text button with a confirmation dialog on the right of the
        // title bar.
        if (status == 1) {
            requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar)!!.setRightTextWithListener(
                getString(R.string.str_off_shelves),
                object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        dialogManager.showOkCancelTwoButtonDialog(
                            getString(R.string.str_plan_off_shelves_msg),
                            getString(R.string.cancel),
                            getString(R.string.str_off_shelves),
                            object : DialogManager.OkCancelDialogListener {
                                override fun onOk() {

                                }

                                override fun cancel() {
                                    PlanCore.instance.reqPlanAction(
                                        planSeq,
                                        1
                                    )
                                }

                            },
                            true
                        )
                    }
                })
        } else if (status == 2) {
            // Status 2 puts a delete button there that sends the request at once, with no dialog.
            // Its outcome arrives in onPlanActionResult.
            requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar)!!.setRightTextWithListener(
                getString(R.string.str_delete),
                object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        PlanCore.instance
                            .reqPlanAction(planSeq, 2)
                    }
                })
        }
    }

    /**
     * Appends five label/value rows in a fixed order. The reward percent is formatted by
     * PriceUtils, while the other values are shown as they come.
     */
    private fun buildInfoItems(plan: PlanInfo) {
        items.add(PlanTextItem(getString(R.string.str_plan_name), plan.name))
        items.add(
            PlanTextItem(
                getString(R.string.str_reward_percent),
                PriceUtils.formatPercent(plan.percent)
            )
        )
        items.add(PlanTextItem(getString(R.string.str_plan_cycle), plan.validity))
        items.add(PlanTextItem(getString(R.string.str_create_time), plan.createTime))
        items.add(PlanTextItem(getString(R.string.str_plan_status), plan.statusText))
    }

    /**
     * Opens the product detail together with this plan's seq, so that the product is viewed in the
     * plan's context.
     */
    override fun onItemClick(position: Int, item: PlanProductInfo) {
        NavigationUtils.openProductDetailWithPlan(
            context,
            item!!.productSeq,
            planSeq,
            item.skuSeq,
            ""
        )
    }

    override fun onRemove(position: Int, item: PlanProductInfo) {

    }

    companion object {
        const val EXTRA_STRING_PLAN_SEQ = "extra_plan_seq"
        /**
         * Stores the seq under EXTRA_STRING_PLAN_SEQ, the key onCreate reads. Putting it in the
         * arguments lets the fragment recover it when it is recreated.
         */
        fun newInstance(planSeq: String): PlanDetailFragment {
            val fragment = PlanDetailFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_STRING_PLAN_SEQ, planSeq)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
