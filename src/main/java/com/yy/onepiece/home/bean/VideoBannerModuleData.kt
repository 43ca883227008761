/*
 * Header module listing VideoBannerData entries; it counts as a single module, implements
 * IAutoPlayData, and registerAdapter binds it to VideoBannerViewBinder in a MultiTypeAdapter.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.VideoBannerViewBinder

/**
 * 头部数据
 */
class VideoBannerModuleData : ListModuleData<VideoBannerData>(), IAutoPlayData {

    override fun isSingleModule(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(VideoBannerModuleData::class.java, VideoBannerViewBinder())
        }
    }
}
