/*
 * AuthFailResult holds a login failure and folds its type and raw code into a single resultCode.
 * resultCode is computed on every read as typeBase × failType.type plus an offset taken from the
 * code.
 */
package tv.athena.auth.api

class AuthFailResult(
        private val failType: FailType,
        private val code: Int,
        val description: String,
        private val stoken: String
) {
    /**
     * Public copy of the private code, kept so callers can read the raw value.
     */
    val originalCode: Int = code

    private val descriptionCopy = description

    private val stokenCopy = stoken

    override fun toString(): String {
        return "AuthFailResult(failType=$failType, code=$code, description='$description', stoken='$stoken' resultCode=$resultCode, nagative=$negativeBase)"
    }

    companion object {
        @JvmStatic
        fun fromCode(code: Int): FailType {
            // Codes 2 and any value above 5 map to UNKNOWN.
            return when (code) {
                0 -> FailType.SERVICE_SDK
                1 -> FailType.SERVICE_SERVER
                3 -> FailType.AUTH_SDK
                4 -> FailType.AUTH_SERVER
                5 -> FailType.AUTH_SRV_REGISTER
                else -> FailType.UNKNOWN
            }
        }
    }

    private val typeBase = 100000
    private val negativeBase = 10000

    val resultCode: Int
        get() = codeOffset + typeOffset

    private val typeOffset: Int
        get() = typeBase * failType.type

    private val codeOffset: Int
        get() = when {
            // Negative codes move above the base; for example, AUTH_SERVER (4) with code -3 gives
            // 400000 + 10003 = 410003, and with code 5 it gives 405005.
            code < 0 -> negativeBase - code
            // Code 1 adds nothing, so the result is only the type offset.
            code == 1 -> 0
            else -> code % typeBase
        }

    enum class FailType(val type: Int) {
        UNKNOWN(-1),
        SUCCESS(0),

        SERVICE_SDK(1),
        SERVICE_SERVER(2),
        AUTH_SDK(3),
        AUTH_SERVER(4),
        AUTH_SRV_REGISTER(5),
        AUTH_ARCH(9),
        AUTH_LOCAL(10),
        THIRDPARTY_SDK(11),
        THIRDPARTY_ARCH(12),
        BUSINESS(13),

        // errcode for bind
        BIND_SDK(18),
        BIND_ARCH(19)
    }
}
