/*
 * Shows a bottom-anchored dialog that lists servants loaded by TransferServantPresenter, with
 * entries for adding one. When the view is ready, the recycler is bound and loadServants runs. The
 * first add entry and its container are hidden when hasOtherRole() is true. Both add entries open
 * the add-assistant screen and report the same key type. IAssistantNotify events reload the list.
 * The state callbacks switch between the state layout and the no_servant layout.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.mobilelive.template.component.presenter.TransferServantPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.INormalPopupView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils

/**
 * Popup listing the servants, with entries to add a new one.
 */
public open class TransferServantPopupComponent : PopupComponent<TransferServantPresenter>(), ISubFragmentCallBack, INormalPopupView {

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.transfer_servant, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        initRecyclerView()
        // When hasOtherRole() is true, add_servant_1 and add_cointainer are hidden and get no
        // listener. The add_servant_2 listener below is set in both cases.
        if (AssistantCore.getInstance().is2Seller.is2Seller.hasOtherRole()) {
            requireView().findViewById<TextView>(R.id.add_servant_1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.add_cointainer).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.add_servant_1).setOnClickListener {
                // activity!! throws if the component is detached when the entry is clicked.
                NavigationUtils.openAddAssistant(activity!!)
                EventStatisticReporter.reportKeyType("24")
            }
        }
        // This second entry behaves exactly like add_servant_1.
        requireView().findViewById<TextView>(R.id.add_servant_2).setOnClickListener {
            NavigationUtils.openAddAssistant(activity!!)
            EventStatisticReporter.reportKeyType("24")
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        presenter?.bindRecyclerView(requireView().findViewById(R.id.recyclerView))
        presenter?.loadServants()
    }

    override fun createPresenter(): TransferServantPresenter {
        return TransferServantPresenter()
    }

    /**
     * Makes the dialog a full-width sheet at the bottom, 507 dp tall, with a transparent
     * background, dimming, DialogAnimation transitions and dismissal on outside touch.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val window = super.onCreateDialog(savedInstanceState)
        window.setCanceledOnTouchOutside(true)
        val window1 = window.window
        window.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window1!!.setBackgroundDrawableResource(R.color.transparent)
        window1.setWindowAnimations(R.style.DialogAnimation)
        window1.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(507f))
        window1.setGravity(Gravity.BOTTOM)
        return window
    }

    @Observe(cls = IAssistantNotify::class)
    fun onEnableAssistantServant(assistantUid: Long, enable: Boolean) {
        LogHelper.logVerbose("TransferServantPopupComponent", "onEnableAssistantServant assistantUid = $assistantUid enable = $enable")
        presenter?.loadServants()
    }

    @Observe(cls = IAssistantNotify::class)
    fun onAssistantNotify(v: Int, msg: String, extend: Map<String, String>) {
        // Only code 0 triggers a reload. Other codes are ignored, and msg and extend are not used.
        if (v == 0) {
            presenter?.loadServants()
        }
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
    }

    /**
     * Restores the state layout's visibility after showEmpty hid it, and hides the no_servant
     * layout again.
     */
    override fun hideState() {
        requireView().findViewById<LinearLayout>(R.id.no_servant).visibility = View.GONE
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).visibility = View.VISIBLE
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
    }

    override fun showEmpty() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).visibility = View.GONE
        // An empty list replaces the whole state layout with the no_servant layout.
        requireView().findViewById<LinearLayout>(R.id.no_servant).visibility = View.VISIBLE
    }

    override fun showError() {
        // Errors are displayed through the state layout's empty view, not the no_servant layout.
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showEmpty()
    }

    override fun onClose() {
        dismiss()
    }
}
