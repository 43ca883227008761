/*
 * Folds the network-layer, server and arch results into one resultCode. Each layer adds a reduced
 * code plus a type base equal to its FailType value times 100000, and toString reports the raw
 * results alongside that sum.
 */
package tv.athena.service.api

/**
 * @param sdkResult 网络层错误码
 *
 * @param svrResult 服务器返回错误码
 */
class ServiceFailResult(val sdkResult: Int, val svrResult: Int, val archResult: Int, val description: String, private val requestId: Int) {
    object  ResultCodes{
        private const val CODE_200200 = 200200
        private const val CODE_200300 = 200300
        private const val CODE_200403 = 200403
        private const val CODE_200408 = 200408
        private const val CODE_200406 = 200406
        private const val CODE_200409 = 200409
        val defaultCode: Int = 800001
    }

    private val codeRange = 100000
    private val unknownBase = 10000

    enum class FailType(val type: Int) {
        UNKNOWN(-1),
        SUCCESS(0),
        SERVICE_SDK(1),
        SERVICE_SERVER(2),
        SERVICE_ARCH(8),
    }

    /**
     * For example, sdk 3, server 404 and arch 0 give 3+100000+404+200000+0+0 = 300407; an sdk
     * result of 0 drops both server terms.
     */
    val resultCode: Int
        get() = sdkCode + sdkTypeBase + serverCode + serverTypeBase + archCode + archTypeBase

    /**
     * A negative result maps to 10000 minus the value, so -5 gives 10005; a result of 1 adds 0 and
     * also skips the sdk base.
     */
    val sdkCode: Int
        get() = when {
            (sdkResult < 0) -> unknownBase - sdkResult
            (sdkResult == 1) -> 0
            else -> (sdkResult % codeRange)
        }

    private val sdkTypeBase: Int
        get() = if (sdkResult == 0 || sdkResult == 1) 0 else FailType.SERVICE_SDK.type * codeRange

    val serverCode: Int
        get() {
            return if (sdkResult == 0 || svrResult < 0) {
                0
            } else {
                svrResult % codeRange
            }
        }

    private val serverTypeBase: Int
        get() = if (sdkResult == 0 || svrResult < 0) 0 else FailType.SERVICE_SERVER.type * codeRange

    /**
     * Negatives map the same way as sdk ones, so -2 gives 10002, but there is no special 1; only 0
     * drops the 800000 base.
     */
    private val archCode: Int
        get() = when {
            (archResult < 0) -> (unknownBase - archResult)
            else -> (archResult % codeRange)
        }

    private val archTypeBase: Int
    get() = if (archResult == 0) 0 else FailType.SERVICE_ARCH.type * codeRange

    override fun toString(): String {
        return "ServiceFailResult(sdkResult[sdkResCode]=$sdkResult, svrResult[srvResCode]=$svrResult, archResult=$archResult, getResultCode='$resultCode', " +
                "description='$description')"
    }
}
