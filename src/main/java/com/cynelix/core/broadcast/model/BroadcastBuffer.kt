/*
 * Collects broadcasts only while in its initial state; the first drain or clear stops collection,
 * and later adds are dropped until reset turns it back on.
 */
package com.cynelix.core.broadcast.model

import com.cynelix.core.yyp.base.IEntProtocol

class BroadcastBuffer<T : IEntProtocol> {

    private var isInit = true

    private val items = ArrayList<T>()

    /**
     * Returns the internal list itself, so changes made by the caller affect what the next drain
     * returns.
     */
    fun getItems(): ArrayList<T> {
        return items
    }

    fun reset() {
        clear()
        isInit = true
    }

    fun add(broadCast: T) {
        if (isInit) {
            items.add(broadCast)
        }
    }


    fun getMessages(): List<T> = drain()

    fun drain(): List<T> {
        isInit = false
        val list = ArrayList<T>()
        list.addAll(items)
        items.clear()
        return list
    }

    fun clear() {
        items.clear()
        isInit = false
    }
}
