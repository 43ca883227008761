/*
 * Holds an optional list of bank account types, each pairing a nullable code with a description.
 */
package com.yy.onepiece.withdraw.bean

import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

@ProguardKeepClass
data class UserBankTypeInfo(
        var accountTypeList: ArrayList<BankType>? = null
        ) {


    @ProguardKeepClass
    data class BankType(
            var code: String?
            , var desc: String?)
}
