/*
 * Returns AuthImpl's one-time password for "signap", whatever uid is passed.
 */
package tv.athena.auth.impl

import tv.athena.service.api.ITokenProvider

class SignapTokenProvider : ITokenProvider {
    override fun getToken(uid: Long): String {
        return AuthImpl.getOTP("signap")
    }
}
