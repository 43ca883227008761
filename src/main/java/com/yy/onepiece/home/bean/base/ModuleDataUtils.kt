/*
 * Puts a ListModuleData into a list, either whole or item by item.
 */
package com.yy.onepiece.home.bean.base

import com.yy.onepiece.home.bean.ListModuleData

object ModuleDataUtils {
    @JvmStatic
    fun appendModuleData(list: ArrayList<Any>, data:ListModuleData<*>?, isAppend: Boolean) {
        if (data != null && data.data != null && data.data.isNotEmpty()) {
            // With isAppend the module goes in as one entry; otherwise each non-null item is
            // added. Null or empty data adds nothing.
            if (isAppend) {
                list.add(data)
            } else {
                data.data.forEach {
                    if (it != null) {
                        list.add(it)
                    }
                }
            }
        }
    }
}
