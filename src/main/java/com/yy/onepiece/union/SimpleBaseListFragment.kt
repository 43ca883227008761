/*
 * Gives list pages a shared RecyclerView screen with pull-to-refresh and a state layout, driven by
 * a SimpleListPresenter. initViews sets up the presenter, binds the list and refresh views to it,
 * runs the subclass hook initView, shows loading and starts the first reload. The presenter
 * reports back through checkListState or showError. Both end the refresh and then choose between
 * showing content, an empty message, a retry screen or a toast.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout

abstract class SimpleBaseListFragment<P: SimpleListPresenter<*, *>, V: ISimpleListItemView>: BaseMvpFragment<P, V>(),
        ISimpleListItemView {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_one_recycleview, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        // initView runs after bindList and before the first reload, so anything a subclass adds to
        // the RecyclerView there is in place before any data is loaded.
        presenter.setup()
        presenter.bindList(requireView().findViewById<RecyclerView>(R.id.recyclerView), requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout))
        initView()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        presenter.reload()
    }

    override fun checkListState(itemCount: Int) {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
        // When the count is zero, the content just shown is replaced with the "暂无记录" text.
        if (itemCount == 0) {
            showEmpty()
        }
    }

    override fun showEmpty() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showErrorText("暂无记录")
    }

    override fun showError() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
        // If no data is loaded yet, the failure fills the screen with a message that reloads when
        // tapped. If items are already shown they stay on screen, and only a toast reports the
        // error.
        if (presenter.dataSize == 0) {
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showEmptyWithClick("网络异常", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.reload()
                }
            })
        } else {
            ToastUtil.showToast("网络异常")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected abstract fun initView()

}
