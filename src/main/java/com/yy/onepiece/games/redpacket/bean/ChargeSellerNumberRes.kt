/*
 * Response whose payload is a single Int, given as AbsConfig's type argument.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.union.api.AbsConfig

@ProguardKeepClass
class ChargeSellerNumberRes : AbsConfig<Int>()
