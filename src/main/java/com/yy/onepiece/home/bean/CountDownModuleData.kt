/*
 * Module of SingleCountDown items, marked as not a single module.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.CountDownVb

class CountDownModuleData : ListModuleData<SingleCountDown>() {
    override fun isSingleModule(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter : MultiTypeAdapter) {
            // Registers the item class rather than the module, so CountDownVb binds each
            // SingleCountDown on its own.
            adapter.register(SingleCountDown::class.java, CountDownVb())
        }
    }

}
