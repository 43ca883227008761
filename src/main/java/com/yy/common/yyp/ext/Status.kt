/*
 * Treats a Uint32 status as success only when its int value is 0.
 */
package com.yy.common.yyp.ext

import com.yy.common.yyp.Uint32

@get:JvmName("isSuccessStatus")
val Uint32.isSuccess
    get() = this.intValue() == 0
