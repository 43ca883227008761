/*
 * Fetches pages of flow-analysis records over HTTP and builds FlowWholeItemInfo objects, which it
 * keeps in a list for the view. attachView starts loadPage with the stored page number. On the
 * main thread, Gson parses each entry in the response list. ItemParser then reads six named
 * sub-objects of that entry and attaches them as FlowSubItemInfo children. addItem appends each
 * entry and notifies the view. A non-zero code, a parse failure or a network error calls
 * view.showError.
 */
package com.yy.onepiece.buyerData.flowanalysis

import com.google.gson.Gson
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.StringUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.buyerData.BuyerDataConfig
import com.yy.onepiece.buyerData.bean.FlowSubItemInfo
import com.yy.onepiece.buyerData.bean.FlowWholeItemInfo
import com.cynelix.core.consts.ApiUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class FlowAnalysisPresenter : BasePresenter<IFlowAnalysis>() {

    private var pageNum = 0
    private var pickDate = 0L
    private var hasNext = false

    /**
     * Only ever appended to, so entries from every page loaded accumulate here.
     */
    private val items = arrayListOf<FlowWholeItemInfo>()

    fun loadPage(pickDate: Long, page: Int) {
        // Stores the next page to ask for, while the request below sends the current one:
        // loadPage(d, 0) sends pageNum=0 and leaves pageNum at 1.
        pageNum = page + 1
        this.pickDate = pickDate
        val params = HashMap<String, String>()
        params.putAll(BuyerDataConfig.getHeaders())
        // Zero or negative dates are left out of the request; attachView passes -1, so its request
        // has no pickDate.
        if (this.pickDate > 0) {
            params["pickDate"] = this.pickDate.toString()
        }
        params["pageNum"] = page.toString()
        params["pageSize"] = "20"

        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the view calls below happen there.
        HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.flowUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle2())
                .subscribe({
                    val json = it.string()
                    // An empty body ends here, with no error and no notification.
                    if (!StringUtils.isEmpty(json)) {
                        try {
                            val dataObj = JSONObject(json)
                            // A missing code defaults to -1 and is handled as a failure.
                            val code = dataObj.optInt("code", -1)
                            if (code == 0) {
                                // These getters throw if a key is missing, which leads to
                                // showError. Items added before the throw stay in the list.
                                val objData = dataObj.getJSONObject("data")
                                hasNext = objData.getBoolean("hasNext")
                                val arrayData = objData.getJSONArray("list")
                                arrayData.let {
                                    val len = arrayData.length()
                                    for (i in 0 until len) {
                                        val itemObj = arrayData.getJSONObject(i)
                                        val itemInfo = Gson().fromJson(itemObj.toString(), FlowWholeItemInfo::class.java)

                                        // Children are kept in a fixed order: exposure, click,
                                        // clickPercent, watchDuration, orderCount,
                                        // orderConversionRate. Keys that are absent are skipped,
                                        // so the list can hold fewer than six.
                                        val subItemList = arrayListOf<FlowSubItemInfo>()
                                        val usp1 = ItemParser.parseSubItem(itemObj, "exposure")
                                        val usp2 = ItemParser.parseSubItem(itemObj, "click")
                                        val usp3 = ItemParser.parseSubItem(itemObj, "clickPercent")
                                        val usp4 = ItemParser.parseSubItem(itemObj, "watchDuration")
                                        val usp5 = ItemParser.parseSubItem(itemObj, "orderCount")
                                        val usp6 = ItemParser.parseSubItem(itemObj, "orderConversionRate")
                                        addSubItem(subItemList, usp1)
                                        addSubItem(subItemList, usp2)
                                        addSubItem(subItemList, usp3)
                                        addSubItem(subItemList, usp4)
                                        addSubItem(subItemList, usp5)
                                        addSubItem(subItemList, usp6)
                                        itemInfo.list = subItemList

                                        addItem(itemInfo)
                                    }
                                    // Runs once more after the per-item notifications, even when
                                    // the list was empty.
                                    view.notifyDataChanged()
                                }
                            } else {
                                view.showError()
                            }
                        } catch (e: Throwable) {
                            LogHelper.logError(this, e)
                            view.showError()
                        }
                    }
                }, {
                    LogHelper.logError(this, it)
                    view.showError()
                })

    }

    fun addSubItem(list: ArrayList<FlowSubItemInfo>, info: FlowSubItemInfo?) {
        if (info != null) {
            list.add(info)
        }
    }

    fun addItem(info: FlowWholeItemInfo?) {
        if (info != null) {
            // Only true when the list is empty, so only the first item ever added gets the flag,
            // not the first item of each page.
            if (getItemCount() <= 0) {
                info.isFirstItem = true
            }
            items.add(info)
            view.notifyDataChanged()
        }
    }

    fun getItemCount(): Int {
        return items.size
    }

    override fun attachView(iView: IFlowAnalysis?) {
        super.attachView(iView)
        // On the first attach pageNum is 0, so page 0 is requested and pageNum then becomes 1.
        loadPage(-1, pageNum);
    }

    /**
     * Because the companion is named, calls such as ItemParser.parseSubItem work without an
     * instance.
     */
    companion object ItemParser {
        fun parseSubItem(jsonObject: JSONObject, key: String): FlowSubItemInfo? {
            // A missing key, or a value that is not an object, makes getJSONObject throw; that is
            // turned into null here.
            val child: JSONObject? = try {
                jsonObject.getJSONObject(key)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            if (child == null) {
                return null
            }
            val subItem = Gson().fromJson(child.toString(), FlowSubItemInfo::class.java)
            // The JSON key overwrites any name Gson parsed, so each child is labelled by its key.
            subItem.name = key
            return subItem
        }
    }
}
