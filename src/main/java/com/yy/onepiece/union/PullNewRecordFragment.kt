/*
 * Hosts the new-user record list under a title bar with a back button. After checking that
 * arguments exist, initViews places a PullNewFragment into fl_content through the child fragment
 * manager, so the list lives and dies with this fragment.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

class PullNewRecordFragment : BaseFragment() {
    companion object {
        private const val TAG = "PullNewRecordFragment"
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_title_list, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        if (arguments == null) {
            activity?.finish()
            return
        }
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle("拉新记录")
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor, object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })
        // replace swaps out any child already in fl_content, so only one list is ever shown.
        // commitAllowingStateLoss commits even after state has been saved, and in that case the
        // change can be dropped on restore.
        childFragmentManager.beginTransaction().replace(R.id.fl_content, PullNewFragment()).commitAllowingStateLoss()
    }

}
