/*
 * Groups SingleLiveInfo items into a list module, and registerAdapter binds that item type to
 * SingleLiveVb for rendering.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.SingleLiveVb

class SingleLiveModule : ListModuleData<SingleLiveInfo>(){
    override fun isSingleModule(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(SingleLiveInfo::class.java, SingleLiveVb())
        }
    }
}
