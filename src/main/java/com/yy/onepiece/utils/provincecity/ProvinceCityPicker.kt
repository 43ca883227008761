/*
 * Drives a three-level province, city and district picker from an area list. The list is read from
 * a cached JSON file, or downloaded into that file first. Setting the picker views starts loading
 * and Gson parsing off the main thread, with a progress dialog shown. The pickers are then filled
 * on the main thread. Each level's change listener refills the levels below it from index 0.
 * getSelectedJson reads the current positions back as names and codes.
 */
package com.yy.onepiece.utils.provincecity

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.GsonBuilder
import com.yy.common.http.HttpManager
import com.yy.common.ui.widget.NumberPickerView
import com.yy.common.util.BasicConfig
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONObject
import java.io.File

/**
 * 省市区三级联动
 */
class ProvinceCityPicker(val context: Context) : DialogManager.IMultiPickerControl {
    /**
     * Keys of the JSON object built by getSelectedJson.
     */
    companion object {
        @JvmStatic
        val provinceKey = "province"
        @JvmStatic
        val provinceCodeKey = "province_code"
        @JvmStatic
        val cityKey = "city"
        @JvmStatic
        val cityCodeKey = "city_code"
        @JvmStatic
        val expAreaKey = "expArea"
        @JvmStatic
        val expAreaCodeKey = "expAreaCode"
    }

    /**
     * Null until setPickerView, and every use is null-safe, so a missing picker is simply skipped.
     */
    private var provincePicker: NumberPickerView? = null
    private var cityPicker: NumberPickerView? = null
    private var districtPicker: NumberPickerView? = null
    private val appContext = context.applicationContext

    override fun setPickerView(picker1: NumberPickerView?, picker2: NumberPickerView?, picker3: NumberPickerView?) {
        this.provincePicker = picker1
        this.cityPicker = picker2
        this.districtPicker = picker3
        picker1?.wrapSelectorWheel = true
        picker2?.wrapSelectorWheel = true
        picker3?.wrapSelectorWheel = true
        loadAreaData()
    }

    @SuppressLint("CheckResult")
    private fun loadAreaData() {
        // This dialog is dismissed on both the success path and the error path.
        val payingDialog = DialogManager(context)
        payingDialog.showPayingDialogDefault("")
        // Reading or downloading and JSON parsing run on the io scheduler. Picker updates are
        // moved to the main thread because they touch views.
        readAreaJson().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(Function<String, List<AreaBean>> {
                    parseAreas(it)
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<AreaBean>> {
                    payingDialog.dismissDialog()
                    // parseAreas yields an empty list for bad JSON, so that case shows the failure
                    // toast instead of reaching list[0] in updateProvinces.
                    if (it.isNotEmpty()) {
                        updateProvinces(it)
                    } else {
                        ToastUtil.show(context, R.string.str_resources_download_fail)
                    }
                }, DismissOnErrorConsumer(payingDialog))
    }

    /**
     * Any parse exception is printed and turned into an empty list instead of being thrown.
     */
    fun parseAreas(provineceStr: String): List<AreaBean> {
        return try {
            val gson = GsonBuilder();
            gson.serializeNulls().create().fromJson(provineceStr, AreaListTypeToken().type) as List<AreaBean>
        } catch (ex: Exception) {
            println(ex)
            emptyList()
        }
    }

    private fun updateProvinces(list: List<AreaBean>) {
        provincePicker?.run {
            // The listener captures this list, so index newVal selects the chosen province's
            // cities.
            setOnValueChangedListener { picker, oldVal, newVal ->
                updateCities(list[newVal].child)
            }
            displayedValues = list.toTypedArray()
            setMinAndMaxValue(0, list.size - 1)
        }
        // Starts the lower levels on the first province, which matches the province picker's
        // initial position.
        updateCities(list[0].child)
    }

    /**
     * Copying into a list typed as Item makes toTypedArray yield Array<NumberPickerView.Item>,
     * since Kotlin arrays are invariant.
     */
    private fun updateCities(list: List<AreaBean>) {
        val tmpList = ArrayList<NumberPickerView.Item>(list)
        cityPicker?.run {
            updateDisplayedValues(tmpList.toTypedArray(), 0, false)
            setMinValue(0)
            setMaxValue(tmpList.size - 1)
        }
        // Districts follow the first city, matching the city picker being reset to index 0.
        updateDistricts(list[0].child)
        // Replaced on each call so the listener indexes the current province's cities, not an
        // earlier list.
        cityPicker?.setOnValueChangedListener { picker, oldVal, newVal ->
            updateDistricts(list[newVal].child)
        }
    }

    private fun updateDistricts(list: List<AreaBean>) {
        val tmpList = ArrayList<NumberPickerView.Item>(list)
        districtPicker?.apply {
            updateDisplayedValues(tmpList.toTypedArray(), 0, false)
            setMinValue(0)
            setMaxValue(tmpList.size - 1)
        }
    }

    /**
     * The download directory's application-area.json acts as a cache. It is read directly if it
     * exists. Otherwise the download's emitted string goes through AreaFileReader, which reads it
     * as a file path.
     */
    private fun readAreaJson(): Observable<String> {
        val parentDir = BasicConfig.getInstance().downloadDir
        val filePath = (parentDir.absolutePath + File.separator + "application-area.json")
        val destfileInstance = File(filePath)
        if (destfileInstance.exists()) {
            // fromCallable defers the read until subscription, so it runs on the io scheduler set
            // by the caller.
            return Observable.fromCallable { destfileInstance.readText() }
        } else {
            return HttpManager.getInstance().download("https://cdn.example/MjJhYjA3N2EtMjM4OC00NDVhLWI0OTYtY2UwMmU2NjRjMDJm.json", filePath)
                    .map(AreaFileReader)
        }
    }

    /**
     * Each level falls back to an empty name and code 0 when its picker or displayed values are
     * null.
     */
    override fun getSelectedJson(): String {
        val json = JSONObject()
        val provincePickerV = provincePicker?.value?:0
        val provinceName = provincePicker?.displayedValues?.get(provincePickerV)?.name()?:""
        json.put(provinceKey, provinceName)
        // Codes come only from AreaBean items, and any other Item type gives 0.
        val provinceCode = (provincePicker?.displayedValues?.get(provincePickerV) as? AreaBean)?.code?:0L
        json.put(provinceCodeKey, provinceCode)

        val cityPickerV = cityPicker?.value?:0
        val cityName = cityPicker?.displayedValues?.get(cityPickerV)?.name()?:""
        json.put(cityKey, cityName)
        val cityCode = (cityPicker?.displayedValues?.get(cityPickerV) as? AreaBean)?.code?:0L
        json.put(cityCodeKey, cityCode)

        val districtPickerV = districtPicker?.value?:0
        val distName = districtPicker?.displayedValues?.get(districtPickerV)?.name()?:""
        json.put(expAreaKey, distName)
        val districtCode = (districtPicker?.displayedValues?.get(districtPickerV) as?AreaBean)?.code?:0L
        json.put(expAreaCodeKey, districtCode)
        return json.toString()
    }

    /**
     * No validation is done, so any selection is accepted.
     */
    override fun checkDataValid(): Boolean {
        return true
    }
}
