/*
 * Presenter for INumberKeyBoardView whose attachView only delegates to TemplatePresenter, adding
 * no behaviour of its own.
 */
package com.yy.onepiece.ui.widget.numberkeyboard

import com.yy.onepiece.base.mvp.TemplatePresenter

class NumberKeyBoardPresenter : TemplatePresenter<INumberKeyBoardView>(){
    override fun attachView(iView: INumberKeyBoardView?) {
        super.attachView(iView)
    }
}
