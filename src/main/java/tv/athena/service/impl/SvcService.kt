/*
 * Registered as the ISvcService implementation. init and unInit do nothing, and config() always
 * returns the shared SvcConfig object, so every setting lives there.
 */
package tv.athena.service.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.core.axis.AxisLifecycle
import tv.athena.service.api.ISvcConfig
import tv.athena.service.api.ISvcService

/**
 *
 * 服务组件
 *
 */
@ServiceRegister(ISvcService::class)
class SvcService : AxisLifecycle, ISvcService {
    override fun init() {
    }

    override fun unInit() {

    }

    override fun config(): ISvcConfig {
        return SvcConfig
    }

}
