/*
 * Registers one item class with two binders and lets BigProductClassLinker choose per item, while
 * the module reports itself as non-single.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.vb.BigProductVb
import com.yy.onepiece.home.vb.SelectProductVb
import kotlin.jvm.JvmStatic

@ProguardKeepClass
class BigProductModuleData : ListModuleData<SelectProductItemData>() {

    /**
     * No addToList override appears here, so row expansion comes from ListModuleData.
     */
    override fun isSingleModule() = false

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(SelectProductItemData::class.java)
                .to(SelectProductVb(), BigProductVb())
                .withClassLinker(BigProductClassLinker)
        }
    }
}
