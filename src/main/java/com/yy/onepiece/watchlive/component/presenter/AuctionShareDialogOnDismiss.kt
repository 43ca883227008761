/*
 * No-op () -> Unit callback; invoking it does nothing.
 */
package com.yy.onepiece.watchlive.component.presenter

internal object AuctionShareDialogOnDismiss : () -> Unit {
    override fun invoke() {
    }
}
