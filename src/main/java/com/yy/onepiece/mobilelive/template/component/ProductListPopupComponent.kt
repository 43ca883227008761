/*
 * Shows a bottom-anchored dialog that lists showcase products, with paged loading, pull-to-refresh
 * and an edit mode. The presenter fetches pages and reports back through the IProductListPopupView
 * callbacks, and this class renders the results through a MultiTypeAdapter that draws each
 * ProductInfo with ProductListVb. pageNum is shared state: scrolling increments it, refreshing and
 * leaving edit mode reset it, the presenter can overwrite it through setPageNum, and
 * onGetProductListData reads it to decide between replacing and appending. A 10-second
 * timeoutRunnable posted on handler clears the loading state if no data arrives, and every data
 * callback cancels it.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.image.glide.PauseOnFling
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.AppUtils
import com.yy.common.util.FP
import com.yy.common.util.NetworkUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.mobilelive.template.component.presenter.ProductListPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IProductListPopupView
import com.yy.onepiece.mobilelive.template.component.vb.ProductListVb
import com.yy.onepiece.ui.widget.PtrPullRefreshHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.util.PtrLocalDisplay
import kotlinx.android.synthetic.main.popup_product_list.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.Calendar

@Deprecated("已弃用")
class ProductListPopupComponent : PopupComponent<ProductListPopupPresenter>(), IProductListPopupView, ProductListVb.UICallBack {

    /**
     * Holds a placeholder with null arguments until initRecyclerView builds the real binder;
     * onDestroy puts a placeholder back.
     */
    private var listVb = ProductListVb(null, null)

    private var mAdapter = MultiTypeAdapter()

    /**
     * Backing list handed to the adapter with setItems; each change to it is followed by a notify
     * call so the rows stay in step.
     */
    private val productList = ArrayList<ProductInfo>()

    /**
     * Set from each page response; while true, scroll paging sends no more requests, and only
     * reloadProductList clears it.
     */
    private var isLastPage = false

    /**
     * Time in milliseconds of the last page request sent by scrolling; it limits those requests to
     * one per second.
     */
    private var lastRequestTime: Long = 0

    private var pageNum = 1 // 商品列表页码

    private var isEditing = false // 商品列表是否处于编辑状态: true 处于 false 不处于

    /**
     * Receives the recommended product that is taken off the top of the list when edit mode
     * starts.
     */
    private var recommendProduct = ProductInfo()

    private var visibleToUser = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-screen light theme without a title; onCreateDialog then shrinks the window
        // to a bottom strip.
        setStyle(DialogFragment.STYLE_NORMAL,android.R.style.Theme_Light_NoTitleBar)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_product_list, container, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
    }

    override fun isVisableToUser(): Boolean = visibleToUser

    override fun onCreateViewDone(view: View, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // The adapter and pull-to-refresh must be set up before the first load, because the
        // response writes into the adapter.
        initRecyclerView()
        initPtrLayout()
        pageNum = 1
        presenter.loadData(pageNum, true)
        editProduct.onClick {
            isEditing = true
            editProduct.visibility = View.GONE
            addProduct.visibility = View.GONE
            complete.visibility = View.VISIBLE
            // When the first row is the recommended product, it is stored and removed through
            // mAdapter.items, so edit mode shows only regular rows.
            if (mAdapter != null && FP.size(mAdapter.items) > 0)
                if ((mAdapter.items.first() as ProductInfo).isRecommend) {
                    recommendProduct = mAdapter.items.first() as ProductInfo
                    mAdapter.items.removeAt(0)
                }
            listVb.setEditMode(isEditing)
            mAdapter.notifyDataSetChanged()
        }
        addProduct.onClick {
            if (template != null && template.findComponent(AddProductPopupComponent::class.java) != null) {
                template.findComponent(AddProductPopupComponent::class.java).show(null)
            }
        }
        complete.onClick {
            // isEditing is cleared before the reload, so the page-1 response puts the recommended
            // product back at the head.
            isEditing = false
            editProduct.visibility = View.VISIBLE
            addProduct.visibility = View.VISIBLE
            complete.visibility = View.GONE
            pageNum = 1
            presenter.loadData(pageNum, false)
            listVb.setEditMode(isEditing)
        }
    }

    override fun createPresenter() = ProductListPopupPresenter()

    /**
     * Builds a window that can be dismissed by tapping outside, is not dimmed, fills the width and
     * is anchored at the bottom left.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawableResource(R.color.transparent)
        dialog.window.setWindowAnimations(R.style.DialogAnimation)
        dialog.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val win = dialog.window
        win.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val attributes = win.attributes
        // The height is overridden after setLayout; with 360 dp at density 3.0 the strip is 1080
        // px tall.
        attributes.height = SizeUtils.dpToPx(360f)
        win.attributes = attributes
        return dialog
    }

    /**
     * Page 1 clears the list, puts the recommended product first unless editing, and shows the
     * server total. Later pages are appended. An empty page 1 shows the empty state, and an empty
     * later page leaves the list as it was.
     */
    override fun onGetProductListData(infoList: MutableList<ProductInfo>, recommend: ProductInfo?, explainPro: ProductInfo?, total : Long, isLastPage: Boolean) {
        handler.removeCallbacks(timeoutRunnable)
        this.hideStatus()
        this.isLastPage = isLastPage
        if (FP.size(infoList) > 0) {
            if (mAdapter != null) {
                if (pageNum == 1) {
                    productList.clear()
                    // A recommended product is inserted only when its productSeq is non-empty, and
                    // it goes into the caller's infoList at index 0.
                    if (recommend != null && FP.length(recommend.productSeq) > 0 && !isEditing)  // 加上推荐商品dialog
                        infoList.add(0,recommend)
                    // The count comes from total, not from the list size; a total of 25 shows
                    // "25件商品" even when only the first page is loaded.
                    tvProductCount.setText(formatProductCount(total.toInt()))
                }
                productList.addAll(infoList)
                mAdapter.setItems(productList)
                mAdapter.notifyDataSetChanged()
            }
        } else {
            if (pageNum == 1) {
                state_layout.showErrorWithIcon(R.drawable.bg_product_empty, "橱窗内没有商品\n去“货架”添加")
                tvProductCount.setText(formatProductCount(0))
            }
        }
    }

    private fun initRecyclerView() {
        // 初始化列表
        mAdapter = MultiTypeAdapter()
        listVb = ProductListVb(this, this)
        mAdapter.register(ProductInfo::class.java, listVb)
        rv_product_list.layoutManager = LinearLayoutManager(context)
        rv_product_list.adapter = mAdapter
        mAdapter.setItems(productList)
        rv_product_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try { //                    分页加载
                    // Extent plus offset is the bottom edge of the viewport in scroll units.
                    // Example: range 2000, extent 800, offset 1050 and a last child 200 tall give
                    // 1850 >= 1800, so the next page is requested. Any exception here is logged
                    // and skips only this scroll event.
                    val lastPosition = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                    val currentTotalCount = recyclerView.computeVerticalScrollRange()
                    val lastItemView = recyclerView.getChildAt(recyclerView.childCount - 1)
                    if (lastPosition >= currentTotalCount - lastItemView.height) {
                        val time = Calendar.getInstance().timeInMillis
                        // pageNum is incremented before the request, and lastRequestTime is
                        // updated only when a request is actually sent.
                        if (time - lastRequestTime > 1000) {
                            if (!isLastPage) {
                                pageNum++
                                presenter.loadData(pageNum, true)
                                lastRequestTime = time
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.logError(this,e)
                }

            }

            // Glide requests pause while the list is dragged or settling and resume once it is
            // idle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (GlideApp.with(this@ProductListPopupComponent).isPaused) {
                            GlideApp.with(this@ProductListPopupComponent).resumeRequests()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        GlideApp.with(this@ProductListPopupComponent).pauseRequests()
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        GlideApp.with(this@ProductListPopupComponent).pauseRequests()
                    }
                }
            }
        })
        rv_product_list.addOnScrollListener(PauseOnFling(GlideApp.with(this)))
    }

    private fun initPtrLayout() {
        ptrLayout.isEnabled = true
        val header = PtrPullRefreshHeader(context)
        header.setPadding(0, PtrLocalDisplay.dp2px(15f), 0, 0)
        ptrLayout.headerView = header
        ptrLayout.addPtrUIHandler(header)
        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Without a network, the refresh spinner stays for 500 ms and then stops with a
                // toast; ptrLayout is checked because the view may be gone by then.
                if (!NetworkUtils.isNetworkStrictlyAvailable(context)) {
                    handler.postDelayed(
                            {
                                if (ptrLayout != null) {
                                    ptrLayout.refreshComplete()
                                }
                                toast(AppUtils.getAppContext().getString(R.string.str_network_not_capable))
                            }, 500)
                } else {
                    val authCore = AuthCore.getInstance()
                    // The refresh needs a logged-in user. Otherwise it toasts and the pull
                    // refresh is completed.
                    if (authCore.isLogined) {
                        handler.removeCallbacks(timeoutRunnable)
                        // Arms the same 10-second timeout used by showLoading, so a refresh that
                        // gets no reply still stops spinning.
                        handler.postDelayed(timeoutRunnable, TimeFormatter.secondsToMillis(10))
                        reloadProductList()
                    } else {
                        ptrLayout.refreshComplete()
                        toast(getString(R.string.str_login_not_yet))
                    }
                }
            }
        })
    }

    /**
     * Resets paging so the next response replaces the list; used by pull-to-refresh and by
     * refreshProductList.
     */
    private fun reloadProductList() {
        pageNum = 1
        isLastPage = false
        presenter.loadData(pageNum, true)
    }

    /**
     * Shows the list content and stops any pull-to-refresh spinner; every data callback goes
     * through here.
     */
    override fun hideStatus() {
        state_layout.showContent()
        ptrLayout.refreshComplete()
    }


    override fun showLoading() {
        // The runnable is removed before it is posted again, so repeated loading calls leave only
        // one timeout pending.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, TimeFormatter.secondsToMillis(10))
        state_layout.showLoading()
    }

    /**
     * Runs when no data has arrived within 10 seconds. It stops the spinners, and if the adapter
     * has no rows it shows the empty state with a count of 0.
     */
    private val timeoutRunnable = Runnable {
        hideStatus()
        ptrLayout.refreshComplete()
        if (mAdapter.itemCount <= 0) {
            state_layout.showErrorWithIcon(R.drawable.bg_product_empty, "橱窗内没有商品\n  去“货架”添加")
            tvProductCount.text = formatProductCount(0)
        }
    }

    /**
     * Lets the presenter set the page number directly.
     */
    override fun setPageNum(num: Int) {
        pageNum = num
    }

    override fun onRemoveShowcase() {
        // Counts every adapter row, so a recommended row at the head is included in the number.
        tvProductCount.text = formatProductCount(mAdapter.itemCount)
    }

    /**
     * 格式化显示 商品数量
     */
    private fun formatProductCount(count :Int): CharSequence {
        // For example, 3 becomes "3件商品".
        return "${count}件商品"
    }

    /**
     * Positions at or past the end are ignored, and exceptions are logged. Removing the last row
     * shows the empty state; the count label is updated separately by onRemoveShowcase.
     */
    override fun removeShowcase(position: Int) {
        try {
            if (position < productList.size) {
                productList.removeAt(position)
                mAdapter.setItems(productList)
                mAdapter.notifyDataSetChanged()
                if (productList.size <= 0) {
                    state_layout.showErrorWithIcon(R.drawable.bg_product_empty, "橱窗内没有商品\n  去“货架”添加")
                }
            }
        } catch (e: Exception) {
            LogHelper.logError(this,e)
        }

    }

    /**
     * Replaces one row in place and redraws only that position, unlike removeShowcase, which
     * redraws the whole list.
     */
    override fun quickUpdateProduct(position: Int, info: ProductInfo) {
        try {
            if (position < productList.size) {
                productList[position] = info
                mAdapter.setItems(productList)
                mAdapter.notifyItemChanged(position)
            }
        } catch (e: Exception) {
            LogHelper.logError(this,e)
        }
    }

    override fun refreshProductList() {
        reloadProductList()
    }

    /**
     * Resets every field to its initial value, so state from the destroyed instance does not carry
     * into a later page-1 load.
     */
    override fun onDestroy() {
        super.onDestroy()
        listVb =  ProductListVb(null, null)
        mAdapter = MultiTypeAdapter()
        productList.clear()
        isLastPage = false
        lastRequestTime = 0
        pageNum = 1
        isEditing = false
        recommendProduct = ProductInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
