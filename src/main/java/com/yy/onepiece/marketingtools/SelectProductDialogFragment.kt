/*
 * A full-height dialog lists shelf products and lets the user pick one. The task type comes from
 * the fragment arguments set in newInstance and is read back through getTaskType. The presenter
 * sets up the recycler list and loads pages, and showEmptyState and completeRefresh close the
 * loading and refresh indicators on the view side. Tapping a selectable row passes it once to
 * productSelectListener, clears the listener and closes the dialog.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnRecyclerItemClickListener
import com.yy.common.util.SpanUtils
import com.yy.common.util.launchIn
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.marketingtools.bean.CreateSelectProductInfo
import com.yy.onepiece.marketingtools.presenter.SelectProductPresenter
import com.yy.onepiece.marketingtools.presenterview.SelectProductViewApi
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.fragment_select_product_create_action.*
import kotlinx.coroutines.delay

/**
 * 筛选商品
 */
class SelectProductDialogFragment : BaseMvpFullDialogFragment<SelectProductPresenter, SelectProductViewApi>(), SelectProductViewApi {

    /**
     * This is invoked at most once per dialog, because the click handler nulls it after the first
     * accepted pick.
     */
    var productSelectListener: ((item: CreateSelectProductInfo) -> Unit)? = null

    /**
     * This falls back to 0 when the arguments or the "task_type" key are missing.
     */
    override fun getTaskType(): Int = arguments?.getInt("task_type", 0) ?: 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // A width of -1 is MATCH_PARENT, and the height is fixed at 507 dp, converted by
                // toDp.
                it.setLayout(-1, 507.toDp())
            }
        }
    }

    override fun createPresenter(): SelectProductPresenter = SelectProductPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_select_product_create_action, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        titleBar.setTitle(SpanUtils().append("选择货架商品").setBold().create())
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            goBack()
        })
        ptrFrameLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                presenter.loadFirstPage()
                // This forces the pull header closed after 2 seconds even if the load has not
                // answered yet; completeRefresh or showEmptyState may close it earlier.
                launchIn {
                    delay(2000)
                    frame?.refreshComplete()
                }
            }
        })
        // The click handler below casts the adapter to MultiTypeAdapter, so the presenter must
        // install that adapter type.
        presenter.initRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(object : OnRecyclerItemClickListener(context) {
            override fun onItemClick(view: View?, position: Int) {
                recyclerView?.apply {
                    (adapter as MultiTypeAdapter).apply {
                        (items[position] as? CreateSelectProductInfo)?.apply {
                            // Rows that fail canBeSelected are ignored, and the dialog stays open.
                            if (canBeSelected()) {
                                productSelectListener?.invoke(this)
                                // The listener is cleared before goBack, so a quick second tap
                                // cannot deliver a second pick.
                                productSelectListener = null
                                goBack()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun showEmptyState() {
        // An empty result can follow a pull-to-refresh, so the header is closed here too.
        ptrFrameLayout.refreshComplete()
        stateLayout.showEmptyWithClick("暂无数据", View.OnClickListener {
            stateLayout.showLoading()
            presenter.loadFirstPage()
        })
    }

    override fun completeRefresh() {
        stateLayout.showContent()
        ptrFrameLayout.refreshComplete()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(taskType: Int): SelectProductDialogFragment {
            val fragment = SelectProductDialogFragment()
            // This key must match the one read in getTaskType.
            fragment.arguments = bundleOf("task_type" to taskType)
            return fragment
        }
    }
}
