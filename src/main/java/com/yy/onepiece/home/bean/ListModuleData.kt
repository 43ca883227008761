/*
 * Base for home modules that hold a list of items. Subclasses answer isSingleModule, and addToList
 * passes that answer and the module to ModuleDataUtils.appendModuleData. Two modules are equal
 * only when they have the same runtime class, equal data and equal base state.
 */
package com.yy.onepiece.home.bean

import androidx.core.util.ObjectsCompat
import com.yy.onepiece.home.bean.base.ModuleDataUtils

abstract class ListModuleData<ItemType>(
    @JvmField
    var data: List<ItemType> = ArrayList()
): ModuleData() {
    abstract fun isSingleModule():Boolean
    override fun addToList(list: ArrayList<Any>) {
        ModuleDataUtils.appendModuleData(list, this, isSingleModule())
    }

    override fun toString(): String {
        return super.toString() + " data=" + data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        // The javaClass check above lets this unchecked cast succeed.
        other as ListModuleData<ItemType>
        if (data != other.data) return false
        return super.equals(other)
    }

    /**
     * Hashes only data, so modules that are equal still get the same hash.
     */
    override fun hashCode(): Int {
        return ObjectsCompat.hash(data)
    }
}
