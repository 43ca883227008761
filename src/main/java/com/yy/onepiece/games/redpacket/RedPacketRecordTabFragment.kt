/*
 * Shows the logged-in seller's bonus records in a vertical list that loads more pages as the user
 * scrolls. Each request marks the shared PaginationLoadDelegate as loading. The response is passed
 * to appendPage along with hasNext, total and pageNum, and the list appendPage returns replaces
 * the adapter's items. The scroll listener requests the next page only when the delegate reports
 * more data and no request in flight. A success from IRechargeNotify resets the delegate and loads
 * again from its page.
 */
package com.yy.onepiece.games.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.games.redpacket.bean.SellerBonusRecordRes
import com.yy.onepiece.games.redpacket.vb.BonusRecordVB
import com.yy.onepiece.ui.widget.SimpleStateLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RedPacketRecordTabFragment :
    BaseMvpFragment<BasePresenter<PresenterView>, PresenterView>() {

    override fun createPresenter(): BasePresenter<PresenterView>? {
        // No presenter is created; records are loaded directly in this fragment.
        return null
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_red_packet_main_record_tab, group, false)
    }

    private val recordAdapter = MultiTypeAdapter()
    private val paginationDelegate = PaginationLoadDelegate()

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        recordAdapter.run {
            register(
                SellerBonusRecordRes.Data.InnerData::class.java,
                BonusRecordVB()
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@RedPacketRecordTabFragment.context, RecyclerView.VERTICAL, false)
            adapter = recordAdapter
            addOnScrollListener(object : OnLoadMoreScrollListener() {
                override fun onLoadMore() {
                    super.onLoadMore()
                    // Both checks prevent duplicate or pointless requests. For example, at page 2
                    // with hasMore true and no request running, page 3 is requested.
                    if (paginationDelegate.isHasMore() && paginationDelegate.isLoading().not()) {
                        loadRecords(paginationDelegate.getPage() + 1)
                    }
                }
            })
        }
        // The first load uses the delegate's current page; onRechargeSuccess reloads the same way
        // after a reset.
        loadRecords(paginationDelegate.getPage())
    }

    /**
     * pageSize defaults to 11. The loading flag is set before subscribing so that scroll callbacks
     * during the request do not start a second one.
     */
    private fun loadRecords(page: Int, pageSize: Int = 11) {
        paginationDelegate.setLoading(true)
        RedPacketApi.createApi().querySellerBonusRecord(
            AuthCore.getToken(),
            page,
            pageSize
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(object : Observer<SellerBonusRecordRes> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(result: SellerBonusRecordRes) {
                    handleRecords(result)
                }

                override fun onError(e: Throwable) {
                    // The flag is cleared on error so that a later scroll can retry the same page.
                    paginationDelegate.setLoading(false)
                    RxUtils.getErrorConsumer().accept(e)
                }

                private fun handleRecords(config: SellerBonusRecordRes) {
                    paginationDelegate.setLoading(false)
                    // An unsuccessful response or null data leaves the list and the state layout
                    // unchanged, although loading has already been cleared.
                    if (config.success) {
                        config.data?.let { data ->
                            val showList = paginationDelegate.appendPage(
                                data.hasNext,
                                data.total,
                                data.pageNum,
                                data.list
                            )
                            showRecords(showList)
                        }
                    }
                }

                override fun onComplete() {
                    // The flag is also cleared here, so it ends up false whichever terminal event
                    // arrives.
                    paginationDelegate.setLoading(false)
                }
            })
    }

    private fun showRecords(list: List<*>) {
        // An empty returned list switches the state layout to its error view and leaves the
        // adapter's old items in place.
        if (list.isNotEmpty()) {
            recordAdapter.run {
                items = list
                notifyDataSetChanged()
            }
            requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showContent()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showError()
        }
    }

    @Observe(cls = IRechargeNotify::class)
    fun onRechargeSuccess(orderId: String) {
        // Resets paging and reloads whenever IRechargeNotify reports a paid order; the orderId
        // argument is not used.
        paginationDelegate.reset()
        loadRecords(paginationDelegate.getPage())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
