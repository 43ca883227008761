/*
 * Immutable result pairing a required integer code with a description text.
 */
package com.yy.onepiece.valuation.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class VerifyCodeRes(
    val code: Int,
    val desc: String
)
