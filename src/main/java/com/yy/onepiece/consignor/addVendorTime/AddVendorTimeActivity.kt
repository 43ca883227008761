/*
 * Lets the user create or edit one time segment for a single day: onCreate reads the day, an edit
 * flag and a data string from the intent and hands them to the presenter before anything reads the
 * presenter's date. Each row's click listener either flips a flag held in the presenter and
 * redraws its checkbox, or opens a selector or dialog whose result goes back to the presenter or
 * into a text view. The presenter updates the screen through the IAddVendorTime methods. Views are
 * found through a lazily built id-to-view map.
 */
package com.yy.onepiece.consignor.addVendorTime

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.component.popup.CategorySelector

class AddVendorTimeActivity :  BaseMvpActivity<IAddVendorTime, AddVendorTimePresenter>(), IAddVendorTime {

    companion object {
        /**
         * Intent extra keys that callers use to start this screen; they are readable from outside
         * but can only be reassigned inside the class.
         */
        var selectedDayKey = "key_selected_day"
            private set
        var isEditKey = "key_is_edit"
            private set
        var dataKey = "key_data"
            private set
    }

    override fun createPresenter(): AddVendorTimePresenter {
         return AddVendorTimePresenter()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_vendor_time)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // The extras bundle must be present or the !! throws; a missing day key makes getLong
        // return 0, so the date becomes "0".
        presenter.date = intent.extras!!.getLong(selectedDayKey).toString()
        // Must run after date is set and before initTitleBar, which asks the presenter whether it
        // is in edit mode.
        presenter.applySegmentData(intent.getBooleanExtra(isEditKey, false), intent.getStringExtra(dataKey))
        initTitleBar()
        initClickListeners()
    }

    private fun initTitleBar() {
        val titleBar = findViewById(R.id.title_bar) as SimpleTitleBar
        val title = titleBar.getCenterTitleTextView()
        title.setMaxEms(12)
        // Reads the date as four, two and two digits, so with date "yyyyMMdd" in edit mode the
        // title is "编辑 yyyy-MM-dd 播货时段"; a date shorter than 8 characters makes substring throw.
        titleBar.setTitle((if (presenter.isEditMode()) "编辑" else "创建") + " " + presenter.date.substring(0, 4) + "-" + presenter.date.substring(4, 6) + "-" + presenter.date.substring(6, 8) + " 播货时段")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    private fun initClickListeners() {
        (findCachedView(R.id.ll_person) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Builds the five labels "1人" to "5人"; the chosen one is reported to the
                // presenter's personNumListener.
                val numStrs = ArrayList<String>()
                for (i in 1..5) {
                    numStrs.add(i.toString() + "人")
                }
                CategorySelector.showCategorySelector(supportFragmentManager, "可预约人数", numStrs, presenter.personNumListener)
            }
        })
        (findCachedView(R.id.ll_open) as RelativeLayout).setOnClickListener { v ->
            presenter.openAppointment = !presenter.openAppointment
            // The presenter owns the flag; the view only redraws the checkbox from the new value.
            showIsOpenAppointment(presenter.openAppointment)
        }
        (findCachedView(R.id.ll_repeat) as RelativeLayout).setOnClickListener { v ->
            presenter.repeatEnabled = !presenter.repeatEnabled
            showIsRepeat(presenter.repeatEnabled)
        }
        (findCachedView(R.id.ll_desc) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A new dialog is made on each click; the confirmed text is written straight into
                // tv_request, which getRequest later reads back, so the request text lives in the
                // view, not the presenter.
                val inputDialog = InputRequestDialog()
                inputDialog.setListener(object : DialogManager.EditTextDialogListener {
                    override fun onOk(data: String?) {
                        (findCachedView(R.id.tv_request) as TextView).setText(data)
                    }

                    override fun cancel() {

                    }
                })
                inputDialog.show(supportFragmentManager, "")
            }
        })
        (findCachedView(R.id.ll_time) as RelativeLayout).setOnClickListener { view ->
            val presenterTemp = presenter
            // The picker is seeded with the segment times the presenter already has, its server
            // time and the day, and the picked range is returned through
            // presenter.timePickerCallback.
            val timePickerController = VendorTimePickerController(presenterTemp.getExistingTimes(), presenterTemp.getServerTime(), presenterTemp.date)
            val dialogManager = DialogManager(context)
            dialogManager.showMultiPickerDialog(timePickerController, presenter.timePickerCallback)
        }
        (findViewById(R.id.tv_save) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Saving is left to the presenter, which pulls the request text through
                // getRequest.
                presenter.save()
            }
        })
    }

    override fun showPersonNum(text: String) {
        val personNum = findCachedView(R.id.tv_person_num) as TextView
        personNum.setText(text)
    }

    override fun showIsOpenAppointment(isOpen: Boolean) {
        (findCachedView(R.id.iv_open) as ImageView).setImageDrawable(resources.getDrawable(if (isOpen) R.drawable.ic_check_box_big_checked else R.drawable.ic_check_box_big_uncheck))
    }

    override fun showIsRepeat(isRepeat: Boolean) {
        (findCachedView(R.id.iv_repeat) as ImageView).setImageDrawable(resources.getDrawable(if (isRepeat) R.drawable.ic_check_box_big_checked else R.drawable.ic_check_box_big_uncheck))
    }

    override fun showLiveTime(startTime: String, endTime: String) {
        val liveTime = findCachedView(R.id.tv_live_time) as TextView
        // An end of "00:00" is shown as "24:00", so a segment from 20:00 to midnight reads "20:00
        // 至 24:00".
        liveTime.setText(startTime + " 至 " + if (endTime == "00:00") "24:00" else endTime)
    }

    /**
     * Returns whatever tv_request shows, which is an empty string if nothing was entered or set.
     */
    override fun getRequest(): String {
        val requestTextView =  findCachedView(R.id.tv_request) as TextView
        val requestStr = requestTextView.getText().toString()
        return requestStr
    }

    override fun showRequest(request: String) {
        val pRequest =  findCachedView(R.id.tv_request) as TextView
        pRequest.setText(request)
    }

    /**
     * GONE removes the repeat row from the layout, so it also takes no space.
     */
    override fun isShowRepeatLayout(show: Boolean) {
        (findCachedView(R.id.ll_repeat) as RelativeLayout).setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Maps view ids to views for the life of this activity; it is built on first use and never
     * cleared here.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A stored null counts as a miss, so an id with no matching view is looked up again on every
     * call.
     */
    fun findCachedView(id : Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var viewRet = viewCache!![id]
        if (viewRet == null){
            viewRet = findViewById(id)
            viewCache!![id] = viewRet
        }
        return viewRet
    }
}
