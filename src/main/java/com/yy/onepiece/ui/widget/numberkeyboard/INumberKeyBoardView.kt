/*
 * View contract for NumberKeyBoardPresenter that adds no members to PresenterView.
 */
package com.yy.onepiece.ui.widget.numberkeyboard

import com.yy.onepiece.base.mvp.PresenterView

interface INumberKeyBoardView : PresenterView{
}
