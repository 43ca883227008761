/*
 * Shows one tab of a paged list that can hold anchor or product items. Its type comes from the
 * arguments set in newInstance, and the presenter reads it through the view interface. The
 * presenter pushes each page of results into addData. Scrolling to the end asks the presenter for
 * the next page, so the list keeps growing. The state layout starts in loading and then switches
 * to content or the empty text.
 */
package com.yy.onepiece.spreadeffect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.spreadeffect.bean.SpreadAnchorInfo
import com.yy.onepiece.spreadeffect.bean.SpreadProductInfo
import com.yy.onepiece.ui.widget.ListViewDecoration
import kotlinx.android.synthetic.main.fragment_effect_detail.*

class EffectDetailFragment : BaseMvpFragment<EffectDetailPresenter, IEffectDetail>(), IEffectDetail {

    override fun createPresenter(): EffectDetailPresenter {
        return EffectDetailPresenter()
    }

    // Defaults to 0 and is assigned from the arguments before super.onCreateView runs.
    override var type: Int = 0
        private set

    private var adapter: MultiTypeAdapter? = null
    // Accumulates every page delivered through addData; nothing here clears it.
    private val items = ArrayList<Any>()

    // A non-empty page is appended, followed by a full refresh. An empty list shows the text in
    // stateLayout, even when earlier pages were already shown.
    override fun addData(data: List<Any>) {
        if (data.isNotEmpty()) {
            items.addAll(data)
            adapter?.notifyDataSetChanged()
            stateLayout.showContent()
        } else {
            stateLayout.showErrorText("什么都没有")
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_effect_detail, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // Read back as Int because newInstance stored it with putInt.
            type = it[EffectDetailFragment.typeKey] as Int
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        adapter = MultiTypeAdapter().also {
            it.setItems(items)
            // Both binders are registered for either type. The !! throws if the fragment is not
            // attached.
            it.register(SpreadAnchorInfo::class.java, SpreadAnchorVB(context!!))
            it.register(SpreadProductInfo::class.java, SpreadProductVB(context!!))
        }

        recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter

            ListViewDecoration().let {
                // Only type 0, the first pager page, gets the 7-unit divider height.
                if (type == 0) {
                    it.setDividerHeight(7)
                }
                it.setLeftInset(0)
                recyclerView.addItemDecoration(it)
            }
        }

        // Stays in loading until the first addData call.
        stateLayout.showLoading()

        // Only reaching the end triggers loading; scrolling back to the start does nothing.
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadPrevious() {}

            override fun onLoadMore() {
                presenter.loadNextPage()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val typeKey: String = "type"

        /**
         * Stores the type under typeKey, where onCreateView reads it back.
         */
        fun newInstance(type: Int): EffectDetailFragment {
            return EffectDetailFragment().also {
                it.arguments = Bundle().also { it.putInt(typeKey, type) }
            }
        }
    }
}
