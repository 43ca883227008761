/*
 * Lets the user pick plan products from a paged list and hands the picks back to a caller.
 * newInstance stores the reward percent and the max count in the arguments, onCreate copies them
 * into fields and into the item binder, and initViews requests page one from PlanCore. Results
 * arrive through the observed onQueryProductResult, which merges products not yet listed into the
 * list the adapter renders. The add button passes the binder's selected items to the SelectHandler
 * given by setSelection and then removes the fragment, so setSelection has to run before that
 * click for anything to be delivered.
 */
package com.yy.onepiece.plan.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.plan.IPlanNotify
import com.cynelix.core.plan.PlanCore
import com.cynelix.core.plan.model.PlanProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.fragment.back.FragmentBackHandler
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.plan.vb.PlanProductInfoVb
import com.yy.onepiece.ui.widget.SimpleStateLayout

/**
 * 选择计划商品
 */
class SelectPlanProductFragment : BaseFragment(), FragmentBackHandler {
    /**
     * Filter sent with every product query.
     */
    private var rewardPercent = 0
    private var maxSelectCount = 0
    private var selectHandler: SelectHandler? = null

    private val adapter = MultiTypeAdapter()
    private val products = mutableListOf<PlanProductInfo>()
    /**
     * Select-mode binder that holds the selection, the max count and the stock threshold, so it is
     * the only source of what gets returned.
     */
    private val productVb = PlanProductInfoVb(selectMode = true)

    /**
     * 1-based page index; onQueryProductResult checks page == 1 to tell a fresh load from an
     * appended page.
     */
    private var page = 1
    private var pageSize = 30
    private var hasMore = true

    companion object {
        private const val EXTRA_INT_REWARD_PERCENT = "extra_int_reward_percent"
        private const val EXTRA_INT_MAX_SELECT_COUNT = "extra_int_max_select_count"

        /**
         * The values go into arguments so they are still there if the system recreates the
         * fragment.
         */
        fun newInstance(
            rewardPercent: Int,
            maxSelectCount: Int
        ): SelectPlanProductFragment {
            return SelectPlanProductFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_INT_REWARD_PERCENT, rewardPercent)
                    putInt(EXTRA_INT_MAX_SELECT_COUNT, maxSelectCount)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay 0 and the binder's max count is left as it was.
        arguments?.let {
            rewardPercent = it.getInt(EXTRA_INT_REWARD_PERCENT)
            maxSelectCount = it.getInt(EXTRA_INT_MAX_SELECT_COUNT)
            productVb.maxSelectCount = maxSelectCount
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_select_plan_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initTitleBar()
        initRecyclerView()
        // Requests page 1; the reply comes back through onQueryProductResult.
        PlanCore.instance.reqQueryProduct(page, pageSize, rewardPercent)
    }

    private fun initTitleBar() {
        val titleBar = requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar)
        titleBar.setTitle(getString(R.string.str_plan_product_list))
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            onBackPressed()
        })
        titleBar.setRightTextWithListener(
            getString(R.string.str_add),
            View.OnClickListener {
                // Only a count strictly above the limit is refused: with maxSelectCount 5, five
                // items pass and six show the toast.
                if (productVb.selectedItems.size > maxSelectCount) {
                    toast(getString(R.string.str_plan_product_to_limit, maxSelectCount))
                } else {
                    // If setSelection was never called, the handler is null and the fragment
                    // closes without delivering anything.
                    selectHandler?.onSelected(productVb.selectedItems)
                    onBackPressed()
                }
            }
        )
    }

    private fun initRecyclerView() {
        adapter.register(PlanProductInfo::class.java, productVb)
        adapter.items = products
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@SelectPlanProductFragment.context)
            adapter = this@SelectPlanProductFragment.adapter
            addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
                // Only forward paging is used, so loading previous pages does nothing.
                override fun onLoadPrevious() {
                }

                override fun onLoadMore() {
                    if (!hasMore) {
                        PlanCore.instance.reqQueryProduct(++page, pageSize, rewardPercent)
                    }
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds 10 pixels below each item; outRect values are raw pixels, not dp.
                    outRect.bottom = 10
                }
            })
        }
    }

    @Observe(cls = IPlanNotify::class)
    fun onQueryProductResult(
        success: Boolean,
        hasMore: Boolean,
        products: List<PlanProductInfo>?
    ) {
        if (success && products != null) {
            this.hasMore = hasMore
            // Page 1 replaces the list, and later pages are appended to it.
            if (page == 1) {
                this.products.clear()
            }
            // Drops products whose productSeq is already listed, so a page that overlaps the
            // previous one by two items adds only the new ones. Only existing entries are checked,
            // so two items with the same productSeq in one response are both kept.
            val filterProducts = mutableListOf<PlanProductInfo>()
            for (productInfo in products) {
                if (this.products.firstOrNull {
                        it.productSeq == productInfo.productSeq
                    } == null) {
                    filterProducts.add(productInfo)
                }
            }
            this.products.addAll(filterProducts)

            adapter.notifyDataSetChanged()
        }

        // Runs even on failure: a failed first load shows the error state, while a failed later
        // page keeps the existing content.
        if (adapter.itemCount == 0) {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showError()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
        }
    }

    override fun onBackPressed(): Boolean {
        // Removes itself directly rather than popping the back stack. commitAllowingStateLoss lets
        // this run after state is saved, but the removal can then be lost on restore. Returning
        // true marks the back press as handled.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        return true
    }

    /**
     * 设置选中列表
     */
    fun setSelection(
        handler: SelectHandler,
        selectedItems: List<PlanProductInfo>,
        stockThreshold: Int
    ) {
        // The preselected items and the stock threshold go to the binder, which owns the selection
        // state.
        this.selectHandler = handler
        productVb.setItems(selectedItems)
        productVb.stockThreshold = stockThreshold
    }

    /**
     * Receives the binder's selected items when the user confirms.
     */
    interface SelectHandler {
        fun onSelected(selectedList: List<PlanProductInfo>)
    }
}
