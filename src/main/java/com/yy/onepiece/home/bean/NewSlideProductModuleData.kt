/*
 * Home module holding SelectProductItemData items and reporting itself as a single module;
 * registerAdapter binds this module class, not its items, to NewSlideProductVb.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.vb.NewSlideProductVb

@ProguardKeepClass
class NewSlideProductModuleData: ListModuleData<SelectProductItemData>() {

    override fun isSingleModule(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter){
            adapter.register(NewSlideProductModuleData::class.java, NewSlideProductVb())
        }
    }
}
