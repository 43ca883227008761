package tv.athena.live.audit.biz

import tv.athena.core.axis.AxisProvider

/**
 * The registry's entry for IAthAuditBiz: builds the IAthAuditBizImpl it is served by.
 */
class `IAthAuditBiz$$AxisBinder` : AxisProvider<IAthAuditBiz> {

    override fun buildAxisPoint(clazz: Class<IAthAuditBiz>?): IAthAuditBiz {
        return IAthAuditBizImpl()
    }

}
