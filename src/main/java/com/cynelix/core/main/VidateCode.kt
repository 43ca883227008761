/*
 * Holds the valid and trusted flags read from an invite-code response.
 */
package com.cynelix.core.main

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class VidateCode(val valid:Boolean,val trusted:Boolean)
