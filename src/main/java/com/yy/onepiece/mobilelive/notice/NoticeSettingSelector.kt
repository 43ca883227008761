/*
 * A popup lets the user pick either several days from a list or a single calendar date, and
 * returns the pick through IGetSelect. newInstance stores a type and the current selection in the
 * arguments. onContentViewCreated reads both through the presenter, shows the matching view and
 * records the mode in yearSelected. The confirm button then sends either the sorted day items or a
 * date in epoch milliseconds, and closes the popup. setCallback must be called before confirm;
 * otherwise the result is dropped.
 */
package com.yy.onepiece.mobilelive.notice

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.ui.NoticePickYearView
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import java.util.Calendar
import java.util.Comparator

class NoticeSettingSelector : PopupComponent<NoticeSettingPresenter>(), NoticeSettingView {

    /**
     * This is never null once setSelectedValue runs. It restores the day list or presets the date
     * picker.
     */
    private var selectedValue = ""
    fun setCallback(callback: IGetSelect?) {
        this.callback = callback
    }

    fun isYearSelected(): Boolean {
        return yearSelected
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_notice_setting_selector, container, false)
    }

    override fun createPresenter(): NoticeSettingPresenter {
        return NoticeSettingPresenter()
    }

    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // The selection must be stored first, because updateViewForType reads selectedValue.
        setSelectedValue(presenter?.getSelectedValue(arguments))
        updateViewForType(presenter?.getSelectedType(arguments))
        requireView().findViewById<TextView>(R.id.confirmDate).setOnClickListener {
            // yearSelected, set by updateViewForType, decides which of the two results is sent.
            if (isYearSelected()) {
                notifyYearSelected()
            } else {
                notifyDaySelected()
            }
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.dismissDialog).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private var callback: IGetSelect? = null


    companion object {

        @JvmStatic
        fun newInstance(type: Int, select: String): NoticeSettingSelector {
            return NoticeSettingSelector().apply {
                // These arguments go to the presenter in onContentViewCreated, which derives the
                // type and selected value from them.
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("SELECT_VALUE", select)
                }
            }
        }
    }

    interface IGetSelect {
        fun selectDay(selectDay: List<NoticeDayItem>)
        /**
         * min is the picked date in epoch milliseconds, as built by notifyYearSelected.
         */
        fun selectYear(min: Long)
    }

    /**
     * This is overwritten by updateViewForType: type 2 sets it to true, and any other type,
     * including null, sets it to false.
     */
    private var yearSelected = true

    private fun notifyDaySelected() {
        // A sorted list of the presenter's selected days is sent. If the presenter is null,
        // nothing is sent.
        presenter?.let { presenter ->
            callback?.selectDay(presenter.selectedDays.sortedWith(DaySortComparator()))
        }
    }

    private fun notifyYearSelected() {
        // Nothing is sent if the picker or its result is null. Calendar months are zero-based, so
        // a picked month 3 becomes Calendar.MONTH 2. The time of day is kept from the current
        // time.
        view?.findViewById<NoticePickYearView?>(R.id.pickYear)?.result?.let {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, it.first.getValue())
            calendar.set(Calendar.MONTH, it.second.getValue() - 1)
            calendar.set(Calendar.DAY_OF_MONTH, it.third.getValue())
            callback?.selectYear(calendar.timeInMillis)
        }
    }

    private class DaySortComparator<T> : Comparator<T?> {
        override fun compare(o1: T?, o2: T?): Int {
            // compareValues orders a null value before any non-null value, so null items sort
            // first.
            return compareValues((o1 as NoticeDayItem?)?.getValue(), (o2 as NoticeDayItem?)?.getValue())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Trasnsparent_FullDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        return dialog
    }

    private fun setupDayList() {
        requireView().findViewById<RecyclerView>(R.id.pickDay).layoutManager = LinearLayoutManager(context)
        // The selection is restored before the adapter is attached, so the first layout pass
        // already shows it.
        presenter?.restoreSelection(selectedValue)
        requireView().findViewById<RecyclerView>(R.id.pickDay).adapter = presenter?.adapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is a third close control beside confirmDate and dismissDialog, and it also
        // dismisses without a result.
        requireView().findViewById<View>(R.id.close).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setSelectedValue(value: String?) {
        selectedValue = value.orEmpty()
    }

    // type 1 shows the day list, type 2 shows the date picker
    private fun updateViewForType(type: Int?) {
        when (type) {
            1 -> {
                view?.findViewById<RecyclerView?>(R.id.pickDay)?.visibility = View.VISIBLE
                setupDayList()
            }
            2 -> {
                view?.findViewById<NoticePickYearView?>(R.id.pickYear)?.visibility = View.VISIBLE
                view?.findViewById<NoticePickYearView?>(R.id.pickYear)?.setTime(selectedValue)
            }
        }
        // An unknown or null type shows neither view and leaves day mode selected.
        yearSelected = (type == 2)
    }
}
