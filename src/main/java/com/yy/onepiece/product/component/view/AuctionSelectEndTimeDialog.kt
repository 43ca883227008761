/*
 * Bottom-anchored dialog that lists auction end-time choices in a three-column grid. newInstance
 * stores a type and a value in the arguments. initViews reads them and asks TimeSlotUtil either
 * for duration options (type 2) or for options derived from the time slot of the value. A
 * MultiTypeAdapter then renders TimeType items as selectable cells and String items as titles.
 * setSelectCallback must be called before initViews runs, because the callback is copied into the
 * item binder there.
 */
package com.yy.onepiece.product.component.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.product.bean.TimeType
import com.yy.onepiece.product.logic.TimeSlotUtil
import com.yy.onepiece.product.vb.AuctionSelectTitleVb
import com.yy.onepiece.product.vb.AutionSelectItemVb

class AuctionSelectEndTimeDialog : BaseDialogFragment() {

    companion object {
        /**
         * Type and value go into the arguments Bundle, which the framework restores on recreation;
         * selectCallback is a plain field and gets no such restoring.
         */
        @JvmStatic
        fun newInstance(type: Int, value: Long): AuctionSelectEndTimeDialog {
            val dialog = AuctionSelectEndTimeDialog()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            bundle.putLong("VALUE", value)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Read only once, in initViews. A callback set after the list is built never reaches the
     * binder, and null leaves taps with no callback.
     */
    private var selectCallback: AutionSelectItemVb.ISelectCallback? = null

    private val adapter = MultiTypeAdapter()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater?.inflate(
            R.layout.item_select_auction_end_time,
            container,
            false
        )

    fun setSelectCallback(selectCallback: AutionSelectItemVb.ISelectCallback?) {
        this.selectCallback = selectCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts from a full-screen style; onCreateDialog then resizes the window.
        setStyle(
            STYLE_NORMAL,
            R.style.Dialog_Fullscreen
        )

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside dismisses the dialog. The window is full width, 507 converted by toDp
        // tall, bottom-aligned, transparent behind the layout, and uses the DialogAnimation style.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (507.toDp()))
            it.setWindowAnimations(R.style.DialogAnimation)
            it.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val vb = AutionSelectItemVb()
        vb.selectCallback = selectCallback
        adapter.register(TimeType::class.java, vb)
        adapter.register(String::class.java, AuctionSelectTitleVb())
        // Missing arguments fall back to type 0 and value 0, which takes the time-slot branch.
        val type = arguments?.getInt("TYPE") ?: 0
        val value = arguments?.getLong("VALUE") ?: 0L
        // Type 2 picks the fixed duration list; any other type derives a slot from value and
        // offers the times for that slot.
        val list = if (type == 2) {
            TimeSlotUtil.getDurationOptions()
        } else {
            val timeTypeOf = TimeSlotUtil.getTimeSlot(value)
            TimeSlotUtil.getTimeOptions(timeTypeOf)
        }
        adapter.setItems(list)
        val layoutmanger = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.showTimeList).layoutManager =
            layoutmanger
        requireView().findViewById<RecyclerView>(R.id.showTimeList).adapter = adapter
        // Title rows span the whole grid width
        layoutmanger.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position indexes adapter.items, so a String takes all 3 spans and a TimeType takes
            // 1. For example, a title followed by five options lays out as the title row, then 3
            // options, then 2 options.
            override fun getSpanSize(position: Int): Int {
                return if (adapter.items[position] is String) {
                    3
                } else {
                    1
                }

            }
        }
        requireView().findViewById<RecyclerView>(R.id.showTimeList).layoutManager =
            layoutmanger
        requireView().findViewById<RecyclerView>(R.id.showTimeList).adapter = adapter
    }

}
