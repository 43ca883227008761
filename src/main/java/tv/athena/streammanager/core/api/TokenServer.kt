/*
 * Requests a token for a business type, tid, sid and extend map, and returns the reply's token or
 * null when there is no reply.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.GetTokenReq

class TokenServer (
    private var mLiveBzType: Int,
    private var mTid: String,
    private var mSid: String,
    private var mExtend: Map<String, String>?
) : Server<String> {
    override suspend fun request(): String? {
        val req = GetTokenReq(
            liveBzType = mLiveBzType,
            tid = mTid,
            sid = mSid,
            extend = mExtend!!
        )
        val resp = RequestHelper.getToken(req)
        return resp?.token
    }
}
