/*
 * Acts as a placeholder page that inflates a layout given by id and then fills it with child
 * fragments held in an activity-scoped ProductComponentModel. newInstance stores the layout id and
 * page index as arguments. onCreateContentView reads them back, and both default to 0 when
 * missing. The page index picks which group of components is attached.
 */
package com.yy.onepiece.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.liveModel.ProductComponentModel

class ProductProxyFragment: BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(layoutId: Int, pageIndex: Int): ProductProxyFragment {
            val fragment = ProductProxyFragment()
            val args = Bundle()
            args.putInt("layout_id", layoutId)
            args.putInt("page_index", pageIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = arguments?.getInt("layout_id", 0)
        val index = arguments?.getInt("page_index", 0)
        val view = inflater?.inflate(layoutId?:0, container, false)
        attachChildFragments(index?:0)
        return view
    }

    /**
     * Each component entry maps a container view id (the key) to a fragment (the value). Each
     * fragment is added in its own transaction, committed with state loss allowed. Nothing is
     * attached when the activity or the model's components are null.
     */
    private fun attachChildFragments(index: Int) {
        activity?.let {
            val model = ViewModelProviders.of(it).get(ProductComponentModel::class.java)
            model.getComponents()?.let { sparseFragments ->
                val subSparse = sparseFragments[index]
                for (i in 0 until subSparse.size()) {
                    val key = subSparse.keyAt(i)
                    val fragment = subSparse.valueAt(i)
                    val ft = childFragmentManager.beginTransaction()
                    ft.add(key, fragment as Fragment)
                    ft.commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
