/*
 * Holds four withdrawable balances as mutable Long fields that start at zero and can be set
 * through the constructor below.
 */
package com.cynelix.core.order.bean

class AccountBalance {
    var availableWithdraw:Long = 0L //可提现
    var availableGuaranteeBalance:Long = 0L;  //担保交易可提现余额
    var wxAvailableBalance:Long = 0L;//微信可提现余额
    var onePieceAvailableBalance:Long = 0L;  //onepiece可提现余额
    @JvmOverloads constructor(
        availableWithdraw:Long = 0L,
        availableGuaranteeBalance:Long = 0L,
        wxAvailableBalance:Long = 0L,
        onePieceAvailableBalance:Long = 0L
    ) {
        this.availableWithdraw = availableWithdraw;
        this.availableGuaranteeBalance = availableGuaranteeBalance;
        this.wxAvailableBalance = wxAvailableBalance;
        this.onePieceAvailableBalance = onePieceAvailableBalance;
    }

}
