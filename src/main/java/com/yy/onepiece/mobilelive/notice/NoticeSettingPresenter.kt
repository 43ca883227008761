/*
 * Backs the day-of-week selector by reading a comma-separated string of day names and marking the
 * matching NoticeDayItem entries. It registers a DaySelectBinder whose callbacks keep selectedDays
 * in sync with what the user toggles, then fills the adapter with seven fixed options. The type
 * and previous value are read from the arguments bundle.
 */
package com.yy.onepiece.mobilelive.notice

import android.os.Bundle
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.TemplatePresenter

class NoticeSettingPresenter : TemplatePresenter<NoticeSettingView>() {

    /**
     * Seven fixed options numbered 1 to 7; a stored string is matched against them by name.
     */
    private val dayOptions = listOf(NoticeDayItem("", 1), NoticeDayItem("", 2), NoticeDayItem("", 3),
            NoticeDayItem("", 4), NoticeDayItem("", 5), NoticeDayItem("", 6), NoticeDayItem("", 7))

    val selectedDays: MutableList<NoticeDayItem> = mutableListOf()

    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    override fun attachView(iNotice: NoticeSettingView?) {
        super.attachView(iNotice)
    }

    fun getSelectedType(arguments: Bundle?): Int {
        return arguments?.getInt("type", 0) ?: 0
    }

    fun getSelectedValue(arguments: Bundle?): String {
        return arguments?.getString("SELECT_VALUE", "") ?: ""
    }

    fun restoreSelection(select: String) {
        var selected: List<NoticeDayItem>? = null
        try {
            if (select.isNotEmpty()) {
                val days = select.split(",")
                // For "A,C", the result is the items named A or C, in dayOptions order; unknown
                // names are ignored.
                selected = dayOptions.filter {
                    days.contains(it.name)
                }
                if (selected.isNotEmpty()) {
                    selectedDays.addAll(selected)
                }
            }
        } catch (e: Throwable) {
        }
        adapter.apply {
            val binder = DaySelectBinder(object : DaySelectBinder.ISelctNoticeDay {
                override fun del(noticeDayItem: NoticeDayItem) {
                    selectedDays.remove(noticeDayItem)
                }

                override fun add(noticeDayItem: NoticeDayItem) {
                    // Adding a day that is already selected is ignored, so the list holds no
                    // duplicates.
                    if (!selectedDays.contains(noticeDayItem)) {
                        selectedDays.add(noticeDayItem)
                    }
                }
            })
            register(NoticeDayItem::class.java, binder)
            if (selected != null && selected.isNotEmpty()) {
                // The binder receives only names, so its marked state starts the same as
                // selectedDays.
                selected.map {
                    it.name
                }.apply {
                    if (isNotEmpty()) {
                        binder.selectedDays.addAll(this)
                    }
                }
            }
            setItems(dayOptions)
        }
    }
}
