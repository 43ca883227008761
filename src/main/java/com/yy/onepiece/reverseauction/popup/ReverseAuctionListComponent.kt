/*
 * Shows a paged list of reverse-auction entries in a dimmed popup and lets the user open a
 * creation popup. The first page is requested in onCreateViewDone through refresh, and later pages
 * are requested when the scroll listener asks for more. Results arrive on the main thread and are
 * appended to auctionList, which is the list the adapter displays. Each refresh bumps
 * loadGeneration, so a response started before the reset is dropped instead of mixed into the new
 * list. Product notifications from IProductNotify trigger that same refresh.
 */
package com.yy.onepiece.reverseauction.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ReverseAuctionListInfo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.reverseauction.vb.ReverseAuctionVb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_reverse_auction_list.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ReverseAuctionListComponent: PopupComponent<Nothing?>() {

    /**
     * Holds the next page number to request; each request takes the current value and then
     * increments it.
     */
    private var page = 1
    private var hasMore = true
    private val adapter = MultiTypeAdapter()
    /**
     * This is the same list passed to adapter.setItems, so changing it and then calling
     * notifyDataSetChanged is how rows change on screen.
     */
    private val auctionList = ArrayList<ReverseAuctionListInfo>()
    /**
     * Counts refreshes; each request records the value it started under, so results can be matched
     * to the list they belong to.
     */
    private var loadGeneration = 0

    companion object {}

    override fun createPresenter() = providePresenter()

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_reverse_auction_list, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        titleBar.setTitle("降价大作战")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener { dismiss() })
        // Opens the creation popup with this component's template and sends a statistics event
        // with key1 "2", while opening this list sends "1".
        tv_create.onClick {
            val createReverseAuctionComponent = CreateReverseAuctionComponent()
            createReverseAuctionComponent.setTemplate(this@ReverseAuctionListComponent.template)
            createReverseAuctionComponent.show(bundleOf())

            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0004", mapOf("key1" to "2"))
        }
        mask.onClick {
            dismiss()
        }
        initRecyclerView()
        refresh()
        // The loading state shown here is replaced by showContent once the first page arrives.
        simpleStateLayout.showLoading()
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0004", mapOf("key1" to "1"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window behind is dimmed at 0.4, the keyboard pans the content, and a tap outside the
        // dialog cancels it.
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setDimAmount(0.4f)
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private fun initRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter.setItems(auctionList)
        recycler_view.adapter = adapter
        // Items of type ReverseAuctionListInfo are drawn by ReverseAuctionVb, which gets this
        // component's fragment manager and template.
        adapter.register(ReverseAuctionListInfo::class.java, ReverseAuctionVb(this.fragmentManager, this.template))
        recycler_view.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                // Requests 20 items for the current page and advances the counter; after a refresh
                // page is 2, so the first load-more asks for page 2 and leaves 3.
                loadAuctionList(20, page++)
            }

            override fun onLoadPrevious() {
            }
        })
    }

    private fun refresh() {
        // Incrementing before clearing means any request still in flight will see a different
        // generation and be ignored.
        loadGeneration++
        page = 1
        auctionList.clear()
        adapter.notifyDataSetChanged()
        loadAuctionList(20, page++)
    }

    private fun loadAuctionList(pageSize: Int, pageNum: Int) {
        val generation = loadGeneration
        ProductCore.getInstance().queryReverseAuctionList(pageSize, pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // Skips a response whose request started before the latest refresh, so pages
                    // from an old list never get appended.
                    if (generation != loadGeneration) return@subscribe
                    // it.first is kept as hasMore and it.second holds the entries appended to the
                    // list.
                    hasMore = it.first
                    auctionList.addAll(it.second)
                    // When the list is empty, both the recycler and the state layout are hidden.
                    recycler_view.visibility = if (auctionList.isEmpty()) View.GONE else View.VISIBLE
                    adapter.notifyDataSetChanged()
                    simpleStateLayout.visibility = if (auctionList.isEmpty()) View.GONE else View.VISIBLE
                    simpleStateLayout.showContent()
                }, {
                    ErrorHandler.showError(it)
                })
    }

    @Observe(cls = IProductNotify::class)
    fun onProductNotify() {
        refresh()
    }

    @Observe(cls = IProductNotify::class)
    fun onProductUpdate() {
        refresh()
    }

    protected fun providePresenter(): Nothing? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * An IllegalArgumentException is shown as a toast with its own message, and any other
     * throwable shows a fixed generic message.
     */
    object ErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            showError(t)
        }

        fun showError(e: Throwable) {
            if (e is IllegalArgumentException) {
                ToastUtil.show(e.message)
            } else {
                ToastUtil.show("网络异常")
            }
        }
    }

}
