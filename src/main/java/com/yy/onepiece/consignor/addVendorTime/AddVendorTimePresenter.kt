/*
 * Backs a screen that creates or edits one time segment for a date. It holds the chosen start,
 * end, appointment cap and flags, shows them in the view, and sends them to VendorCore as an add
 * or an update. Editing starts with applySegmentData, which fills the fields from a JSON string
 * and then asks VendorCore for the date's existing segments. Results come back later through the
 * @Observe methods, which show a toast and close the view.
 */
package com.yy.onepiece.consignor.addVendorTime

import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.yy.common.util.NumberParser
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.component.popup.CategorySelectorListener
import org.json.JSONObject

class AddVendorTimePresenter : BasePresenter<IAddVendorTime>() {

    /**
     * Times are four-digit hour-minute strings such as "0930". "0000" in endTime means no range
     * has been picked yet, because a picked end is always after its start and a midnight end is
     * stored as "2400".
     */
    var startTime = "0000"
    var endTime = "0000"
    var date = "00000000"
    var repeatEnabled = false
    var maxAppointment = 1
    var openAppointment = true

    /**
     * Set only by a successful onExistTimesLoaded; until then it keeps the placeholder "0000".
     */
    private var serverTime = "0000"
    /**
     * Maps the start to the end of each segment already booked on the date; stays null, or keeps
     * its last value, when the query fails.
     */
    private var existingTimes: HashMap<String, String>? = null
    private var editMode = false
    private var presentSegmentId: Long = 0

    fun getServerTime(): String = serverTime
    fun isEditMode(): Boolean = editMode
    fun getExistingTimes(): HashMap<String, String>? = existingTimes

    /**
     * The endTime check guards both branches. repeatEnabled is sent only when adding, while the
     * update call identifies the row by presentSegmentId, which applySegmentData sets.
     */
    fun save() {
        if (endTime == "0000") {
            ToastUtil.showToast("请填写播货时段")
            return
        }
        if (editMode) {
            VendorCore.getVendorCore().updatePresentSegment(
                presentSegmentId, date, startTime, endTime,
                maxAppointment, openAppointment, view.getRequest())
        } else {
            VendorCore.getVendorCore().addPresentSegment(
                date, startTime, endTime,
                maxAppointment, repeatEnabled, openAppointment, view.getRequest())
        }
    }

    /**
     * Add and update results are handled alike: code 0 is success, any other code shows the server
     * message or a fallback text, and the screen closes either way.
     */
    @Observe(cls = IVendorCoreNotify::class)
    fun onAddResult(result: Int, msg: String) {
        if (result == 0) {
            ToastUtil.showToast("添加播货时段成功")
        } else {
            ToastUtil.showToast(if (msg.isEmpty()) "添加播货时段失败" else msg)
        }
        view.finish()
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onUpdateResult(result: Int, msg: String) {
        if (result == 0) {
            ToastUtil.showToast("修改播货时段成功")
        } else {
            ToastUtil.showToast(if (msg.isEmpty()) "修改播货时段失败" else msg)
        }
        view.finish()
    }

    @Observe(cls = IVendorCoreNotify::class)
    fun onExistTimesLoaded(result: Int, msg: String, record: Map<String, String>, serverTime: String) {
        if (result == 0) {
            // Copied so that the removal below leaves the caller's map untouched.
            existingTimes = HashMap(record)
            // the segment being edited must not block its own time range
            if (existingTimes?.get(startTime).equals(endTime)) {
                existingTimes?.remove(startTime)
            }
            this.serverTime = serverTime
        }
    }
    /**
     * In edit mode the fields are parsed from timeStr, and any missing key makes JSONObject throw.
     * Outside edit mode nothing is parsed and editMode stays false, but the existing-time query
     * still runs.
     */
    fun applySegmentData(editMode: Boolean, timeStr: String?) {
        if (editMode && timeStr != null && timeStr.isNotEmpty()) {
            this.editMode = editMode
            val json = JSONObject(timeStr)
            startTime = TimeFormatter.formatTime(NumberParser.parseLong(json.getString("startTime")), "hourmin")
            endTime = TimeFormatter.formatTime(NumberParser.parseLong(json.getString("endTime")), "hourmin")
            // A midnight end becomes "2400", which matches the last end-picker slot and keeps
            // endTime apart from the unset value.
            if (endTime == "0000") endTime = "2400"
            // Needs at least four characters; for example, "0930" is shown as "09:30".
            val displayStart = startTime.substring(0, 2) + ":" + startTime.substring(2, 4)
            val displayEnd = endTime.substring(0, 2) + ":" + endTime.substring(2, 4)
            view.showLiveTime(displayStart, displayEnd)
            maxAppointment = json.getInt("maxAppointment")
            view.showPersonNum(maxAppointment.toString() + "人")
            view.showRequest(json.getString("requestDesc"))
            // The flag arrives as an int, and only 1 means open.
            openAppointment = json.getInt("openAppointment") == 1
            view.showIsOpenAppointment(openAppointment)
            // Repeat cannot be changed when editing, which matches save() leaving it out of
            // updates.
            view.isShowRepeatLayout(false)
            presentSegmentId = json.getLong("presentSegmentId")
        }
        VendorCore.getVendorCore().queryExistTime(date)
    }

    /**
     * Reads the JSON built by VendorTimePickerController.getSelectedJson: "day" holds the start
     * and "endTime" the end, each with display text and an hhmm time. An empty string means a
     * picker was hidden, so nothing changes.
     */
    val timePickerCallback = object : DialogManager.OnMultiPickerCallback {
        override fun onSelected(json: String?) {
            if (json == null || json.isEmpty()) return
            val obj = JSONObject(json)
            val startObj = obj.getJSONObject("day")
            val endObj = obj.getJSONObject("endTime")
            startTime = startObj.getString("time")
            endTime = endObj.getString("time")
            if (endTime == "0000") endTime = "2400"
            view.showLiveTime(startObj.getString("text"), endObj.getString("text"))
        }
    }
    val personNumListener = object : CategorySelectorListener {
        override fun onSelected(item: String?, position: Int) {
            // Position 0 gives a cap of 1.
            maxAppointment = position + 1
            view.showPersonNum("$maxAppointment\u4eba")
        }
    }
}
