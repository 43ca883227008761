/*
 * Wraps one Int flag, hasWithdrawPeriod: 0 means no, 1 means yes.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

import java.io.Serializable

data class HasWithdrawPeriodInfo(val hasWithdrawPeriod: Int?) : Serializable //0-否，1-是
