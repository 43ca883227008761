/*
 * Holds ActAttentionInfo items as a list module that is not single, and registers the binder that
 * draws each item.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.ActAttentionVb
import kotlin.jvm.JvmStatic

/**
 * @Description 活动关注频道
 */
class ActAttentionModuleData : ListModuleData<ActAttentionInfo>() {

    override fun isSingleModule() = false

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            // Keyed by item class, so every ActAttentionInfo row in the adapter is drawn by
            // ActAttentionVb.
            adapter.register(ActAttentionInfo::class.java, ActAttentionVb())
        }

    }

}
