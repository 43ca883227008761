package com.cynelix.core.consts

/**
 * Addresses of the withdraw bank-card services and the card-binding page. Read once when
 * H5Provider is first used, so later changes to UriProvider are not picked up.
 */
object H5Provider {

    val BIND_BANK_CARD = UriProvider.fundServiceUrl + "/fund/account/bindBankCard"

    val QUERY_USER_BANK_TYPE = UriProvider.fundServiceUrl + "/fund/account/queryUserBankAccountType"

    val QUERY_BIND_BANK_INFO = UriProvider.fundServiceUrl + "/fund/account/queryBindBankCardInfo"

    val BIND_CARD_PAGE = UriProvider.h5BaseUrl + "/bind-card"
}
