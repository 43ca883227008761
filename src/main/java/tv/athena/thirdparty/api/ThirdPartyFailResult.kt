/*
 * Builds one integer result code for a third-party failure from a raw code, a fail type and two
 * scaling values, codeBase and codeOffset.
 */
package tv.athena.thirdparty.api

class ThirdPartyFailResult(
        private var codeBase: Int,
        private var codeOffset: Int,
        // 事故类型
        val failType: FailType,
        //三方标准错误码类型
        private var code: Int,
        //三方标准错误描述
        private var description: String
) {
    /**
     * 错误码 + 基准值 * 事故类型
     */
    val  resultCode: Int
        get() = computeCode() + computeTypeCode()

    // 负数错误码加上偏移, 1 记为 0, 其余按基准值取余
    private fun computeCode(): Int {
        val code = this.code
        // Example with codeBase 10000 and codeOffset 5000: code -3 gives 5003, code 1 gives 0 and
        // code 20012 gives 12; with THIRDPARTY_SDK (type 1), resultCode for 20012 becomes 10012.
        return if (code < 0) codeOffset - code else if (code != 1) code % codeBase else 0
    }

    private fun computeTypeCode(): Int {
        return codeBase * failType.type
    }

    override fun toString(): String {
        return "ThirdPartyFailResult(failType=$failType, ResultCode=$resultCode, description='$description')"
    }

    enum class FailType(val type: Int) {
        //未知错误
        UNKNOWN(-1),
        //正常无错误
        SUCCESS(0),
        //第3方 SDK CODE
        THIRDPARTY_SDK(1),
        //第3方 Arch CODE
        THIRDPARTY_ARCH(2),
        //LocalCode
        THIRDPARTY_LOCAL(3);
    }
}
