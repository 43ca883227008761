/*
 * Treats a BaseResp as successful only when its code equals the CRC_SUCCESS return code value.
 */
package tv.athena.live.utils

import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.common.CommonRetCode

fun BaseResp.success(): Boolean {
    return code == CommonRetCode.CRC_SUCCESS.value
}

object BaseRespHelper {
    fun isSuccess(baseResp: BaseResp): Boolean = baseResp.success()
}
