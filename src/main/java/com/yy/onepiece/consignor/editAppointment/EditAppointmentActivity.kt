/*
 * Hosts the edit-appointment form and forwards every user action to its EditAppointmentView
 * presenter, which keeps the chosen category, bill date, rate and region and validates them. The
 * name, address and description fields report edits through one shared presenter TextWatcher,
 * which is registered in onCreate and removed in onDestroy, so the commit button state is
 * recomputed on each change. Pickers are filled here from presenter data and hand the chosen row
 * index back to presenter listeners, while the presenter pushes values back through the
 * IEditAppointment show and get methods.
 */
package com.yy.onepiece.consignor.editAppointment

import android.os.Bundle
import android.view.View
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.provincecity.ProvinceCityPicker
import com.yy.onepiece.watchlive.component.popup.CategorySelector
import kotlinx.android.synthetic.main.activity_edit_appointment.*

/**
 * 修改预约信息
 */
class EditAppointmentActivity : BaseMvpActivity<IEditAppointment, EditAppointmentView>(), IEditAppointment {
    companion object {

        /**
         * Casts the base class's presenter to the concrete type so that the listeners and
         * textWatcher it exposes can be reached; this relies on createPresenter returning an
         * EditAppointmentView.
         */
        private fun presenterOf(activity: EditAppointmentActivity): EditAppointmentView {
            return activity.presenter as EditAppointmentView
        }
    }

    override fun createPresenter(): EditAppointmentView {
        return EditAppointmentView()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit_appointment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initClickListeners()
        bindTextWatchers()
    }

    override fun onDestroy() {
        // The same watcher instance that was added must be removed, which works because
        // textWatcher is a val created once per presenter.
        et_name.removeTextChangedListener(presenterOf(this).textWatcher)
        et_address.removeTextChangedListener(presenterOf(this).textWatcher)
        et_desc.removeTextChangedListener(presenterOf(this).textWatcher)
        super.onDestroy()
    }

    private fun initTitleBar() {
        title_bar.setTitle(getString(R.string.str_edit_appointment_info))
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener { finish() })
    }

    private fun bindTextWatchers() {
        et_name.addTextChangedListener(presenterOf(this).textWatcher)
        et_address.addTextChangedListener(presenterOf(this).textWatcher)
        et_desc.addTextChangedListener(presenterOf(this).textWatcher)
    }

    private fun initClickListeners() {
        rl_category.setOnClickListener(View.OnClickListener {
            val categoryList = ArrayList<String>()
            // Labels are built in categoryList order, so the index the selector returns maps
            // straight back to the same Category in the presenter.
            for (category in presenterOf(this).categoryList) {
                categoryList.add(category.categoryDeplayName)
            }
            CategorySelector.showCategorySelector(supportFragmentManager, "主营品类", categoryList, presenterOf(this).categoryListener)
        })
        rl_bill_date.setOnClickListener(View.OnClickListener {
            val dateList = ArrayList<String>()
            // Row index and day count differ by one: index 0 is 1天 and index 29 is 30天, and
            // billDateListener turns the index back into days with index + 1.
            for (day in 1..30) {
                dateList.add(day.toString() + "天")
            }
            CategorySelector.showCategorySelector(supportFragmentManager, "账期", dateList, presenterOf(this).billDateListener)
        })
        rl_percent.setOnClickListener(View.OnClickListener {
            val percentList = ArrayList<String>()
            for (percent in 1..30) {
                percentList.add(percent.toString() + "%")
            }
            // These two rows follow the thirty percentages, so they sit at indexes 30 and 31;
            // rateListener matches them by their text, not by their position.
            percentList.add("无扣点")
            percentList.add("不展示")
            CategorySelector.showCategorySelector(supportFragmentManager, "扣点", percentList, presenterOf(this).rateListener)
        })
        rl_location.setOnClickListener(View.OnClickListener {
            DialogManager(context).showMultiPickerDialog(ProvinceCityPicker(context), presenterOf(this).locationCallback)
        })
        tv_commit.setOnClickListener(View.OnClickListener { presenterOf(this).submit() })
    }

    override fun showCategoryString(category: String) {
        tv_category.text = category
    }

    override fun getNameInput(): String {
        return et_name.text.toString()
    }

    override fun getAddressInput(): String {
        return et_address.text.toString()
    }

    override fun setCommitButtonEnable(enable: Boolean) {
        tv_commit.isEnabled = enable
    }

    override fun showBillDate(billDate: String) {
        tv_bill_date.text = billDate
    }

    override fun showRate(rate: String) {
        tv_rate.text = rate
    }

    override fun showAddress(address: String) {
        et_address.setText(address)
    }

    override fun showLocation(location: String) {
        tv_location.text = location
    }

    override fun showShopName(name: String) {
        et_name.setText(name)
    }

    override fun showDesc(desc: String) {
        et_desc.setText(desc)
    }

    override fun getDesc(): String {
        return et_desc.text.toString()
    }
}
