/*
 * Result page for a golden withdrawal that only inflates its layout and wires two buttons. Back
 * and close both finish the hosting activity instead of removing just this fragment, so leaving
 * this page leaves the whole screen.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_golden_with_draw_result.*

class GoldenWithDrawResultFragment : BaseFragment() {


    override  fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_golden_with_draw_result, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        back.setOnClickListener {
            activity?.finish()
        }

        close.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
