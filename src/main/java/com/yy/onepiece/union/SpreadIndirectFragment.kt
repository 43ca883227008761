package com.yy.onepiece.union

import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.union.presenter.SpreadIndirectPresenter

/**
 * The indirect spread list: the sellers that the directly invited sellers brought in.
 */
class SpreadIndirectFragment : SimpleBaseListFragment<SpreadIndirectPresenter, ISimpleListItemView>() {

    override fun createPresenter(): SpreadIndirectPresenter = SpreadIndirectPresenter()

    override fun initView() {
    }
}
