/*
 * Shows another user's promotion page. The title is the nickname argument followed by a fixed
 * suffix, or "Ta" when no nickname is passed, and the content is a SpreadDirectFragment for the
 * uid argument. The back button finishes the host activity.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

/**
 * @Description: 间接分销
 */
class IndirectSpreadSecondFragment : BaseFragment() {

    companion object {
        private const val TAG = "IndirectSpreadSecondFragment"
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_title_list, container, false)
    }


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Without arguments there is no user to show, so the host activity is closed and no child
        // fragment is added.
        if (arguments == null) {
            activity?.finish();
            return;
        }


        getArguments()?.apply {
            requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle((getString("nickname") ?: "Ta") + "的推广")
            // Bundle.getLong returns 0 when uid is absent. commitAllowingStateLoss lets the
            // replace run even after state was saved, at the cost of losing that change on
            // restore.
            childFragmentManager.beginTransaction().replace(R.id.container, SpreadDirectFragment.newInstance(getLong("uid"))).commitAllowingStateLoss()
        }


        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor, object : View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
