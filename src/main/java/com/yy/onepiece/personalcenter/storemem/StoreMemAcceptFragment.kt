/*
 * Extends the member edit screen with an account-enabled switch and a save action for the member
 * given by getUserId(). initViews shows the edit group and the switch row, wires both listeners
 * and requests the member once. onResume requests again only when the presenter's firstLoad is
 * false, so the first resume does not repeat the initViews request. updateStoreMemInfo copies the
 * member's open flag into the checkbox. Toggling asks the presenter to open or close the member
 * and changes the checkbox only in the callback. Saving sends remark, selected role and checkbox
 * state, and the callback finishes the activity.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cynelix.core.assistant.bean.storemem.StoreMemInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.personalcenter.storemem.presenter.StoreMemBasePresenter

class StoreMemAcceptFragment : StoreMemEditFragment() {
    override fun updateStoreMemInfo(storeMemInfo: StoreMemInfo?, isFirstRequest: Boolean) {
        super.updateStoreMemInfo(storeMemInfo, isFirstRequest)
        // The super call runs first even for null info; only the checkbox update is skipped.
        if (storeMemInfo == null) {
            return
        }
        val cbAccountEnabled = requireView().findViewById<CheckBox>(R.id.cbAccountEnabled)
        cbAccountEnabled.setChecked(storeMemInfo.open)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val llEdit = requireView().findViewById<LinearLayout>(R.id.llEdit)
        llEdit.setVisibility(View.VISIBLE)
        val rlAcctEnable = requireView().findViewById<RelativeLayout>(R.id.rlAcctEnable)
        rlAcctEnable.setVisibility(View.VISIBLE)
        val rlAccountEnabled = requireView().findViewById<RelativeLayout>(R.id.rlAccountEnabled)
        // The listener sits on the whole rlAccountEnabled row, not on the checkbox itself.
        rlAccountEnabled.setOnClickListener(AccountToggleListener())
        val tvSave = requireView().findViewById<ShapeTextView>(R.id.tvSave)
        tvSave.setOnClickListener(SaveClickListener())
        (presenter as StoreMemBasePresenter).loadStoreMember(getUserId())
    }

    override fun onResume() {
        super.onResume()
        if (!(presenter as StoreMemBasePresenter).firstLoad) {
            (presenter as StoreMemBasePresenter).loadStoreMember(getUserId())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class AccountToggleListener : View.OnClickListener {
        override fun onClick(v: View) {
            val cbAccountEnabled = this@StoreMemAcceptFragment.requireView().findViewById<CheckBox>(R.id.cbAccountEnabled)
            // The current checkbox state picks the direction: checked calls closeMember, unchecked
            // calls openMember. The box keeps its old state until the presenter invokes the
            // callback.
            if (cbAccountEnabled.isChecked()) {
                (presenter as StoreMemBasePresenter).closeMember(getUserId()) {
                    // The checkbox is looked up again here because the callback runs later than
                    // the click.
                    val cbAccountEnabled2 = this@StoreMemAcceptFragment.requireView().findViewById<CheckBox>(R.id.cbAccountEnabled)
                    cbAccountEnabled2.setChecked(false)
                }
            } else {
                (presenter as StoreMemBasePresenter).openMember(getUserId()) {
                    val cbAccountEnabled2 = this@StoreMemAcceptFragment.requireView().findViewById<CheckBox>(R.id.cbAccountEnabled)
                    cbAccountEnabled2.setChecked(true)
                }
            }
            // Reached on both branches, so every click on the row is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private inner class SaveClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Each early return still calls trackViewOnClick, so the click is reported whether or
            // not the save goes ahead.
            if (!isInfoComplete()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            if (!checkNetToast()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            val etRemark = this@StoreMemAcceptFragment.requireView().findViewById<EditText>(R.id.etRemark)
            val remark = etRemark.getText().toString()
            // The role code comes from the presenter's current selection rather than from a view.
            val selectedRoleCode = (presenter as StoreMemBasePresenter).selectedRoleCode!!
            // The checkbox as currently shown is what gets sent as the enabled flag.
            val cbAccountEnabled = this@StoreMemAcceptFragment.requireView().findViewById<CheckBox>(R.id.cbAccountEnabled)
            (presenter as StoreMemBasePresenter).updateMember(getUserId(), remark, selectedRoleCode, cbAccountEnabled.isChecked()) {
                // In the update callback the host activity is closed; if the fragment is already
                // detached, nothing happens.
                val activity = this@StoreMemAcceptFragment.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
