/*
 * Shows a paged list of claims on one red packet in a centred 240x350dp dialog. newInstance stores
 * the packet id in the arguments; initViews reads it back, wires the close button, the adapter and
 * a load-more scroll listener, then requests page 1. loadRecords is the single entry point for
 * every page, and pageNum, hasNext and isLoading keep requests from overlapping or running past
 * the last page. Each non-empty page is appended to records and the adapter is told to refresh.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.bean.IngotLivingRoomRedPacketRecords
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.marketingtools.vb.IngotLivingRoomRedPacketVB
import com.yy.onepiece.ui.widget.SimpleStateLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class IngotRedPacketRecordDialog : BaseFullDialogFragment() {

    companion object {
        /**
         * The id lives in the arguments bundle, so it survives the fragment being recreated; a
         * dialog made without newInstance reads 0.
         */
        fun newInstance(redPacketId: Long): IngotRedPacketRecordDialog {
            val dialog = IngotRedPacketRecordDialog()
            val args = Bundle()
            args.putLong("RED_PACKET_ID", redPacketId)
            dialog.arguments = args
            return dialog

        }
    }

    private var redPacketId: Long = 0L  // 红包id
    private var pageNum = 1   // 页码
    /**
     * Updated only from pages that carry records.
     */
    private var hasNext = true // 是否还有数据
    /**
     * Set before each request and cleared in doFinally, so load-more events that fire while a page
     * is in flight are dropped.
     */
    private var isLoading = false

    private val adapter = MultiTypeAdapter()
    private val records: ArrayList<IngotLivingRoomRedPacketRecords> = arrayListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.DialogFadeAnimation)
            setLayout(240.toDp(), 350.toDp())
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_ingot_red_packet_record, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        redPacketId = arguments?.getLong("RED_PACKET_ID")?:0
        initView()
        loadRecords()
    }

    fun initView() {
        requireView().findViewById<ImageView>(R.id.close).onClick {
            dismissAllowingStateLoss()
        }
        adapter.register(IngotLivingRoomRedPacketRecords::class.java, IngotLivingRoomRedPacketVB())
        adapter.items = records
        requireView().findViewById<RecyclerView>(R.id.livingRoomRecordsRecycler).addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                loadRecords()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.livingRoomRecordsRecycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.livingRoomRecordsRecycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.livingRoomRecordsRecycler).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 10dp below every row, including the last.
                outRect.set(0, 0, 0, 10.toDp())
            }
        })
    }

    private fun loadRecords() {
        // Example: after page 3 returns hasNext false, pageNum is 4 and any further scroll
        // callbacks return here without sending a request.
        if(!hasNext || isLoading){
            return
        }
        isLoading = true
        // Only the first page shows the full loading state; later pages load while the existing
        // rows stay visible.
        if (pageNum == 1) {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        }
        IngotRedPacketApi.getIngotRedPacketApi().queryLivingRoomRedPacketRecords(redpackId = redPacketId, pageNum = pageNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading = false }
            .`as`(bindToLifecycle())
            .subscribe({ body ->
                if (body.success()) {
                    val data = body.data
                    // The header shows the claimed count over the total, using 0 for either count
                    // if it is missing.
                    requireView().findViewById<TextView>(R.id.countTv).text = "红包领取记录(${data?.receiveCount ?: 0}/${data?.redpackCount ?: 0})"
                    if(!data?.list.isNullOrEmpty()){
                        hasNext = data?.hasNext ?: false
                        // pageNum advances only when a page has records, so an empty or failed
                        // page is requested again on the next load.
                        pageNum++
                        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).setPadding(0, 0, 0, 0)
                        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
                        records.addAll(data!!.list!!)
                        adapter.notifyDataSetChanged()
                    } else if (pageNum == 1) {
                        // An empty first page shows the error state, while an empty later page
                        // leaves the screen unchanged.
                        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showError()
                    }
                } else if (pageNum == 1) {
                    // A failed response on page 1 shows a retry that calls loadRecords again with
                    // pageNum still 1. Failures on later pages show nothing, and the next
                    // load-more retries them.
                    requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showEmptyWithClick("error", View.OnClickListener { loadRecords() })
                }
            }, {
                // Stream errors follow the same rule as a failed response: the retry view appears
                // only for page 1.
                if (pageNum == 1) {
                    requireView().findViewById<SimpleStateLayout>(R.id.stateLayout)
                        .showEmptyWithClick("error", View.OnClickListener { loadRecords() })
                }
            })

    }
}
