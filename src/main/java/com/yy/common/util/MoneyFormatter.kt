/*
 * Formats fixed-point Long values as text by splitting them with integer division and remainder.
 * Amounts and percents divide by 100 and keep up to two digits, while thousands divide by 1000 and
 * keep one truncated digit. The sign is taken from the input and prepended on its own, since
 * Kotlin's / and % truncate toward zero and both carry the sign.
 */
package com.yy.common.util

import kotlin.jvm.JvmStatic
import kotlin.math.abs

object MoneyFormatter {
    
    /**
     * 将long类型的分转换为百分比格式
     * 例如：输入12345，返回"123.45%"
     * @param value long类型的分值
     * @return 格式化后的百分比字符串，最多保留两位小数
     */
    @JvmStatic
    fun formatPercent(value: Long): String {
        return formatAmount(value) + "%"
    }

    fun formatAmount(value: Long): String {
        // 计算整数部分和小数部分
        val sign = if (value < 0) "-" else ""
        val intPart = abs(value / 100)
        // For example, 12345 gives intPart 123 and decimalPart 45, so "123.45"; -5 gives "-0.05";
        // 1200 gives "12"; 1210 keeps "12.10".
        val decimalPart = abs(value % 100)

        // 格式化小数部分，确保两位数
        val formattedDecimal = if (decimalPart < 10) {
            "0$decimalPart"
        } else {
            decimalPart.toString()
        }

        // 如果小数部分是00，直接返回整数
        return if (decimalPart == 0L) {
            "$sign$intPart"
        } else {
            "$sign$intPart.$formattedDecimal"
        }
    }
    
    /**
     * 将long类型的值转换为千为单位的格式
     * 例如：输入12345，返回"12.3"
     * @param value long类型的值
     * @return 格式化后的字符串，只保留一位小数
     */
     @JvmStatic
     fun formatThousands(value: Long): String {
        // 计算千位的值
        val sign = if (value <= -100) "-" else ""
        val thousand = abs(value / 1000)
        
        // 获取小数部分（百位）
        val remainder = abs((value % 1000) / 100)
        
        return if (remainder == 0L) {
            "$sign$thousand"
        } else {
            "$sign$thousand.$remainder"
        }
    }
}
