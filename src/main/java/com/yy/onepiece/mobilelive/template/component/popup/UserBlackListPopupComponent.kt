/*
 * Shows a centered dialog, 280×300dp, that lists blocked users. In initViews the MultiTypeAdapter
 * is handed to BlackUserListPresenter and attached to the list, and scrolling to the end asks the
 * presenter for the next page. updateCount sets the title from a count and switches between an
 * empty state and the list content. getRecyclerView and getAdapter, from IDisableTextView, return
 * the same list view and adapter.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.component.presenter.BlackUserListPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IDisableTextView
import kotlinx.android.synthetic.main.fragment_disable_text.*
import java.util.concurrent.TimeUnit

/**
 * 拉黑用户列表弹窗
 */
class UserBlackListPopupComponent : PopupComponent<BlackUserListPresenter>(), IDisableTextView {

    /**
     * One instance serves both the presenter binding and the RecyclerView, and getAdapter returns
     * it too.
     */
    private var adapter = MultiTypeAdapter()

    override fun createPresenter(): BlackUserListPresenter {
        return BlackUserListPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_disable_text, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.setLayout(SizeUtils.dpToPx(280f), SizeUtils.dpToPx(300f))
        dialog.window.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // The presenter gets the adapter before it is attached, so the rows it adds land in the
        // adapter the list shows.
        presenter.bindAdapter(adapter)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadPrevious() {

            }

            override fun onLoadMore() {
                // Only forward paging is wired up; onLoadPrevious does nothing.
                presenter.loadNextPage()
            }
        })
        // Taps within 500 ms after the first are dropped, and bindToLifecycle ties the
        // subscription to the component's lifecycle.
        ivClose.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).`as`(bindToLifecycle())
                .subscribe {
                    hide()
                }
    }

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    override fun getAdapter(): MultiTypeAdapter {
        return adapter
    }

    override fun updateCount(count: Int) {
        tvTitle.text = getString(R.string.black_text_title, count)
        // A count of zero or below shows the "no one blocked" message with an icon in place of the
        // list.
        if (count <= 0) {
            simpleStateLayout.showErrorWithIcon(R.drawable.ic_mic_info_no_data, "你没有拉黑任何人")
        } else {
            simpleStateLayout.showContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
