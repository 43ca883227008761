/*
 * Builds a mobile-live template that loads its components into a LunmaiLiveContainer instead of
 * the default container. It swaps the header registered as WatchLiveTopBasicInfoComponent for a
 * LunmaiTopBasicInfoComponent, and it turns preview off.
 */
package com.yy.onepiece.mobilelive.lunmai

import android.util.SparseArray
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.basicchanneltemplate.component.IComponent
import com.yy.onepiece.mobilelive.template.MobileLiveTemplate

// 轮麦的变种模板，配合自定义直播头
class LunmaiComponent : MobileLiveTemplate() {
    override fun registerComponents(basicTemplate: ChannelTemplate?) {
        this.basicTemplate = basicTemplate
        container = LunmaiLiveContainer()
        container.setComponents(createComponents())
        container.registerComponents(basicTemplate)
    }

    override fun addComponents(components: SparseArray<IComponent>) {
        super.addComponents(components)

        // 替换直播间的头部信息
        val topComponentId = getComponentId("WatchLiveTopBasicInfoComponent")
        // SparseArray.put replaces any entry already stored under this id, such as one added by
        // super.addComponents, so the header is swapped rather than added twice.
        components.put(topComponentId, LunmaiTopBasicInfoComponent.newInstance())
    }

    override fun shouldUsePreview(): Boolean = false
}
