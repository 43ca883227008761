/*
 * Popup component that shows the mic list and passes button taps to its presenter. The presenter
 * is always built as a MicInfoPresenter, which is why the click handlers cast it back. Once the
 * view exists, the presenter registers item binders on the shared adapter, the list is given that
 * adapter, and four throttled click streams call presenter actions. Each widget property looks the
 * view up again on every access.
 */
package com.yy.onepiece.watchlive.component.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent

import java.util.concurrent.TimeUnit

/**
 * 麦位信息
 */
class MicInfoComponent : PopupComponent<BasePresenter<*>>(), IMicInfoView {

    /**
     * Created once with the component; the presenter registers its binders on it before the list
     * uses it.
     */
    override val adapter = MultiTypeAdapter()

    override fun createPresenter(): BasePresenter<*> = newPresenter()

    override fun onCreateComponentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_mic_info, container, false)
    }

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        (presenter as MicInfoPresenter).registerViewBinders(adapter)
        recyclerView.run {
            // Inside run, a bare adapter means the RecyclerView's own property, so the component's
            // adapter needs the this@MicInfoComponent label.
            layoutManager = LinearLayoutManager(this@MicInfoComponent.context)
            adapter = this@MicInfoComponent.adapter
        }

        // Only the first tap in each 500 ms window reaches the presenter, and bindToLifecycle ties
        // each subscription to the component's lifecycle.
        micActionBtn.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).`as`(bindToLifecycle())
                .subscribe { (presenter as MicInfoPresenter).onMicActionClick() }
        leaveMicTv.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).`as`(bindToLifecycle())
                .subscribe { (presenter as MicInfoPresenter).onLeaveMicClick() }
        openMicBtn.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).`as`(bindToLifecycle())
                .subscribe { (presenter as MicInfoPresenter).toggleOpenMic() }
        editFinishBtn.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).`as`(bindToLifecycle())
                .subscribe { (presenter as MicInfoPresenter).exitEditMode() }
    }

    /**
     * The MicInfoPresenter casts in onComponentViewCreated rely on this return type.
     */
    protected fun newPresenter(): MicInfoPresenter = MicInfoPresenter()

    /**
     * Does nothing if the host activity is null or not a BaseActivity.
     */
    override fun toast(text: String) {
        (activity as? BaseActivity)?.showReplacingToast(text)
    }

    override fun showLoginDialog() {
        (activity as? BaseActivity)?.showLoginPopup()
    }

    /**
     * The empty layout and the list are switched oppositely, so only one of them is shown.
     */
    override fun showNoData(show: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.noDataLayout).visibility = if (show) View.VISIBLE else View.GONE
        recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * requireView throws before the view is created or after it is destroyed, so these getters
     * only work while the view exists.
     */
    override val recyclerView: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    override val micActionBtn: Button
        get() = requireView().findViewById<Button>(R.id.btnMicAction)

    override val leaveMicTv: TextView
        get() = requireView().findViewById<TextView>(R.id.tvLeaveMic)

    override val editFinishBtn: Button
        get() = requireView().findViewById<Button>(R.id.editFinish)

    override val openMicBtn: TextView
        get() = requireView().findViewById<TextView>(R.id.openMic)
}
