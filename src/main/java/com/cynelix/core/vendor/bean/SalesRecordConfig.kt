/*
 * Pairs success, code and msg with a nested Data carrying total, pageNum, pageSize and an
 * ArrayList of SalesRecord.
 */
package com.cynelix.core.vendor.bean

import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

@ProguardKeepClass
class SalesRecordConfig (var success:Boolean, var code:Int, var msg:String, var data: Data) {
    @ProguardKeepClass
    class Data (var total:Int, var pageNum:Int, var pageSize:Int, var salesRecordList:ArrayList<SalesRecord>)
}
