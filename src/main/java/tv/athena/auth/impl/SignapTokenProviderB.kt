/*
 * Same token as SignapTokenProviderA; used for account-login binds.
 */
package tv.athena.auth.impl

import tv.athena.service.api.ITokenProvider

internal class SignapTokenProviderB : ITokenProvider {
    override fun getToken(uid: Long): String {
        return AuthImpl.getOTP("signap")
    }
}
