/*
 * Shows plans of query state 2 in a list. Each resume asks PlanCore for those plans, and the
 * answer arrives through onPlanQueried, marked @Observe for IPlanNotify. items is the same list
 * the adapter displays, so it is refilled in place and the adapter is notified. An empty result
 * shows the error state, and tapping a plan opens its detail page by planSeq.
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
import com.cynelix.core.plan.model.PlanSummary
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.plan.vb.PlanInfoVb
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils

class OffShelvesPlanFragment : BaseFragment(), PlanInfoVb.Handler {

    companion object {
        fun newInstance() = OffShelvesPlanFragment()
    }

    private val adapter = MultiTypeAdapter()
    /**
     * Handed to the adapter in initRecyclerView, so changes here are what the list shows once
     * notified.
     */
    private val items = ArrayList<PlanInfo>()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_off_shelves_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleBar()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Queries on every resume, so the list refreshes when the user comes back from a plan's
        // detail page.
        PlanCore.instance.reqQueryPlan(2)
    }

    private fun initTitleBar() {
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).apply {
            setTitle(getString(R.string.str_off_shelves_plan_title))
        }

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).run {
            this.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
                activity?.finish()
            })
        }
    }

    private fun initRecyclerView() {
        // PlanInfo rows must be registered with the adapter before any items are bound, or they
        // cannot be displayed.
        adapter.register(PlanInfo::class.java, PlanInfoVb(this))
        adapter.items = items

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            this.layoutManager = LinearLayoutManager(this@OffShelvesPlanFragment.context)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            this.adapter = this@OffShelvesPlanFragment.adapter
        }
    }

    override fun onItemClick(position: Int, item: PlanInfo) {
        NavigationUtils.openPlanDetail(context, item.planSeq)
    }

    @Observe(cls = IPlanNotify::class)
    fun onPlanQueried(success:Boolean, state:Int, summary: PlanSummary?) {
        // Callbacks for other state values are ignored, so results for other plan lists do not
        // overwrite this one.
        if (state != 2) return

        // A failed or null result keeps the previous items instead of clearing them.
        if (success && summary != null) {
            items.clear()
            items.addAll(summary.plans)
            adapter.notifyDataSetChanged()
        }

        // Zero items, whether from an empty success or a failure before any data loaded, shows the
        // error state. A failure with old items still shows them.
        if (adapter.itemCount == 0) {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showError()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
        }
    }
}
