/*
 * Holds one bank's card-number input rules and checks a typed length against the allowed lengths
 * for business or private accounts. The card type is matched by the string code of Type, and any
 * other string gets the default result of each check.
 */
package com.cynelix.core.config.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * @Description 银行卡输入限制信息
 */
@ProguardKeepClass
class BankInputInfo {

    enum class Type(val code: String) {
        ACCOUNT_TYPE_BUSINESS("ACCOUNT_TYPE_BUSINESS"),
        ACCOUNT_TYPE_PRIVATE("ACCOUNT_TYPE_PRIVATE");

        companion object
    }

    var name: String = "" // 银行名

    var cardInputType = 1 // 卡号输入类型，2 时可使用symbol键盘

    var privateCardLength: ArrayList<Int> = arrayListOf() // 个人银行卡长度

    var publicCardLength: ArrayList<Int> = arrayListOf() // 对公银行卡长度

    // symbol键盘是否可用
    fun enableSymbol(): Boolean = cardInputType == 2

    // 是否等于卡长度
    fun isMatchedCardLength(cardType: String?, cardLength: Int): Boolean {
        return if (cardType == Type.ACCOUNT_TYPE_BUSINESS.code) { // 公共
            publicCardLength.contains(cardLength)
        } else if (cardType == Type.ACCOUNT_TYPE_PRIVATE.code) { // 个人
            privateCardLength.contains(cardLength)
        } else false
    }

    // 是否大于卡长度
    fun isAboveCardLength(cardType: String?, cardLength: Int): Boolean {
        // Returns true only when cardLength is above every allowed length for that type. With
        // lengths [16, 19], 20 gives true, but 17 gives false because 17 <= 19. An empty list or
        // an unknown card type also gives true.
        if (cardType == Type.ACCOUNT_TYPE_BUSINESS.code) { // 公共
            publicCardLength.forEach {
                if (cardLength <= it) return false
            }
        } else if (cardType == Type.ACCOUNT_TYPE_PRIVATE.code) { // 个人
            privateCardLength.forEach {
                if (cardLength <= it) return false
            }
        }

        return true
    }

}
