/*
 * Wraps a list of SlideLiveRoomData as a single module and registers SlideLiveRoomVB for this type
 * on a MultiTypeAdapter.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.vb.SlideLiveRoomVB

@ProguardKeepClass
class SlideLiveRoomModuleData : ListModuleData<SlideLiveRoomData>() {
    override fun isSingleModule(): Boolean = true

    companion object {
        @JvmStatic
        fun registerSlideLiveRoomAdapter(adapter: MultiTypeAdapter) {
            adapter.register(SlideLiveRoomModuleData::class.java, SlideLiveRoomVB())
        }

        /**
         * registerAdapter only delegates, so both entry points make the same registration.
         */
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            registerSlideLiveRoomAdapter(adapter)
        }
    }


}
