/*
 * Holds a list of OneLinePictureInfo items, always reports itself as a single module, and
 * registers OneLinePictureVb with a MultiTypeAdapter to display it.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.OneLinePictureVb

/**
 *
 * One Line Picture Module。
 */
class OneLinePictureModule : ListModuleData<OneLinePictureInfo>() {

    override fun isSingleModule(): Boolean {
        return true
    }

    companion object {

        /**
         * register viewHolder
         */
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            // The binder is registered for this module's class, so each OneLinePictureModule item
            // the adapter holds is bound by OneLinePictureVb.
            adapter.register(OneLinePictureModule::class.java, OneLinePictureVb())
        }

    }
}
