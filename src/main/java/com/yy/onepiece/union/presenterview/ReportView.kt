/*
 * Declares one view callback that receives a UnionPowerDataConfig.Data.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.api.UnionPowerDataConfig

interface ReportView : PresenterView{

    fun updateData(data: UnionPowerDataConfig.Data)

}
