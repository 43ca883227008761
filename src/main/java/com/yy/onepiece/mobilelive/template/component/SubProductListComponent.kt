/*
 * Shows the room's showcase products in a pull-to-refresh list, pages them in from
 * ProductListPopupPresenter and lets the host reorder them by dragging. Presenter callbacks
 * (onGetProductListData, removeShowcase, quickUpdateProduct, setPageNum) edit the shared products
 * list and pageNum, which the adapter displays through ProductListVb. Pages are requested on first
 * view, when scrolling reaches the bottom, on pull refresh and on leaving edit mode. Edit mode
 * takes the explained and recommended rows off the top, enables drag handles, and on completion
 * sends the new order of productSeq values to ProductCore. A handler-posted timeout ends any
 * loading state that no data arrives for, and fixed price counts are forwarded to the shelf
 * behavior.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.image.glide.PauseOnFling
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.AppUtils
import com.yy.common.util.FP
import com.yy.common.util.NetworkUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveShelfComponentBehavior
import com.yy.onepiece.mobilelive.template.component.presenter.ProductListPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IProductListPopupView
import com.yy.onepiece.mobilelive.template.component.vb.ProductListVb
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.PtrPullRefreshHeader
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.Collections
import kotlinx.android.synthetic.main.sub_product_list.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class SubProductListComponent : Component<ProductListPopupPresenter>(), IProductListPopupView, ProductListVb.UICallBack {


    /**
     * Stores the hint so isVisableToUser can report it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
    }

    override fun isVisableToUser(): Boolean {
        return visibleToUser
    }


    /**
     * Starts true, so the component reports itself visible until a hint says otherwise.
     */
    private var visibleToUser = true


    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sub_product_list, container, false)
    }


    override fun createPresenter(): ProductListPopupPresenter {
        return ProductListPopupPresenter()
    }


    /**
     * Holds null callbacks until initRecyclerView replaces it with one bound to this component;
     * onDestroy puts a blank one back.
     */
    private var productListVb = ProductListVb(null, null)
    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Backing list given to the adapter: page 1 replaces its contents, later pages append, and the
     * positions passed to removeShowcase and quickUpdateProduct index into it.
     */
    private val products: ArrayList<ProductInfo> = ArrayList<ProductInfo>()
    private var isLastPage = false
    /**
     * Time of the last scroll-triggered page request, used to allow at most one such request per
     * 1000 ms.
     */
    private var lastLoadTime = 0L
    /**
     * One-based page counter: reset to 1 before every full reload and pre-incremented by scroll
     * loads, so onGetProductListData can tell a first page from an appended one.
     */
    private var pageNum = 1


    /**
     * Receives the recommended row taken off the top when edit mode starts.
     */
    private var recommendProduct: ProductInfo = ProductInfo()
    private var editMode = false
    /**
     * The explained product placed at index 0 of page 1; edit mode compares its productSeq to
     * decide whether the top row must be removed.
     */
    private var explainProduct: ProductInfo? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Last count sent to the shelf behavior; onRemoveShowcase lowers it by one and re-sends it.
     */
    private var fixedPriceCount = 0

    /**
     * Preference key whose stored value defaults to true, so the reorder tip shows until the user
     * taps it once.
     */
    private val hideTipKey = "HIDE_CHANGE_ORDER_TIP_TAG"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateViewDone(view: View, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // The list and refresh header are set up before the first request, so the first page has
        // an adapter to land in.
        initRecyclerView()
        initPtrLayout()
        pageNum = 1
        (presenter as ProductListPopupPresenter).loadData(pageNum, true)

        // Entering edit mode swaps the buttons and strips the non-reorderable rows from the top.
        // Example: page 1 as [explain, recommend, A, B] loses explain first, recommend is then
        // first and is removed, leaving [A, B] to drag.
        editProduct.onClick {
            EventStatisticReporter.reportClickSimple("15_7");
            editMode = true
            editProduct.visibility = View.GONE
            addProduct.visibility = View.GONE
            complete.visibility = View.VISIBLE
            // With a limit of 0, both size checks only require the list to be non-empty.
            val limitCount = 0
            tips.visibility = if (shouldShowChangeOrderTip()) View.VISIBLE else View.GONE
            if (adapter != null && FP.size(adapter.items) > limitCount) {
                if (productListVb.explaining) {
                    // Removed only when the top row really is the explained product, since it is
                    // absent when explaining is off.
                    if ((adapter.items.first() as ProductInfo).productSeq == explainProduct?.productSeq) {
                        adapter.items.removeAt(0)
                    }
                }
            }
            if (FP.size(adapter.items) > limitCount) {
                // Checked after the explain row is gone, because onGetProductListData puts the
                // recommended row directly beneath it.
                if ((adapter.items.first() as ProductInfo).isRecommend) {
                    recommendProduct = adapter.items.first() as ProductInfo
                    adapter.items.removeAt(0)
                }
            }
            productListVb.setEditMode(editMode)
            adapter.notifyDataSetChanged()
        }
        addProduct.onClick {
            EventStatisticReporter.reportClickSimple("15_6");
            if (template != null && template.getComponent(AddProductPopupComponent::class.java) != null) {
                (template.getComponent(AddProductPopupComponent::class.java)).show(null)
            }
        }
        // Leaving edit mode reloads page 1 and sends the order the rows have after dragging.
        complete.onClick {
            editMode = false
            tips.visibility = View.GONE
            editProduct.visibility = View.VISIBLE
            addProduct.visibility = View.VISIBLE
            complete.visibility = View.GONE
            pageNum = 1
            (presenter as ProductListPopupPresenter).loadData(pageNum, false)
            productListVb.setEditMode(editMode)

            //发送修改排序结果
            val products = adapter.items as ArrayList<ProductInfo>
            // One productSeq per row in current order; dragging A below B in [A, B] sends [seq of
            // B, seq of A].
            val orderList = arrayListOf<String>()
            for (item in products) {
                orderList.add(item.productSeq)
            }
            // The request runs on the io scheduler and answers on the main thread, bound to the
            // lifecycle; on success page 1 is reloaded again so the list reflects the saved order.
            ProductCore.getInstance().sortProductShowcaseListReq(AuthCoreImpl.getInstance().userId, orderList, false)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .`as`(bindToLifecycle<ProductProtocols.SortProductShowcaseListRes>())
                    .subscribe(Consumer<ProductProtocols.SortProductShowcaseListRes> {
                        refreshProducts()
                        ToastUtil.toast("更新排序成功")
                    }, Consumer<Throwable> {
                        ToastUtil.toast("更新排序失败")
                    })
        }
        // Tapping the tip hides it and stores false, so shouldShowChangeOrderTip keeps it hidden
        // later too.
        tips.onClick {
            tips.visibility = View.GONE
            hideChangeOrderTip()
        }
    }


    override fun onGetProductListData(infoList: MutableList<ProductInfo>, recommend: ProductInfo?,
                                      explainPro: ProductInfo?, total: Long, isLastPage: Boolean) {
        // Data arrived, so the pending timeout is cancelled before it can show the empty state.
        handler.removeCallbacks(timeoutRunnable)
        hideStatus()
        this.isLastPage = isLastPage
        if (FP.size(infoList) > 0) {
            if (adapter != null) {
                // Only a first page clears the list and gets the special rows; later pages are
                // appended as they come.
                if (pageNum == 1) {
                    products.clear()
                    // Recommend is inserted at 0 before explain is inserted at 0, so page 1 ends
                    // up as [explain, recommend, …]; neither is added in edit mode.
                    if (recommend != null && FP.length(recommend.productSeq) > 0 && !editMode) {
                        infoList.add(0, recommend)
                    }
                    if (explainPro != null && FP.length(explainPro.productSeq) > 0 && !editMode) {
                        productListVb.explaining = true
                        explainProduct = explainPro
                        infoList.add(0, explainPro)
                    } else {
                        explainProduct = null
                        productListVb.explaining = false
                    }
                    // The shelf count comes from total only on page 1, whereas the row binder's
                    // fixedCount is updated on every page below.
                    updateFixedPriceCount(total.toInt())
                }
                productListVb.fixedCount = total.toInt()
                products.addAll(infoList)
                adapter.setItems(products)
                adapter.notifyDataSetChanged()
            }
        } else {
            // An empty later page leaves the list as it is; only an empty first page shows the
            // empty state and resets the count to 0.
            if (pageNum == 1) {
                state_layout.showErrorWithIcon(R.drawable.bg_product_empty, "橱窗内没有商品\n去“货架”添加")
                updateFixedPriceCount(0)
            }

        }
    }

    /**
     * Does nothing without a template; otherwise stores the count and passes it to the shelf
     * behavior.
     */
    private fun updateFixedPriceCount(count: Int) {
        if (template == null)
            return
        fixedPriceCount = count
        val behavior = template.getBehavior(IMobileLiveShelfComponentBehavior::class.java)
        behavior.refreshFixedPriceCount(count)
    }

    private fun initRecyclerView() {
        // Replaces the placeholder adapter and binder with ones wired to this component, then
        // shares products with the adapter.
        adapter = MultiTypeAdapter()
        productListVb = ProductListVb(this, this)
        adapter.register(ProductInfo::class.java, productListVb)
        rv_product_list.layoutManager = LinearLayoutManager(context)
        rv_product_list.adapter = adapter
        adapter.setItems(products)
        rv_product_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // Extent plus offset is the bottom of the visible window. Example: range 3000,
                    // last child 200 tall, extent 800, offset 2000 gives 2800 ≥ 2800, so the next
                    // page is requested.
                    val canScrollerY = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                    val needScrollerY = recyclerView.computeVerticalScrollRange()
                    // With no children this index is -1 and no view comes back, so reading its
                    // height throws and the catch below logs it.
                    val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
                    if (canScrollerY >= needScrollerY - lastChild.height) {
                        val calendar = Calendar.getInstance()
                        val targetTime = calendar.timeInMillis
                        // Requests are throttled to one per 1000 ms and blocked in edit mode; the
                        // pre-increment makes the request ask for the next page.
                        if (targetTime - lastLoadTime > 1000 && !editMode) {
                            (presenter as ProductListPopupPresenter).loadData(++pageNum, true)
                            lastLoadTime = targetTime
                        }
                        if (isLastPage) {
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.logError(this, e)
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Glide requests pause while the list is dragged or settling and resume once
                    // it is idle, alongside the PauseOnFling listener added below.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (GlideUtils.withFragment(this@SubProductListComponent).isPaused) {
                            GlideUtils.withFragment(this@SubProductListComponent).resumeRequests()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> GlideUtils.withFragment(this@SubProductListComponent).pauseRequests()
                    RecyclerView.SCROLL_STATE_SETTLING -> GlideUtils.withFragment(this@SubProductListComponent).pauseRequests()
                }
            }
        })

        rv_product_list.addOnScrollListener(PauseOnFling(GlideUtils.withFragment(this@SubProductListComponent)))

        // Rows move only up or down and never swipe; long-press drag is off, so drags start
        // through the helper handed to the binder.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

                //得到item原来的position
                val fromPosition = viewHolder.adapterPosition
                //得到目标position
                val toPosition = target.adapterPosition
                // Adjacent swaps carry the row one slot at a time. Example: moving 1 to 3 swaps
                // (1,2) then (2,3); moving 3 to 1 swaps (3,2) then (2,1).
                if (fromPosition < toPosition) {
                    (fromPosition until toPosition).forEach {
                        Collections.swap(adapter.items, it, it + 1)
                    }
                } else {
                    (fromPosition downTo toPosition + 1).forEach {
                        Collections.swap(adapter.items, it, it - 1)
                    }
                }
                // Only the move is announced, so the adapter animates it instead of rebinding
                // every row.
                adapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            override fun isLongPressDragEnabled(): Boolean {
                return false
            }
        })
        itemTouchHelper?.attachToRecyclerView(rv_product_list)
        productListVb.itemTouchHelper = itemTouchHelper
    }

    private fun initPtrLayout() {
        ptrLayout.isEnabled = true
        val ptrPullRefreshHeader = PtrPullRefreshHeader(context)
        ptrPullRefreshHeader.setPadding(0, `in`.srain.cube.views.ptr.util.PtrLocalDisplay.dp2px(15f), 0, 0)
        ptrLayout.headerView = ptrPullRefreshHeader
        ptrLayout.addPtrUIHandler(ptrPullRefreshHeader)
        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // Pull refresh is refused in edit mode so a reload cannot replace the rows being
                // reordered.
                return !editMode && super.checkCanDoRefresh(frame, content, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {

                // Without a network the spinner is stopped after 500 ms with a toast; the null
                // check covers the view being gone by then.
                if (!NetworkUtils.isNetworkStrictlyAvailable(context)) {
                    handler.postDelayed({
                        if (ptrLayout != null) {
                            ptrLayout.refreshComplete()
                        }
                        toast(AppUtils.getAppContext().getString(R.string.str_network_not_capable))
                    }, 500)
                } else {
                    // When logged in, the timeout is re-armed before reloading; otherwise the
                    // spinner stops at once with a login toast.
                    if (AuthCoreImpl.getInstance().isLogined) {
                        handler.removeCallbacks(timeoutRunnable)
                        handler.postDelayed(timeoutRunnable, TimeFormatter.delayMillis(10))
                        refreshProducts()
                    } else {
                        ptrLayout.refreshComplete()
                        toast(getString(R.string.str_login_not_yet))
                    }
                }
            }
        })
    }

    /**
     * Resets paging so the answer is treated as page 1 and replaces the list.
     */
    private fun refreshProducts() {
        pageNum = 1
        isLastPage = false
        (presenter as ProductListPopupPresenter).loadData(pageNum, false)
    }

    /**
     * Runs only if no data cancelled it in time: ends loading and, when the adapter holds no rows,
     * shows the empty state and sends a count of 0.
     */
    private val timeoutRunnable = Runnable {
        hideStatus()
        ptrLayout.refreshComplete()
        if (adapter.itemCount <= 0) {
            state_layout.showErrorWithIcon(R.drawable.bg_product_empty,
                    "橱窗内没有商品\n  去“货架”添加")
            updateFixedPriceCount(0)
        }
    }

    /**
     * Defaults to true, so the tip shows until hideChangeOrderTip has stored false.
     */
    private fun shouldShowChangeOrderTip(): Boolean {
        return CommonPreferences.getInstance().getBoolean(hideTipKey, true)
    }

    private fun hideChangeOrderTip() {
        CommonPreferences.getInstance().putBoolean(hideTipKey, false)
    }

    override fun hideStatus() {
        state_layout.showContent()
        ptrLayout.refreshComplete()
    }

    override fun showLoading() {
        // Removing first keeps only one timeout pending however often loading starts.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, TimeFormatter.delayMillis(10))
        state_layout.showLoading()
    }

    /**
     * Lets the presenter set the counter; the next scroll load then requests num + 1.
     */
    override fun setPageNum(num: Int) {
        pageNum = num
    }

    /**
     * Lowers the stored count by one and re-sends it; the row itself is removed through
     * removeShowcase.
     */
    override fun onRemoveShowcase() {
        fixedPriceCount -= 1
        updateFixedPriceCount(fixedPriceCount)
    }

    /**
     * 删除橱窗商品
     */
    override fun removeShowcase(position: Int) {
        // Positions past the end are ignored, and a negative one throws inside the try and is only
        // logged; an emptied list shows the empty state.
        try {
            if (position < products.size) {
                products.removeAt(position)
                adapter.setItems(products)
                adapter.notifyDataSetChanged()
                if (products.size <= 0) {
                    state_layout.showErrorWithIcon(R.drawable.bg_product_empty,
                            "橱窗内没有商品\n  去“货架”添加")
                }
            }
        } catch (e: Exception) {
            LogHelper.logError(this, e)
        }
    }

    override fun quickUpdateProduct(position: Int, info: ProductInfo) {
        // Replaces the row in place and notifies only that position, so other rows are not
        // rebound.
        try {
            if (position < products.size) {
                products[position] = info
                adapter.setItems(products)
                adapter.notifyItemChanged(position);
            }
        } catch (e: Exception) {
            LogHelper.logError(this, e)
        }
    }

    override fun refreshProductList() {
        refreshProducts()
    }

    override fun onDestroy() {
        // Drops the helper references and sets paging, edit mode and list state back to their
        // starting values.
        super.onDestroy()
        productListVb.itemTouchHelper = null
        itemTouchHelper = null
        productListVb = ProductListVb(null, null)
        adapter = MultiTypeAdapter()
        products.clear()
        isLastPage = false
        lastLoadTime = 0L
        pageNum = 1
        editMode = false
        recommendProduct = ProductInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun hide() {

    }
}
