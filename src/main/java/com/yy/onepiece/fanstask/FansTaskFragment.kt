/*
 * Shows the fans task list in a vertical RecyclerView. Once the view is built, it adds a top gap
 * before the first row, binds FanTask items to FansTaskVb through one MultiTypeAdapter, then asks
 * CouponCoreImpl to query the task list. The result is delivered to onTaskInfos, which is marked
 * to observe ICouponNotify, and replaces the adapter's items.
 */
package com.yy.onepiece.fanstask

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.coupon.ICouponNotify
import com.cynelix.core.coupon.bean.FanTask
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.mobilelive.template.component.vb.FansTaskVb

import kotlinx.android.synthetic.main.fragment_fans_task.*

class FansTaskFragment : BaseFragment() {
    // Created with the fragment, so the same adapter and its registered binder serve every list
    // update.
    private val adapter = MultiTypeAdapter()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_fans_task, container, false)
    }

    override fun onCreateViewDone(mainView: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(mainView, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first adapter position gets the 10dp top offset; other rows, and views
                // without a position, get no extra space.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = SizeUtils.dpToPx(10F)
                }
            }
        })
        // Registered before the adapter is attached, so every FanTask item has a binder when rows
        // are first bound.
        adapter.register(FanTask::class.java, FansTaskVb())
        recyclerView.adapter = adapter
        CouponCoreImpl.getInstance().queryFansTaskList()
    }


    @Observe(cls = ICouponNotify::class)
    fun onTaskInfos(infos: List<FanTask>) {
        // An empty result is ignored, so tasks already on screen stay rather than being cleared.
        if (infos.isNotEmpty()) {
            adapter.setItems(infos)
            // Redraws all rows, since setItems swaps the whole list.
            adapter.notifyDataSetChanged()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
