/*
 * Lists direct promotion records using SimpleBaseListFragment's shared behaviour, optionally
 * scoped to a uid. newInstance stores the uid under argKey, and onCreate hands it to the presenter
 * before initViews starts the first reload. initView adds a 10 dp gap above each item.
 */
package com.yy.onepiece.union

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.union.presenter.SpreadDirectPresenter

class SpreadDirectFragment : SimpleBaseListFragment<SpreadDirectPresenter, ISimpleListItemView>() {
    companion object {
        private const val TAG = "SpreadDirectFragment"

        fun newInstance(uid: Long): SpreadDirectFragment {
            val fragment = SpreadDirectFragment()
            val args = Bundle()
            args.putLong(argKey, uid)
            fragment.arguments = args
            return fragment
        }

        /**
         * argKey can only be reassigned inside the companion. Both newInstance and onCreate read
         * it, so the key used to write the uid matches the key used to read it.
         */
        var argKey = "uid"
            private set
    }

    override fun createPresenter(): SpreadDirectPresenter = SpreadDirectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, setSpreadUid is never called.
        arguments?.run {
            presenter.setSpreadUid(getLong(argKey))
        }
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, the first included, gets a 10 dp gap above it, while the other sides
                // keep whatever super set.
                outRect.top = SizeUtils.dpToPx(10f)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
