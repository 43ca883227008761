/*
 * No-op (String) -> Unit callback; the received text is ignored.
 */
package com.yy.onepiece.watchlive.component.presenter

internal object AuctionShareDialogOnText : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
