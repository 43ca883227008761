/*
 * Shows the user's collected products as a paged two-column grid, with a title-bar switch into a
 * delete mode. Requests go out through ProductCore. Their results come back asynchronously in the
 * @Observe methods, which update the shared paging state and the products list. pageNo,
 * requestedPage, isLoading and hasMore tie each request to its response: requestedPage records
 * which page is in flight, and a response is committed to pageNo only on success. A successful
 * removal closes the screen.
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

class CollectedFragment : BaseFragment() {
    private val pageSize = 20
    private val adapter = MultiTypeAdapter()
    // pageNo is the last page that loaded successfully; requestedPage is the page of the request
    // in flight.
    private var pageNo = 1
    private var requestedPage = 1
    // Set before each request and cleared on every list response, so scrolling sends at most one
    // next-page request at a time.
    private var isLoading = false
    private var hasMore = true
    // Shared with the delete button, which reads its edit mode and selectedSeqs.
    private val productListVb = CollectedProductListVb(true)
    // This same list is the adapter's item list, so it is appended to in place and then followed
    // by notifyDataSetChanged.
    private val products = mutableListOf<SelectProductInfo>()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_collected_product_list, container, false)
    }

    override fun initViews(container: View?, savedInstanceState: Bundle?) {
        super.initViews(container, savedInstanceState)

        initTitleBar()
        initRecyclerView()

        loadCollectedProducts()
    }

    // Requests pageNo, not page 1, so a retry after a failed first load asks for the same page.
    // Results are appended to products.
    private fun loadCollectedProducts() {
        stateLayout.showLoading()
        isLoading = true
        requestedPage = pageNo
        ProductCore.getInstance().queryCollectProductList(pageNo, pageSize)
    }

    // pageNo is advanced only after a successful response. hasMore holds the value from the last
    // successful response.
    private fun loadNextPage() {
        if (hasMore && !isLoading) {
            isLoading = true
            requestedPage = pageNo + 1
            ProductCore.getInstance().queryCollectProductList(requestedPage, pageSize)
        }
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle("收藏的商品")
        val rightView = TextView(context)
        rightView.textSize = 12f
        rightView.setPadding(SizeUtils.dpToPx(5f), SizeUtils.dpToPx(5f), SizeUtils.dpToPx(10f), SizeUtils.dpToPx(5f))
        rightView.setTextColor(Color.parseColor("#323232"))
        rightView.text = "删除"
        titleBar.setRightView(rightView)
        rightView.setOnClickListener {
            onDeleteButtonClick(rightView)
        }
    }

    private fun onDeleteButtonClick(rightView: TextView) {
        // Three cases. When not editing, edit mode is entered. When editing with selections, a
        // remove request is sent and the title stays as it is. When editing with nothing selected,
        // edit mode is left and the title is restored.
        if (productListVb.getInEditMode()) {
            if (productListVb.selectedSeqs.size > 0) {
                ProductCore.getInstance().removeCollectProductList(productListVb.selectedSeqs)
            } else {
                rightView.text = "删除"
                titleBar.setTitle("收藏的商品")
                productListVb.setEditMode(false)
            }
        } else {
            rightView.text = "完成"
            titleBar.setTitle("删除收藏")
            productListVb.setEditMode(true)
        }
    }

    private fun initRecyclerView() {
        recyclerview.layoutManager = GridLayoutManager(context, 2)

        adapter.register<SelectProductInfo>(SelectProductInfo::class.java, productListVb)
        adapter.items = products
        recyclerview.adapter = adapter

        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val n = parent.getChildLayoutPosition(view) // item position
                // Even positions are the left column and odd positions the right. Outer edges get
                // 10dp and inner edges 5dp each, so the gap between columns equals the outer
                // margin. For example, position 3 gets 5dp on its left and 10dp on its right.
                if (n%2 == 0) { // left column

                    outRect.set(SizeUtils.dpToPx(10f), SizeUtils.dpToPx(10f), SizeUtils.dpToPx(10f)/2, 0)
                } else {
                    outRect.set(SizeUtils.dpToPx(10f)/2, SizeUtils.dpToPx(10f), SizeUtils.dpToPx(10f), 0)
                }
            }
        })

        recyclerview.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadNextPage()
            }

            // Only forward paging is used, so this is left empty.
            override fun onLoadPrevious() {
            }
        })
    }

    @Observe(cls = IProductNotify::class)
    fun onCollectedProductsChanged(code: Int, msg: String, list: List<SelectProductInfo>, status: Int, hasMore: Boolean) {
        // Cleared before the result code is checked, so a failed page does not block later
        // loadNextPage calls.
        isLoading = false
        if (code == 0) {
            // For example, with pageNo 2 and requestedPage 3, success moves pageNo to 3. On
            // failure pageNo stays 2, and the next scroll asks for page 3 again.
            pageNo = requestedPage
            this.hasMore = hasMore
            this.products.addAll(list)
            adapter.notifyDataSetChanged()
        }

        // Any loaded products keep the content visible even if a later page fails. With no
        // products, an error shows the message or a fallback, and tapping it reloads; a successful
        // empty result shows the empty text instead.
        if (products.size > 0) {
            stateLayout.showContent()
        } else if (code != 0) {
            stateLayout.showErrorTextWithClick(if (msg.isBlank()) "加载失败" else msg, View.OnClickListener {
                loadCollectedProducts()
            })
        } else {
            stateLayout.showErrorTextWithClick("您尚未收藏任何商品", View.OnClickListener {
                loadCollectedProducts()
            })
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductsRemoved(code: Int, msg: String, productSeqList: List<String>) {
        // On success the activity is closed rather than the list being refreshed. On failure a
        // toast is shown and edit mode is kept.
        if (code == 0) {
            ToastUtil.show("删除成功")
            activity?.finish()
        } else {
            ToastUtil.show(if (msg.isBlank()) "删除失败" else msg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
