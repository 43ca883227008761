/*
 * Shows a two-column grid of resold products that is loaded page by page from ProductCore, with an
 * edit mode for deleting selected items. initViews sets up the title bar and the list, then
 * requests the first page. Results arrive asynchronously in the @Observe-annotated
 * onProductListChanged. That method appends to the products list the adapter shares, clears the
 * loading flag and picks the content, error or empty state. Scrolling to the end calls
 * loadNextPage, which asks for the next page only when more exist and no request is in flight.
 * Delete results come back through onDeleteResult.
 */
package com.yy.onepiece.product.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.home.SelectProductInfo
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.vb.CollectedProductListVb
import kotlinx.android.synthetic.main.fragment_collected_product_list.*

class ReSaledFragment : BaseFragment() { //转售页面
    private val pageSize = 20
    private val adapter = MultiTypeAdapter()
    // Index of the last requested page, starting at 1. It is incremented before each next-page
    // request and rolled back when that request fails.
    private var page = 1
    private var hasMore = true
    // Set when a query is sent and cleared by onProductListChanged. loadNextPage checks it, but
    // loadData does not.
    private var loading = false
    // Holds the edit-mode flag and the selectedSeqs set that toggleEditMode reads.
    private val productListVb = CollectedProductListVb(false)
    // The same list instance is handed to the adapter, so rows appear by appending here and
    // calling notifyDataSetChanged.
    private val products = mutableListOf<SelectProductInfo>()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_collected_product_list, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initTitleBar()
        initRecyclerView()
        loadData()
    }

    // The retry buttons in the state layout also call this. It re-requests the current page value
    // without clearing products already shown.
    private fun loadData() {
        stateLayout.showLoading()
        loading = true
        ProductCore.getInstance().queryReSaleProductList(page, pageSize)
    }

    private fun loadNextPage() {
        // Example: with page 1 loaded and hasMore true, one scroll requests page 2 and sets
        // loading. Further scroll callbacks are ignored until the response clears the flag.
        if (hasMore && !loading) {
            loading = true
            ProductCore.getInstance().queryReSaleProductList(++page, pageSize)
        }
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle("转售的商品")
        val rightView = TextView(context)
        rightView.setTextSize(12f)
        rightView.setPadding(SizeUtils.dpToPx(5f),
                SizeUtils.dpToPx(5f),
                SizeUtils.dpToPx(10f),
                SizeUtils.dpToPx(5f))
        rightView.setTextColor(Color.parseColor("#323232"))
        rightView.text = "删除"
        titleBar.setRightView(rightView)
        rightView.setOnClickListener {
            toggleEditMode(rightView)
        }
    }

    // There are three cases. In edit mode with items selected, it sends the delete and stays in
    // edit mode, and the outcome arrives in onDeleteResult. In edit mode with nothing selected, it
    // leaves edit mode. Outside edit mode, it enters it.
    private fun toggleEditMode(view: TextView) {
        if (productListVb.getInEditMode()) {
            //已编辑的逻辑
            if (productListVb.selectedSeqs.size > 0) {
                ProductCore.getInstance().removeReSaleProductList(productListVb.selectedSeqs)
            }else{
                view.text = "删除"
                titleBar.setTitle("转售的商品")
                productListVb.setEditMode(false)
            }
        } else {
            view.text = "完成"
            titleBar.setTitle("删除转售")
            productListVb.setEditMode(true)
        }
    }

    private fun initRecyclerView() {
        recyclerview.layoutManager = GridLayoutManager(context, 2)
        adapter.register(SelectProductInfo::class.java, productListVb)
        adapter.setItems(products)
        recyclerview.adapter = adapter
        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // No span-size lookup is set, so each item takes one of the two spans and even
                // positions fall in the left column. Each column gets 10dp on its outer side and
                // half of 10dp toward the other column, so the two halves make a 10dp gap.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.set(SizeUtils.dpToPx(10f),
                            SizeUtils.dpToPx(10f),
                            SizeUtils.dpToPx(10f) / 2,
                            0)
                } else {
                    outRect.set(SizeUtils.dpToPx(10f) / 2,
                            SizeUtils.dpToPx(10f),
                            SizeUtils.dpToPx(10f),
                            0)
                }
            }
        })

        recyclerview.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadNextPage()
            }

            // The list only grows downward, so this has nothing to load.
            override fun onLoadPrevious() {
            }
        })
    }

    @Observe(cls = IProductNotify::class)
    fun onProductListChanged(code: Int, msg: String, list: List<SelectProductInfo>, total: Int, hasMore: Boolean) {
        // Rolls back only a failed next-page request, so page never drops below 1. Example: if
        // page 3 fails, page returns to 2 and the next scroll asks for 3 again.
        if (code != 0 && loading && page > 1) {
            page--
        }
        loading = false
        if (code == 0) {
            // hasMore is only updated on success, so a failure keeps the previous value and paging
            // can be retried.
            this.hasMore = hasMore
            products.addAll(list)
            adapter.notifyDataSetChanged()
        }
        // This also runs after a failed query; with nothing loaded, a failure shows the error with
        // retry and a success shows the empty state with retry.
        if (products.size > 0) {
            stateLayout.showContent()
        } else if (code != 0) {
            stateLayout.showErrorTextWithClick(if (msg.isBlank()) "加载失败" else msg, View.OnClickListener {
                loadData()
            })
        } else {
            stateLayout.showEmptyWithClick("您尚未转售过任何商品", View.OnClickListener {
                loadData()
            })
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onDeleteResult(code: Int, msg: String) {
        // On success the screen closes instead of reloading the list.
        if (code == 0) {
            ToastUtil.show("删除成功")
            activity?.finish()
        }else{
            ToastUtil.show(if (msg.isNullOrBlank()) "删除失败" else msg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
