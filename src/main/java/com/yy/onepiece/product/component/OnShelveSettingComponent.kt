/*
 * Fragment that holds the on-shelf, add-to-shop and auto-to-video checkboxes and exposes their
 * state through IOnShelveSettingView getters and setters. Every accessor except
 * isAutoToVideoChecked finds its widget through requireView, so those calls only work while the
 * fragment's view exists. The listeners set in initViews enforce two rules. Turning the shelf box
 * off also unchecks add-to-shop. Each auto-video toggle is written to shared preferences. Both
 * listeners report the click to Sensors analytics after handling it.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IOnShelveSettingView

class OnShelveSettingComponent : BaseFragment(), IOnShelveSettingView {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_onshelve_setting, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Clearing the on-shelf box, whether by the user or through isSetShelf or setShelfAndShop,
        // also clears add-to-shop; checking it again leaves add-to-shop as it was.
        requireView().findViewById<CheckBox>(R.id.cb_up_shelf).setOnCheckedChangeListener { compoundButton, isOnShelf ->
            if (!isOnShelf) {
                requireView().findViewById<CheckBox>(R.id.cb_add_to_shop).isChecked = false
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
        }
        // One shared singleton listener that keeps no reference to this fragment, so it can't
        // reach these views.
        requireView().findViewById<CheckBox>(R.id.cbAutoToVideo).setOnCheckedChangeListener(AutoVideoCheckListener)
    }

    override fun getIsAddToShop(): Boolean {
        return requireView().findViewById<CheckBox>(R.id.cb_add_to_shop).isChecked
    }

    override fun isUpToShelf(): Boolean {
        return requireView().findViewById<CheckBox>(R.id.cb_up_shelf).isChecked
    }

    override fun isSetShelf(isOnSelf: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cb_up_shelf).isChecked = isOnSelf
    }

    override fun isAddToShop(addShop: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cb_add_to_shop).isChecked = addShop
    }

    /**
     * Order matters: the shelf box is set first, so any clearing of add-to-shop by its listener is
     * then overwritten; for example, (false, true) ends with add-to-shop checked.
     */
    override fun setShelfAndShop(isOnShelf: Boolean, isOnShop: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cb_up_shelf).isChecked = isOnShelf
        requireView().findViewById<CheckBox>(R.id.cb_add_to_shop).isChecked = isOnShop
    }

    override fun setUpShelfVisible(visible: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.rl_up_shelf).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun goneShopButton() {
        requireView().findViewById<RelativeLayout>(R.id.rl_add_to_case).visibility = View.GONE
    }

    /**
     * Passes the int straight to setVisibility, so callers must supply View.VISIBLE, INVISIBLE or
     * GONE.
     */
    override fun setAutoToVideoVisiable(visiable: Int) {
        requireView().findViewById<CheckBox>(R.id.cbAutoToVideo).visibility = visiable
    }

    /**
     * A programmatic setChecked also fires AutoVideoCheckListener when the state changes, so the
     * stored preference is updated here too.
     */
    override fun setAutoToVideoChecked(check: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cbAutoToVideo).setChecked(check)
    }

    /**
     * Uses the nullable view instead of requireView, so it returns false rather than throwing when
     * the view is absent.
     */
    override fun isAutoToVideoChecked() = view?.findViewById<CheckBox>(R.id.cbAutoToVideo)?.isChecked
            ?: false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    object AutoVideoCheckListener : CompoundButton.OnCheckedChangeListener {
        @SensorsDataInstrumented
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Stores the inverse of the box: unchecking records true under this key, and checking
            // records false.
            CommonPreferences.getInstance().putBoolean("last_close_auto_generate_video", !isChecked)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }
}
