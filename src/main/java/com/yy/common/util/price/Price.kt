/*
 * Wraps a Long price that is parsed from text and formatted back entirely through PriceUtils. The
 * companion functions offer the same conversions for a bare Long. Price also implements
 * java.lang.reflect.Type and reports the type name "Price".
 */
package com.yy.common.util.price

import com.google.gson.annotations.Expose
import com.yy.common.util.PriceUtils
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

data class Price(
    @Expose
    var price: Long = 0
) : Serializable ,Type {

    companion object {
        @JvmStatic
        fun toPrice(str: String): Long {
            return PriceUtils.parseYuanToCents(str)
        }

        @JvmStatic
        fun toMoneyText(value: Long) = PriceUtils.formatYuanTrimmed(value)

        @JvmStatic
        fun toMoneyTextWithEndZero(value: Long) = PriceUtils.formatYuanShared(value)


        @JvmStatic
        fun toMoneyTextWithTag(value: Long): String {
            return "¥${PriceUtils.formatYuanTrimmed(value)}"
        }
    }

    /**
     * Parses the text with the same PriceUtils.parseYuanToCents call that setPrice uses, so both
     * paths store the same Long for the same input.
     */
    constructor(price: String) : this(
        PriceUtils.parseYuanToCents(price)
    )

    fun setPrice(priceStr: String) {
        price = PriceUtils.parseYuanToCents(priceStr)
    }

    fun toMoneyText() = PriceUtils.formatYuanTrimmed(price)

    fun toMomeyTextWithEndZero() = PriceUtils.formatYuanShared(price)

    fun toMoneyTextWithTag(): String {
        return "¥${PriceUtils.formatYuanTrimmed(price)}"
    }

    override fun getTypeName(): String {
        return "Price"
    }

}
