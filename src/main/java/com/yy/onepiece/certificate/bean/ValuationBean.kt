/*
 * Selectable valuation item whose only behavior is setting the inherited display name at
 * construction.
 */
package com.yy.onepiece.certificate.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ValuationBean : BaseSelectItem() {
    init {
        showName = ""
    }
}
