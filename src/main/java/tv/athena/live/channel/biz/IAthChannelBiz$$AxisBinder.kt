package tv.athena.live.channel.biz

import tv.athena.core.axis.AxisProvider

/**
 * The registry's entry for IAthChannelBiz: builds the AthChannelBizImpl it is served by.
 */
class `IAthChannelBiz$$AxisBinder` : AxisProvider<IAthChannelBiz> {

    override fun buildAxisPoint(clazz: Class<IAthChannelBiz>?): IAthChannelBiz {
        return AthChannelBizImpl()
    }

}
