/*
 * Holds the code and message that MainResultParser reads from a response.
 */
package com.cynelix.core.main

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class MainResult(val code:Int,val message:String)
