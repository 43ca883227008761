/*
 * Keeps a queue of dialog items sorted by ascending key and shows only the item at the head of the
 * queue. An item passed to enqueue is shown right away only if sorting puts it first. When the bus
 * reports that an item has finished, it is removed and the new head is shown. The activity stored
 * by setActivity is passed to every show call, and one shared instance is held in the companion.
 */
package com.yy.onepiece.home.maindialog

import androidx.fragment.app.FragmentActivity
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.home.maindialog.item.DialogItem
import java.util.Collections
import java.util.Comparator

class MainDialogManager {
    private val items: ArrayList<DialogItem> = ArrayList()
    private var activity: FragmentActivity? = null
    private val comparator = IdComparator

    init {
        // Registers for bus events so that onItemFinished is called; the shared instance is
        // registered when it is built.
        NotificationCenter.addObserver(this)
    }

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun addItem(bean: DialogItem) {
        items.add(bean)
        // Sorting after each add keeps the lowest key at index 0. For example, adding key 2 to a
        // list holding key 5 gives [2, 5].
        Collections.sort<DialogItem>(items, comparator)
    }

    fun containsId(id: Int): Boolean {
        items.forEach {
            if (id == it.key) {
                return true
            }
        }
        return false
    }

    fun addIfAbsent(bean: DialogItem) {
        if (!containsId(bean.key)) {
            enqueue(bean)
        }
    }

    fun enqueue(bean: DialogItem) {
        addItem(bean)

        // The item is shown only if it sorted to the front; otherwise it waits until
        // onItemFinished reaches it.
        val index = items.indexOf(bean)
        if (index == 0) bean.show(activity)
    }

    // Removes the finished item (the first one when no key matches) and shows the next one
    @BusEvent
    fun onItemFinished(ret: DialogItem) {
        var index: Int = 0

        var i = 0
        for (item in items) {
            if (item.key == ret.key) {
                index = i
                break
            }
            ++i
        }

        if (index < items.size) {
            items.removeAt(index)
        }

        if (items.size > 0) {
            items[0].show(activity)
        }
    }

    private object IdComparator : Comparator<DialogItem> {

        override fun compare(o1: DialogItem, o2: DialogItem): Int {
            return compareById(o1, o2)
        }

        fun compareById(o1: DialogItem, o2: DialogItem): Int {
            // Negative when o1 has the lower key, so lower keys sort first.
            return o1.key - o2.key
        }
    }

    companion object {
        val instance = MainDialogManager()
    }
}
