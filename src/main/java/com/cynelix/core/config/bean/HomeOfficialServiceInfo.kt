package com.cynelix.core.config.bean

import com.cynelix.core.assistant.AssistantCore

data class HomeOfficialServiceInfo(
    var officialServiceUid: Long = 0,
    var officialServiceQrCode: String = "",
    var officialServiceLocalPic: String = ""
) {

    /**
     * Returns 0 instead of the configured uid when the current user has the is2Seller role.
     */
    val _officialServiceUid: Long
        get() {
            if (AssistantCore.getInstance().is2Seller.is2Seller.hasRole()) {
                return 0
            }
            return officialServiceUid
        }

}
