/*
 * Event carrying a code string and an attention flag.
 */
package com.yy.onepiece.home.event

data class ActAttentionEvent(val code: String, val attention: Boolean)
