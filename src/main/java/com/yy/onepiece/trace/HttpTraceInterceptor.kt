package com.yy.onepiece.trace

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Hands each HTTP log line, at the level set, to the trace sink given.
 */
class HttpTraceInterceptor(sink: (String) -> Unit) : Interceptor {

    private val logging = HttpLoggingInterceptor { message -> sink(message) }

    fun setLevel(level: HttpLoggingInterceptor.Level): HttpTraceInterceptor {
        logging.setLevel(level)
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response = logging.intercept(chain)
}
