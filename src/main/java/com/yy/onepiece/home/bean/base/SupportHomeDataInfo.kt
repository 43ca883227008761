/*
 * Pairs integer type codes with the ModuleData subclass for them.
 */
package com.yy.onepiece.home.bean.base

import com.yy.onepiece.home.bean.ModuleData

data class SupportHomeDataInfo(val types: IntArray, val data: Class<out ModuleData>)
