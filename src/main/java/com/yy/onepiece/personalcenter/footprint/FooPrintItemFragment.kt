/*
 * A fragment built on the MVP base class, which names FootPrintPresenter as its presenter type and
 * IFootPrintVIew as its view type, and which implements that view interface itself.
 */
package com.yy.onepiece.personalcenter.footprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.presenter.FootPrintPresenter
import com.yy.onepiece.personalcenter.view.IFootPrintVIew

/**
 * The second type argument and the implemented interface are both IFootPrintVIew, so this fragment
 * is its own view.
 */
class FooPrintItemFragment : BaseMvpFragment<FootPrintPresenter,IFootPrintVIew>(),IFootPrintVIew {
    override fun createPresenter(): FootPrintPresenter {
        TODO("not implemented")
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TODO("not implemented")
    }

    /**
     * This adds nothing of its own, and the super call keeps the base class's handling of view
     * destruction running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
