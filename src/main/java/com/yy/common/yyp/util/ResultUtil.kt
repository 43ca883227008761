package com.yy.common.yyp.util

import com.yy.common.yyp.Uint32

/** A protocol result code of 0 means success. */
object ResultUtil {
    @JvmStatic
    fun isSuccess(result: Uint32?): Boolean = result != null && result.toInt() == 0
}

fun isSuccess(result: Uint32?): Boolean = ResultUtil.isSuccess(result)

@JvmName("isSuccessCode")
fun Uint32.isSuccess(): Boolean = ResultUtil.isSuccess(this)
