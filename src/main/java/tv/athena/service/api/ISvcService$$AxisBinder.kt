package tv.athena.service.api

import tv.athena.core.axis.AxisProvider
import tv.athena.service.impl.SvcService

class `ISvcService$$AxisBinder` : AxisProvider<ISvcService> {

    override fun buildAxisPoint(clazz: Class<ISvcService>?): ISvcService {
        return SvcService()
    }

}
