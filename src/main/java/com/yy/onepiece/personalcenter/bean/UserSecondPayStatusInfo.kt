/*
 * Mutable pay-status holder; each field is nullable, defaulting to zero or an empty string.
 */
package com.yy.onepiece.personalcenter.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class UserSecondPayStatusInfo (
	var payAnnualFee:Int? = 0,
	var title:String? = "",
	var content:String? = "",
	var button:String? = "",
	var tipsType:Int? = 0,
	var canAction:Int? = 0,
	var action:String? = ""
)
