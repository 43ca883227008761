/*
 * Adds this whole module, not its separate items, as one row of the home list when the follow
 * flags allow, and binds that row to AnchorHeadLiveRoomVb.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.home.vb.AnchorHeadLiveRoomVb
import kotlin.jvm.JvmStatic

/**
 * @Description  视频秀、游戏、语音、户外、陪伴模块少主播信息模块
 */
@ProguardKeepClass
class AnchorHeadLiveRoomModuleData : ListModuleData<AnchorHeadLiveRoomData>() {

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(AnchorHeadLiveRoomModuleData::class.java, AnchorHeadLiveRoomVb())
        }
    }

    override fun addToList(list: ArrayList<Any>) {
        var temp = list
        // With showFollowStatus 0 and followStatus 3 the module is still added; with both at 0
        // nothing is added.
        if (showFollowStatus!=0 || followStatus == 3) {
            temp.add(this)
        }
    }
    override fun isSingleModule(): Boolean {
        return true
    }
}
