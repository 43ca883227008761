package tv.athena.live.user.biz

import tv.athena.core.axis.AxisProvider

/**
 * The registry's entry for IAthUserBiz: builds the AthUserBizImpl it is served by.
 */
class `IAthUserBiz$$AxisBinder` : AxisProvider<IAthUserBiz> {

    override fun buildAxisPoint(clazz: Class<IAthUserBiz>?): IAthUserBiz {
        return AthUserBizImpl()
    }

}
