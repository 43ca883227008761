/*
 * Names the purpose of a phone validation step, either withdrawal or card binding, and parses it
 * from a string.
 */
package com.yy.onepiece.withdraw.bean

import kotlin.jvm.JvmStatic

enum class PhoneValidateType(val type: String){
    WITH_DRAW_TYPE("WITH_DRAW_TYPE"),
    BIND_BANK_TYPE("BIND_BANK_TYPE"),
    UNKNOW("UNKNOW");

    companion object {
        @JvmStatic
        fun getPhoneValidateType(type: String?): PhoneValidateType {
            return when (type) {
                WITH_DRAW_TYPE.type -> {
                    WITH_DRAW_TYPE
                }
                BIND_BANK_TYPE.type -> {
                    BIND_BANK_TYPE
                }
                else -> {
                    UNKNOW
                }
            }
        }
    }
}
