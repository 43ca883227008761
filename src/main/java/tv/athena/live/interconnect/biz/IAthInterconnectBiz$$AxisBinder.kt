package tv.athena.live.interconnect.biz

import tv.athena.core.axis.AxisProvider

/**
 * The registry's entry for IAthInterconnectBiz: builds the AthInterconnectBizImpl it is served by.
 */
class `IAthInterconnectBiz$$AxisBinder` : AxisProvider<IAthInterconnectBiz> {

    override fun buildAxisPoint(clazz: Class<IAthInterconnectBiz>?): IAthInterconnectBiz {
        return AthInterconnectBizImpl()
    }

}
