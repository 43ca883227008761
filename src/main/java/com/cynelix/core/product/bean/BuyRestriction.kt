/*
 * Models a purchase limit as a restriction type plus a count, built from a numeric code and turned
 * into display text.
 */
package com.cynelix.core.product.bean

class BuyRestriction(
    val type: BuyRestrictionType = BuyRestrictionType.NONE_RESTRICTION,
    val buyLimitNum: Int = 0
) {
    companion object {
        @JvmStatic
        fun fromCode(code: Int, buyLimitNum: Int) : BuyRestriction {
            for (type in BuyRestrictionType.values()) {
                if (type.code == code){
                    return BuyRestriction(type, buyLimitNum)
                }
            }
            // An unknown code falls back to no restriction and drops the given count.
            return BuyRestriction()
        }
    }

    fun describe() : String {
        return if (buyLimitNum <=0){
            type.typeName
        }else{
            // A count with no type reads as per person: for example, 3 gives 每人限购 3 件.
            if (type == BuyRestrictionType.NONE_RESTRICTION){
                "每人限购 $buyLimitNum 件"
            }else{
                "${type.typeName} $buyLimitNum 件"
            }
        }
    }

    fun isRestricted(): Boolean {
        return type != BuyRestrictionType.NONE_RESTRICTION || buyLimitNum >0
    }

}
