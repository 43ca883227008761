package tv.athena.live.relationship.biz

import tv.athena.core.axis.AxisProvider

/**
 * The registry's entry for IAthRelationshipBiz: builds the AthRelationshipBizImpl it is served by.
 */
class `IAthRelationshipBiz$$AxisBinder` : AxisProvider<IAthRelationshipBiz> {

    override fun buildAxisPoint(clazz: Class<IAthRelationshipBiz>?): IAthRelationshipBiz {
        return AthRelationshipBizImpl()
    }

}
