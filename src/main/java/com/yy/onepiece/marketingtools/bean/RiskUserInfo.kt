/*
 * Serializable holder of a user's risk flag, phone-binding flag, rank and award-limit flag, all
 * with defaults.
 */
package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

data class RiskUserInfo(var riskUser: Boolean? = false,
                        var bindingPhone: Boolean? = true,
                        var userRank: Int = 0,
                        var overAwardLimit: Boolean = false): Serializable
