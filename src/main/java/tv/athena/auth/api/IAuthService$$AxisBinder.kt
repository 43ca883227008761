/*
 * Creates a new AuthService for each request, without using the class argument.
 */
package tv.athena.auth.api

import tv.athena.auth.impl.AuthService
import tv.athena.core.axis.AxisProvider

class `IAuthService$$AxisBinder` : AxisProvider<IAuthService> {

    override fun buildAxisPoint(clazz: Class<IAuthService>?): IAuthService {
        return AuthService()
    }

}
