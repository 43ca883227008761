/*
 * Holds display fields for one marketing tool entry, its kind given by
 * MarketingToolController.MarketingType.
 */
package com.yy.onepiece.marketingtools.bean

import androidx.annotation.DrawableRes
import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.marketingtools.control.MarketingToolController

@ProguardKeepClass
class MarketToolBean() {

    /**
     * Drawable resource id; defaults to 0.
     */
    @DrawableRes
    var icon = 0

    var showNew = false//是否展示角标

    var type: MarketingToolController.MarketingType = MarketingToolController.MarketingType.FREE_BUY

    var name = ""

    var desc = ""

    /**
     * Starts at -1 until assigned.
     */
    var restMoney: Int = -1

    var countDownTxt = ""

}
