/*
 * Declares an empty, memberless class carrying the ProguardKeepClass annotation.
 */
package com.cynelix.core.home

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class CloseResouceModel
