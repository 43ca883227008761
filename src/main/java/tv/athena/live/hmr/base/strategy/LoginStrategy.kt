/*
 * Pairs the raw login token bytes with the TokenType the login call expects, with one sealed
 * subclass per token type.
 */
package tv.athena.live.hmr.base.strategy

import com.syroren.im.model.option.TokenType

/***
 * 用于登录鉴权的参数类型，包含了 token type 和 token bytes 两个字段
 */
sealed class LoginStrategy(
     val loginToken: ByteArray) {
    /**
     * Each subclass fixes this value: UdbStrategy gives NEW_UDB_TOKEN and YYCookieStrategy gives
     * YY_COOKIE.
     */
    abstract val tokenType :TokenType

    override fun toString(): String {
        return tokenType.name
    }


    /***
     * 新 udbToken
     */
    data class UdbStrategy(private val udbToken: ByteArray) : LoginStrategy(udbToken) {
        override val tokenType: TokenType
            get() = TokenType.NEW_UDB_TOKEN
    }

    /***
     * yycookie 老的鉴权方式
     */
    data class YYCookieStrategy( private val udbToken: ByteArray ) : LoginStrategy(udbToken) {
        override val tokenType: TokenType
            get() = TokenType.YY_COOKIE
    }

}
