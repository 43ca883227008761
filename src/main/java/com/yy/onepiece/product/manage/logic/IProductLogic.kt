/*
 * Declares CPS product operations: shelf toggling and deletion return Observable<Boolean>, while
 * the click handler works through the given activity.
 */
package com.yy.onepiece.product.manage.logic

import com.yy.onepiece.base.BaseActivity
import io.reactivex.Observable

interface IProductLogic {
    fun upOrOffShelvesProduct(productSeq: String, isUpShelves: Boolean): Observable<Boolean>
    fun deleteCpsProduct(productSeqStr: String): Observable<Boolean>
    fun CpsProductOnClick(productSeq: String, context: BaseActivity)
}
