/*
 * Presenter for ReverseAuctionView that adds nothing to TemplatePresenter's own behaviour.
 */
package com.yy.onepiece.reverseauction

import com.yy.onepiece.base.mvp.TemplatePresenter

class ReverseAuctionPresenter : TemplatePresenter<ReverseAuctionView>()
