package com.yy.onepiece.union

import android.os.Bundle
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.union.presenter.MyLockedClientPresenter

/**
 * One list of clients; the list type (1 fans, 2 unbound, 3 distributors) picks the request and
 * the row binder.
 */
class MyLockedClientFragment : SimpleBaseListFragment<MyLockedClientPresenter, ISimpleListItemView>() {
    companion object {
        private const val KEY_LIST_TYPE = "listType"

        fun newInstance(listType: Int): MyLockedClientFragment {
            val fragment = MyLockedClientFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_LIST_TYPE, listType) }
            return fragment
        }
    }

    override fun createPresenter(): MyLockedClientPresenter = MyLockedClientPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's setup reads the list type, so it is set before the views are made.
        presenter.setListType(arguments?.getInt(KEY_LIST_TYPE) ?: 0)
    }

    override fun initView() {
    }

    fun getClientCount(): Int = presenter.dataSize

    fun getTotalCount(): Int = getClientCount()
}
