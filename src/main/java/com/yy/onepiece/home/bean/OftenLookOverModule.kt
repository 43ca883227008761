/*
 * Home module over OftenLookOverBean items that is not a single module; registerAdapter binds the
 * item class, rather than the module, to OftenLookOverVb, and addToList only defers to
 * ListModuleData.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.OftenLookOverVb

class OftenLookOverModule : ListModuleData<OftenLookOverBean>() {
    override fun isSingleModule(): Boolean {
        return false
    }

    override fun addToList(list: ArrayList<Any>) {
        super.addToList(list)
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter){
            adapter.register(OftenLookOverBean::class.java, OftenLookOverVb())
        }
    }
}
