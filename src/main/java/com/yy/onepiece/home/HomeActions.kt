package com.yy.onepiece.home

import android.content.Context
import com.yy.onepiece.home.bean.BaseItemData

/**
 * Runs a home item's action from this context, as a tap on the item does.
 */
fun Context.executeAction(actionType: Int, actionValue: String?, data: BaseItemData?) {
    HomeActionUtils.executeActionSimple(this, actionType, actionValue ?: "", data)
}
