/*
 * Shows a bottom-anchored dialog that lists live-room schedule records in pages of 10, fetched
 * through VendorCore. After the view is inflated, the list is set up and page 1 is requested, and
 * each load-more scroll requests the following page. Replies arrive through onQueryResult, which
 * appends to the adapter and switches between the list and the empty placeholder. Vendor update,
 * delete and data-change notices clear the list and start again from page 1, guarded by a loading
 * flag that only a query reply resets.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.bean.LiveRoomLivePeriodRecord
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.consignor.LiveRoomAppointmentAdapter

import kotlinx.android.synthetic.main.layout_vendor_appointment.*

/**
 * @class VendorAppointmentPopupComponent
 * @desc 开播档期
 */
class VendorAppointmentPopupComponent : PopupComponent<Nothing>(){

    // Holds the next page to request. Callers pass pageIndex++, so the current value is sent and
    // then advanced; for example, the first query sends 1 and leaves 2.
    var pageIndex: Int = 1
    private val adapter = LiveRoomAppointmentAdapter()
    // Only reloadFirstPage sets this and any onQueryResult clears it, so several change notices
    // before a reply trigger a single reload.
    private var loading:Boolean = false

    override fun createPresenter(): Nothing? {
        return null
    }

    private fun queryVendorSegments(p:Int)
    {
        val core = VendorCore.getVendorCore()
        // The page size is fixed at 10, and the rows come back later through onQueryResult rather
        // than as a return value.
        core.queryLiveRoomVendorSegments(p,10)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root =inflater?.inflate(R.layout.layout_vendor_appointment,container,false)
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  SizeUtils.dpToPx(382f))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        var lp = dialog.window!!.attributes
        // This attributes assignment replaces the 382dp height set by setLayout, so the window
        // ends up 360dp tall, full width, at the bottom.
        lp.height = SizeUtils.dpToPx(360f)
        dialog.window!!.attributes = lp
        return dialog
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // This must follow initRecyclerView, because onQueryResult writes into the adapter
        // attached there.
        queryVendorSegments(pageIndex++)
    }

    private fun initRecyclerView(){
        rv_list.adapter = adapter
        rv_list.layoutManager = LinearLayoutManager(context)

        rv_list.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadPrevious() {}
            override fun onLoadMore() {
                queryVendorSegments(pageIndex++)
            }
        })

    }


    private fun reloadFirstPage(){
        if(!this.loading){
            this.loading = true
            // Replies are appended, so clearing first keeps old rows from mixing with the new
            // first page.
            adapter.mList.clear()
            adapter.notifyDataSetChanged()
            pageIndex = 1
            queryVendorSegments(pageIndex++)
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onQueryResult(code:Int, msg:String, list:MutableList<LiveRoomLivePeriodRecord>, hasMore:Boolean, cur:Long){
        this.loading = false
        if(code ==0){
            // The empty placeholder appears only when the whole list is empty, not merely this
            // page.
            adapter.mList.addAll(list)
            adapter.notifyDataSetChanged()
            if(adapter.mList.size == 0){
                this.ll_no_data.visibility = View.VISIBLE
                this.rv_list.visibility = View.GONE
            }else{
                this.ll_no_data.visibility = View.GONE
                this.rv_list.visibility = View.VISIBLE
            }
        }else{
            // A non-zero code leaves the list untouched and shows the server message, or a fixed
            // fallback text when the message is empty.
            ToastUtil.showToast(if(msg.length >0 )msg else "查询失败")
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorUpdated(code:Int, msg:String){
        if(code ==0){
            // Only a zero code refreshes the list; other codes are ignored here.
            reloadFirstPage()
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorDeleted(code:Int,msg:String){
        if(code ==0){
            reloadFirstPage()
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onVendorDataChanged(){
        // Unlike the update and delete notices, this one carries no code and always reloads.
        reloadFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
