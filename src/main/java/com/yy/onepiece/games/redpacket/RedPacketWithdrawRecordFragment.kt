/*
 * Shows the red-packet withdrawal records for the current auth token as a paged list with month
 * headings. onCreateViewDone sets up the title bar, adapter and scroll listener, then loadRecords
 * fetches the first page, and later pages are fetched when the list nears its end. The shared
 * PaginationLoadDelegate holds the page and loading state that both loadRecords and the scroll
 * listener read. The list it returns is rebuilt into headings plus records by
 * buildItemsWithMonthLabels before it replaces the adapter's items.
 */
package com.yy.onepiece.games.redpacket

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.games.redpacket.bean.WithdrawRecordsRes
import com.yy.onepiece.games.redpacket.bean.WithdrawRecordsRes.Data.InnerData
import com.yy.onepiece.games.redpacket.vb.WithdrawRecordItemVB
import com.yy.onepiece.games.redpacket.vb.WithdrawRecordLabelVB
import com.yy.onepiece.ui.widget.SimpleStateLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale

class RedPacketWithdrawRecordFragment : BaseMvpFragment<BasePresenter<PresenterView>, PresenterView>() {

    private val adapter = MultiTypeAdapter()
    /**
     * Shared by loadRecords, its observer and the scroll listener: holds the page number, whether
     * more pages exist and whether a request is in flight.
     */
    private val paginationDelegate = PaginationLoadDelegate()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater?.inflate(R.layout.fragment_red_packet_withdraw_records, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setTitle("提现记录")
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_selsctor) {
            activity?.onBackPressed()
        }
        adapter.register(MonthLabel::class.java, WithdrawRecordLabelVB())
        adapter.register(InnerData::class.java, WithdrawRecordItemVB(fragmentManager))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnLoadMoreScrollListener() {

            override fun onLoadMore() {
                super.onLoadMore()
                // Skips the request when the last response said there is no next page or a load is
                // still running, so fast scrolling does not send a second request at the same
                // time.
                if (paginationDelegate.isHasMore() && !paginationDelegate.isLoading()) {
                    loadRecords(paginationDelegate.getPage() + 1)
                }
            }

        })

        // The first load uses the delegate's current page as is; only onLoadMore adds one.
        loadRecords(paginationDelegate.getPage())
    }

    private fun loadRecords(page: Int) {
        // Set before the request starts, so the scroll listener's check already sees a load in
        // flight.
        paginationDelegate.setLoading(true)
        // Asks for 11 records per page, runs the call on the io scheduler, delivers on the main
        // thread and ties the subscription to the fragment's lifecycle.
        RedPacketApi.createApi()
            .queryUserWithdrawRecords(AuthCore.getToken(), page, 11)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(object : Observer<WithdrawRecordsRes> {
                override fun onComplete() {
                    paginationDelegate.setLoading(false)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(config: WithdrawRecordsRes) {
                    paginationDelegate.setLoading(false)
                    // A response with success false or no data leaves the list unchanged; only the
                    // loading flag is cleared.
                    if (config.success) {
                        config.data?.also { data ->
                            showRecords(
                                paginationDelegate.appendPage(data.hasNext, data.total, data.pageNum, data.list) as ArrayList<InnerData>
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Clearing the flag lets the next onLoadMore send a request again.
                    paginationDelegate.setLoading(false)
                    RxUtils.defErrorHandler().accept(e)
                }
            })
    }

    /**
     * Replaces the whole adapter content and redraws every row; an empty list shows the
     * empty-state text instead.
     */
    private fun showRecords(records: ArrayList<InnerData>) {
        if (records.isNotEmpty()) {
            adapter.apply {
                setItems(buildItemsWithMonthLabels(records))
                notifyDataSetChanged()
            }
            requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showContent()
        } else {
            requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showErrorText("暂时还没有提现记录哦")
        }
    }

    /**
     * Formats year and month only, so two records share a heading exactly when their formatted
     * strings match; it is used only from onNext, which runs on the main thread.
     */
    private val monthFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    // Puts a month label before the first record of each month.
    private fun buildItemsWithMonthLabels(records: ArrayList<InnerData>): ArrayList<Any> {
        val items = arrayListOf<Any>()
        // Example: times on 5 March, 20 March and 2 April give label(March), record, record,
        // label(April), record. Only neighbours are compared, so if the records of one month are
        // not adjacent, that month gets a label for each run.
        records.forEachIndexed { index, item ->
            if (index == 0 || !TextUtils.equals(monthFormat.format(records[index - 1].time), monthFormat.format(item.time))) {
                items.add(MonthLabel(item.time))
            }
            items.add(item)
        }
        return items
    }

    override fun createPresenter(): BasePresenter<PresenterView>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the time of the first record in its month and is the item type bound to
     * WithdrawRecordLabelVB.
     */
    data class MonthLabel(val time: Long)

}
