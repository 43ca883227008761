/*
 * Selectable certificate item carrying an id, type, name and price copied from a chosen product
 * certificate.
 */
package com.yy.onepiece.certificate.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class CertificateBean : BaseSelectItem() {
    var certificateId: Long = 0L
    var type: Int = 0
    var certificateName: String? = ""
    var certificatePrice: Long = 0
}
