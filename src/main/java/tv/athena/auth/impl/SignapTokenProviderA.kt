/*
 * Gives bind tokens as AuthImpl's "signap" OTP and ignores the uid.
 */
package tv.athena.auth.impl

import tv.athena.service.api.ITokenProvider

internal class SignapTokenProviderA : ITokenProvider {
    override fun getToken(uid: Long): String {
        return AuthImpl.getOTP("signap")
    }
}
