/*
 * Observer callbacks for a scan outcome: success with an optional bitmap and result text, or
 * failure.
 */
package com.yy.onepiece.valuation

import android.graphics.Bitmap
import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IScanNotify: INotify {
    fun onScanSuccess(bitmap: Bitmap?,result:String)
    fun onScanFail()
}
