/*
 * Turns integer prices in hundredths of a yuan into display text and guards a price input field.
 * formatPriceRange picks a label for a min/max pair and passes each bound to formatNumber, which
 * drops zero decimals and switches to a W suffix from 1000000 upward. The shared, stateless
 * watcher caps typed values at the configured requirement maximum and trims decimals to two
 * places.
 */
package com.cynelix.core.lookforgood

import android.text.Editable
import android.text.TextWatcher
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.NumberParser
import kotlin.math.max
import kotlin.math.min

/**
 * 价格格式化 单位元
 */
object PriceFormatter {

    /**
     * Returns the label plus a flag that is true only for a lower bound with no upper bound: (0,0)
     * gives "不限", (500,0) gives "¥5" with true, (0,500) gives "¥0-5", (300,300) gives "¥3", and
     * (800,300) is reordered to "¥3-8".
     */
    fun formatPriceRange(minPrice: Long, maxPrice: Long): Pair<String, Boolean> {
        return when {
            minPrice == maxPrice && minPrice == 0L -> {
                Pair("不限", false)
            }
            minPrice > 0L && maxPrice == 0L -> {
                val priceStr = "¥${formatNumber(minPrice)}"
                Pair(first = priceStr, second = true)
            }
            maxPrice > 0L && minPrice == 0L -> {
                Pair("¥0-${formatNumber(maxPrice)}", false)
            }
            maxPrice == minPrice -> {
                val priceStr = "¥${formatNumber(minPrice)}"
                Pair(first = priceStr, second = false)
            }
            else -> {
                val priceStr = "¥${formatNumber(min(minPrice, maxPrice))}-${formatNumber(max(minPrice, maxPrice))}"
                Pair(first = priceStr, second = false)
            }
        }
    }

    /**
     * From 1000000 up the value is shown in W with up to two decimals: 1230000 gives "1.23W",
     * 1200000 "1.2W", 1050000 "1.05W", 1000000 "1W"; below that, 12345 gives "123.45", 12340
     * "123.4", 12305 "123.05". Extra digits are cut off, not rounded.
     */
    fun formatNumber(price: Long): String {
        return if (price >= 1000000) {
            val intD = price / 1000000
            var intX = price.toInt() % 1000000 / 10000
            val oneDigit = intX % 10 == 0
            if (oneDigit) intX /= 10
            if (intX > 0) if (oneDigit || intX > 9) "$intD.${intX}W" else "$intD.0${intX}W" else "${intD}W"
        } else {
            val integer = price / 100 //精确元
            var decimal = price.toInt() % 100
            val tenthsOnly = decimal % 10 == 0
            if (tenthsOnly) decimal /= 10  //精确角
            if (decimal > 0) if (tenthsOnly || decimal > 9) "$integer.$decimal" else "$integer.0$decimal" else "$integer"
        }
    }

    val watcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val content = s.toString()

            // The config maximum is in hundredths, so the typed whole-yuan value is scaled by 100;
            // over the cap, the text becomes the cap in whole yuan and the decimal rule is
            // skipped.
            if (NumberParser.parseLong(content) * 100 > MobBaseConfig.getInstance().requirementMaxPrice) {
                s?.replace(0, content.length, "${MobBaseConfig.getInstance().requirementMaxPrice / 100}")
                return
            }

            val idx = content.indexOf(".")
            //有小数点时，小数点后面只能保留两位数
            if (idx > 0 && content.length - idx - 1 > 2 && null != s) {
                // Removes only the third decimal digit, so "1.234" becomes "1.23"; editing the
                // Editable re-runs afterTextChanged, which trims a longer tail one digit per pass.
                s.delete(idx + 3, idx + 4)
            }
        }
    }
}
