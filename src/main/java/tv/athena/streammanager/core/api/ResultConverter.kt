/*
 * Turns a BaseResp into an ApiResult, giving Success only when both code and bzCode are zero and
 * Failure otherwise.
 */
package tv.athena.streammanager.core.api

import com.yy.lpfm2.clientproto.BaseResp

object ResultConverter {
    fun toResult(resp: BaseResp?): ApiResult {
        return when {
            resp == null -> {
                // A missing response puts -10 in both code fields.
                ApiResult.Failure(-10, "response is empty", -10, "response is empty")
            }
            resp.code == 0 && resp.bzCode == 0 -> {
                ApiResult.Success(resp.message, resp.bzMessage)
            }
            else -> {
                ApiResult.Failure(resp.code, resp.message, resp.bzCode, resp.bzMessage)
            }
        }
    }
}
