/*
 * Holds the bound withdrawal card's state and derives display and permission decisions from it.
 * The raw verifyResult string is mapped through VerifyResult.fromValue, so a null, empty or
 * unknown status falls back to NO_BINDING. canChangeBindCard and needShowNotice then combine that
 * mapped status with whether a card number or message is present.
 */
package com.yy.onepiece.withdraw.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price

@ProguardKeepClass
data class BindBankCardInfo(
        var accountBank: String? = "",
        var accountNumber: String? ="",
        var avaliableWithdraw: Price? = Price(0L),
        var verifyResult :String? = "",
        var verifyResultMsg :String? = ""
) {

    fun hasAccountNumber(): Boolean {
        return !accountNumber.isNullOrBlank()
    }

    /**
     * Returns the stored number when it is not blank, otherwise a fixed prompt label, so callers
     * always get displayable text.
     */
    fun getAccoutNumberString(): String {
        return if (!accountNumber.isNullOrBlank()) {
            accountNumber!!
        } else {
            "添加提现银行卡"
        }
    }

    /**
     * 能否更换绑定的银行卡
     */
    fun canChangeBindCard(): Boolean {
        // Needs both a non-blank number and VERIFY_SUCCESS; for example, "VERIFYING" with a number
        // gives false.
        return hasAccountNumber() && (VerifyResult.fromValue(verifyResult ?: "") == VerifyResult.VERIFY_SUCCESS)
    }

    /**
     * 是否需要显示原因提示
     */
    fun needShowNotice(): Boolean {
        // Only statuses flagged showNotice qualify, and a blank message hides the notice even
        // then; an unknown status maps to NO_BINDING and can show one.
        return VerifyResult.fromValue(verifyResult ?: "").showNotice && !verifyResultMsg.isNullOrBlank()
    }

    fun getVerifyResultEnum(): VerifyResult {
        return VerifyResult.fromValue(verifyResult)
    }

    /**
     * canWithDraw is true only for VERIFY_SUCCESS, and showNotice is its opposite for every entry.
     */
    enum class VerifyResult(val verifyResult: String, // 正在校验 / 校验正确 / 校验错误 / 未绑定
                            val canWithDraw: Boolean, val showNotice: Boolean) {

        VERIFYING("VERIFYING", false, true),
        VERIFY_SUCCESS("VERIFY_SUCCESS", true, false),
        VERIFY_FAIL("VERIFY_FAIL", false, true),
        NO_BINDING("NO_BINDING", false, true);

        companion object {
            /**
             * Exact, case-sensitive match; "NO_BINDING" and anything else reach the else branch,
             * so "verify_success" yields NO_BINDING.
             */
            fun fromValue(value: String?): VerifyResult {
                return when (value) {
                    VERIFYING.verifyResult -> {
                        VERIFYING
                    }
                    VERIFY_SUCCESS.verifyResult -> {
                        VERIFY_SUCCESS
                    }
                    VERIFY_FAIL.verifyResult -> {
                        VERIFY_FAIL
                    }
                    else -> {
                        NO_BINDING
                    }
                }
            }
        }
    }
}
