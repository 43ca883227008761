/*
 * Paged list of contracts. loadPage queries ContractCore, then replaces or appends rows in the
 * contracts list behind the adapter and updates stateLayout. Scrolling near the end requests the
 * next page while hasMore is true. Confirming a contract in a row reloads from page 1, whether the
 * confirm succeeds or fails.
 */
package com.yy.onepiece.personalcenter.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.contract.ContractCore
import com.cynelix.core.contract.ContractProtocols
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.recyclerview.divider.HorizontalDividerItemDecoration
import com.yy.common.util.ToastUtil
import com.yy.common.yyp.ext.isSuccess
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.personalcenter.view.vb.ContractVb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_my_contracts.*

/**
 * 我的契约
 */
class MyContractsActivity : BaseActivity(), ContractVb.Handler {
    // Holds the page last requested; loadPage resets it, so a reload of page 1 restarts paging.
    private var pageIndex: Int = 1
    private var pageSize: Int = 15
    // Set from the response's hasNext. It stays false while a request is in flight, so scrolling
    // cannot start a second load.
    private var hasMore: Boolean = false

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_my_contracts)
    }

    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    // The adapter is given this same list, so rows change by mutating it and then notifying the
    // adapter.
    private var contracts = arrayListOf<ContractProtocols.ContractVo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener { finish() })
        titleBar.setTitle(getString(R.string.str_my_contracts))

        // 绑定数据
        adapter.setItems(contracts)
        adapter.register(ContractProtocols.ContractVo::class.java, ContractVb(this))
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                if (hasMore) {
                    // Cleared before loading, so further scroll events are ignored until a
                    // response sets it again.
                    hasMore = false
                    pageIndex += 1
                    loadPage(pageIndex)
                }
            }
            override fun onLoadPrevious() {}
        })

        // 绑定可视分割线
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#ebeced"))
                .size(1)
                .build())

        loadPage(1) // 加载数据 第一页

        // The response arrives later on the main thread, so the loading view shows first until
        // content or the error view replaces it.
        stateLayout.showLoading()
    }

    override fun onConfirmClick(i: Int, item: ContractProtocols.ContractVo, view: View) {
        ContractCore.getInstance().confirmContract(item.id)
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    // A false result is thrown so that it reaches the error consumer below. Its
                    // empty message makes the toast fall back to the default text.
                    if (!it) {
                        throw IllegalStateException("")
                    }
                    loadPage(1)
                }, Consumer {
                    ToastUtil.showToast(if (TextUtils.isEmpty(it.message)) "操作失败" else it.message)
                    loadPage(1)
                })
    }

    private fun loadPage(page: Int) {
        pageIndex = page
        ContractCore.getInstance().queryContractList(page, pageSize)
                .map(Function {
                    // A non-success result stops paging and is thrown, so the subscriber's error
                    // branch handles it.
                    if (!it.result.isSuccess) {
                        hasMore = false
                        throw IllegalStateException("")
                    }
                    hasMore = it.hasNext
                    return@Function it.contractList
                })
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    if (page == 1) {
                        contracts.clear()
                        contracts.addAll(it)
                        adapter.notifyDataSetChanged()
                    } else {
                        // E.g. with 15 rows shown, if page 2 brings 15 more, preSize is 15 and 15
                        // rows are reported inserted at position 15.
                        var preSize = adapter.itemCount
                        contracts.addAll(it)
                        adapter.notifyItemRangeInserted(preSize, adapter.itemCount - preSize)
                    }

                    updateEmptyState()
                }, Consumer {
                    // On failure the existing rows stay, and the error view appears only when the
                    // list is empty.
                    updateEmptyState()
                })
    }

    private fun updateEmptyState() {
        if (adapter.itemCount > 0) {
            stateLayout.showContent()
        } else {
            stateLayout.showError()
        }
    }
}
