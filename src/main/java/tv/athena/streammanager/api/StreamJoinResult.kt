/*
 * Models the result of joining a stream channel as either Success, which carries the
 * IStreamChannel used later to leave, or Failure. Success gets data-class equality. Failure
 * defines equals, hashCode and toString by hand over its private code and message.
 */
package tv.athena.streammanager.api

/**
 * 加入频道结果
 *
 */
sealed class StreamJoinResult {
    data class Success(
        /**
         * 加入成功之后返回的 StreamChannel, 用于离开操作
         */
            val streamChannel: IStreamChannel
    ) : StreamJoinResult()

    class Failure protected constructor() : StreamJoinResult() {
        /**
         * 加入失败的错误
         */
        private var errorCode: Int = 0

        /**
         * 加入失败的原因
         */
        private var errorMessage: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            return errorCode == other.errorCode && errorMessage == other.errorMessage
        }

        override fun hashCode(): Int {
            // Uses the usual 31 multiplier, and a null message adds 0; for example, code 2 with a
            // null message hashes to 62.
            return errorCode.hashCode() * 31 + (errorMessage?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Failure(errorCode=$errorCode, errorMessage=$errorMessage)"
        }
    }
}
