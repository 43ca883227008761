/*
 * Registers this class as the IAuthService. config() returns the shared AuthConfigImpl object;
 * init and unInit do nothing.
 */
package tv.athena.auth.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.auth.api.IAuthConfig
import tv.athena.auth.api.IAuthService
import tv.athena.core.axis.AxisLifecycle

@ServiceRegister(serviceInterface = IAuthService::class)
class AuthService : IAuthService, AxisLifecycle {

    override fun config(): IAuthConfig {
        return AuthConfigImpl
    }

    override fun init() {}

    override fun unInit() {}

}
