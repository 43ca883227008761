/*
 * Wraps a call's outcome: Success carries the value, Failure carries the error details, and
 * getOrNull turns any Failure into null.
 */
package tv.athena.live.base

import tv.athena.annotation.ProguardKeepClass

/**
 * 调用返回结果包装类。
 */
sealed class Result<T> {
    @ProguardKeepClass
    data class Success<T>(val value: T) : Result<T>()

    /**
     * With no arguments, errorCode is -1, and throwable and extras are null.
     */
    @ProguardKeepClass
    data class Failure<T> constructor(val errorCode: Int = -1, val errorMessage: String = "", val throwable: Throwable? = null, val extras:Any? = null) : Result<T>()

    /**
     * 获取结果内容
     * @return T 当[Result]类型为SUCCESS时返回T,否则返回null
     */
    fun getOrNull(): T? {
        return when (this) {
            is Success -> value
            else -> null
        }
    }
}
