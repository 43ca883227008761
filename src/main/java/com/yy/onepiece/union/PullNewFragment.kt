/*
 * Lists new-user records on top of SimpleBaseListFragment's shared loading, empty and error
 * handling, with PullNewPresenter supplying the data and no extra view setup.
 */
package com.yy.onepiece.union

import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.union.presenter.PullNewPresenter

/**
 * 拉新记录
 */
class PullNewFragment : SimpleBaseListFragment<PullNewPresenter, ISimpleListItemView>() {
    
    override fun createPresenter(): PullNewPresenter = PullNewPresenter()

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
