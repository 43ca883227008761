/*
 * Shows a centred popup list whose rows are supplied by a DisableTextPresenter, with a count in
 * the title. initViews hands the adapter to the presenter, which reaches back through
 * getRecyclerView, getAdapter and updateCount. updateCount switches between the list and an empty
 * state.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.annotation.SuppressLint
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
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.component.presenter.DisableTextPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IDisableTextView
import kotlinx.android.synthetic.main.fragment_disable_text.*
import java.util.concurrent.TimeUnit

class DisableTextPopupComponent : PopupComponent<BasePresenter<*>>(), IDisableTextView {

    /**
     * This single adapter instance is shared with the presenter through registerAdapter and
     * getAdapter.
     */
    private val adapter = MultiTypeAdapter()

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_disable_text, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is a fixed 280 by 300dp and centred on screen, unlike the full-width bottom
        // popups.
        dialog.window.setLayout(SizeUtils.dpToPx(280f), SizeUtils.dpToPx(300f))
        dialog.window.setGravity(Gravity.CENTER)
        return dialog
    }

    @SuppressLint("CheckResult")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        (presenter as DisableTextPresenter).registerAdapter(adapter)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // throttleFirst drops repeat taps within 500ms, so a quick double tap calls hide only
        // once.
        ivClose.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    hide()
                })
    }

    /**
     * createPresenter goes through this method, and initViews casts the result to
     * DisableTextPresenter, so any override must still return that type.
     */
    protected fun newPresenter() = DisableTextPresenter()

    override fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    override fun getAdapter(): MultiTypeAdapter {
        return adapter
    }

    override fun updateCount(count: Int) {
        tvTitle.text = getString(R.string.disable_text_title, count)

        // A count of 0 or below shows the no-data icon and message instead of the list, while any
        // positive count shows the list.
        if (count <= 0) {
            simpleStateLayout.showErrorWithIcon(
                R.drawable.ic_mic_info_no_data, "你没有禁言任何人"
            )
        } else {
            simpleStateLayout.showContent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
