/*
 * Shows a paged list of ingot red-packet records in a dimmed dialog of fixed height, with buttons
 * to send a red packet, open the timed-send setup or read instructions. initViews wires the views
 * and adapter, then loadRecords fetches page 1, and scrolling to the end fetches later pages
 * through the same method. page, hasMore and loading are shared state: loading blocks overlapping
 * requests, and hasMore stops paging once the server reports no next page. Only page 1 drives the
 * state layout's loading, empty and error views, and refresh reloads from page 1 after a send
 * succeeds.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.bean.IngotRedPacketRecord
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.marketingtools.vb.IngotRedPacketRecordVB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_dialog_ingot_red_packet_records.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class IngotRedPacketRecordsDialogFragment : BaseFullDialogFragment() {

    /**
     * The next page to request, starting at 1 and incremented only after a successful, non-empty
     * response.
     */
    private var page = 1
    private var hasMore = true
    private var loading = false

    private val adapter = MultiTypeAdapter()
    /**
     * The same list is handed to the adapter in initView, so changing it and notifying the adapter
     * is how the list on screen updates.
     */
    private val records = ArrayList<IngotRedPacketRecord>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The width fills the screen and the height comes from a dimension resource.
                setLayout(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height)
                )
            }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(
            R.layout.fragment_dialog_ingot_red_packet_records,
            parent,
            false
        )
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // initView runs first so the adapter is attached before the first load fills records.
        initView()
        loadRecords()
    }

    private fun loadRecords() {
        // Serves both scroll-triggered calls and retry clicks: while a request is in flight, or
        // after the last page has loaded, the call does nothing.
        if (!hasMore || loading) {
            return
        }
        loading = true

        if (page == 1) {
            stateLayout.showLoading()
        }
        IngotRedPacketApi.getIngotRedPacketApi()
            .getIngotRedPacketRecords(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading = false }
            .`as`(bindToLifecycle())
            .subscribe({
                if (it.success()) {
                    val data = it.data
                    // An empty or null list on page 1 shows the empty illustration. On later pages
                    // it is ignored and hasMore stays true, so the next scroll requests the same
                    // page again.
                    if (!data?.list.isNullOrEmpty()) {
                        stateLayout.setPadding(0, 0, 0, 0)
                        stateLayout.showContent()
                        if (page == 1) {
                            // Clearing only on page 1 lets refresh replace the list, while later
                            // pages append to it.
                            records.clear()
                        }
                        records.addAll(data!!.list!!)
                        adapter.notifyDataSetChanged()

                        // A null hasNext counts as no more pages.
                        hasMore = data.hasNext ?: false
                        page++
                    } else if (page == 1) {
                        stateLayout.showErrorWithIcon(
                            R.drawable.img_red_packet_empty,
                            "暂无红包发放记录"
                        )
                    }
                } else if (page == 1) {
                    // A server failure and a network error both show a retry view, but only for
                    // page 1. Failures on later pages show nothing.
                    stateLayout.showEmptyWithClick("error", View.OnClickListener {
                        loadRecords()
                    })
                }
            }, {
                if (page == 1) {
                    stateLayout.showEmptyWithClick("error", View.OnClickListener {
                        loadRecords()
                    })
                }
            })
    }

    private fun refresh() {
        // Acts only while page is 1 or 2, which covers nothing loaded yet or just the first page.
        // Example: after two pages have loaded, page is 3, so a successful send does not reload
        // the list.
        if (page == 1 || page == 2) {
            page = 1
            hasMore = true
            loadRecords()
        }
    }

    private fun initView() {
        sendRedPacketTv.onClick {
            IngotRedPacketConfigFragment.createFragment().apply {
                setSendSuccessCallback {
                    refresh()
                }
                show(fragmentManager!!, "")
            }
        }
        // Ignores further clicks until shortly after the running query has finished
        var onQuerying = false
        // onQuerying is set after the check on every click, so clicks during a query only set it
        // again. It is cleared 500 ms after the result arrives.
        timingSendTv.onClick {
            if (onQuerying.not()) {
                IngotRedPacketApi.getIngotRedPacketApi()
                    .queryIngotRedPacketConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe({ config ->
                        val configData = config.data
                        // When a config exists, its detail view opens. With no config, or on
                        // error, an empty config form opens instead.
                        if (configData != null) {
                            TimedRedPacketDetailFragment.newInstance(configData)
                                .show(fragmentManager!!, "")
                        } else {
                            IngotRedPacketConfigFragment.createFragmentWithConfig(null).show(
                                fragmentManager!!, ""
                            )
                        }
                        handler.postDelayed({ onQuerying = false }, 500)
                    }, {
                        IngotRedPacketConfigFragment.createFragmentWithConfig(null).show(
                            fragmentManager!!, ""
                        )
                        handler.postDelayed({ onQuerying = false }, 500)
                    })
            }
            onQuerying = true
        }
        instructionTv.onClick {
            IngotRedPacketInstructionDialog().show(fragmentManager!!, "")
        }
        recordsRecycler.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadRecords()
            }
        })

        // Each IngotRedPacketRecord item is rendered by IngotRedPacketRecordVB.
        adapter.register(
            IngotRedPacketRecord::class.java,
            IngotRedPacketRecordVB(fragmentManager)
        )
        adapter.setItems(records)
        recordsRecycler.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds an 8 dp gap above every item.
                    outRect.set(0, 8.toDp(), 0, 0)
                }
            })
            // The qualified name is needed because inside run, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@IngotRedPacketRecordsDialogFragment.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
