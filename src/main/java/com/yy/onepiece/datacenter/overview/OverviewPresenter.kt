/*
 * Presents an overview list built from three data-center queries for a chosen time range. The init
 * block seeds the shared items list, and attachView hands that list to the view before any data
 * arrives. loadData(startTime, endTime) fires three independent requests whose handlers each check
 * the response, take or create the item for their weight through obtainItem, fill in its values,
 * put it back, re-sort and push the whole list to the view again. Because every update goes
 * through items, the view always receives the same list object.
 */
package com.yy.onepiece.datacenter.overview

import android.content.Intent
import android.view.View
import com.yy.common.rx.RxUtils
import com.yy.common.util.PriceUtils
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.DataCenterDetailFragment
import com.yy.onepiece.datacenter.DatePickerDelegate
import com.yy.onepiece.datacenter.ILoadData
import com.yy.onepiece.datacenter.IPickerContainer
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.DataCenterApi
import com.yy.onepiece.datacenter.api.customer.CustomerDealConfig
import com.yy.onepiece.datacenter.api.customer.FansConfig
import com.yy.onepiece.datacenter.customer.RankFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OverviewPresenter : BasePresenter<SubFragView>(), ILoadData, IPickerContainer {

    /**
     * Stores a DatePickerDelegate built on the given container view for the rest of the
     * presenter's life.
     */
    override fun initPicker(dateContainer: View) {
        datePickerDelegate = DatePickerDelegate(dateContainer)
    }

    /**
     * Shared list that the view receives on every update; obtainItem takes entries out and the
     * response handlers put them back, so each weight used by those handlers appears at most once.
     */
    private val items = ArrayList<OverviewItem>()

    override fun attachView(mvpView: SubFragView?) {
        super.attachView(mvpView)
        // Pushing the list before loading lets the view show the items created in init straight
        // away; loadData() then starts the fetch.
        mvpView?.onDataLoaded(items)
        loadData()
    }

    private var datePickerDelegate: DatePickerDelegate? = null

    init {
        // Click opens OneFragmentActivity hosting RankFragment, passing the fragment class, title
        // and type as extras.
        items.add(OverviewItem("", 3, 3, View.OnClickListener {
            val intent = Intent(view.context, OneFragmentActivity::class.java)
            intent.putExtra("fragment_class_name", RankFragment::class.java)
            intent.putExtra("key_title", "")
            intent.putExtra("key_type", 0)
            view.context.startActivity(intent)
        }))
        items.add(OverviewItem())
    }

    /**
     * The three requests run on the io scheduler and deliver on the main thread, so their handlers
     * may finish in any order; bindToLifecycle stops delivery once the view's lifecycle ends, and
     * errors go to RxUtils.asConsumer().
     */
    override fun loadData(startTime: Long, endTime: Long) {
        DataCenterApi.api.queryFans(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<FansConfig> {
                    onFansConfig(it)
                }, RxUtils.asConsumer())

        DataCenterApi.api.queryCustomerDeal(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<CustomerDealConfig> {
                    onNewCustomerConfig(it)
                }, RxUtils.asConsumer())

        DataCenterApi.api.queryCustomerDealNew(startTime, endTime, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<CustomerDealConfig> {
                    onRepeatCustomerConfig(it)
                }, RxUtils.asConsumer())

    }

    // Takes the existing item with this weight out of the list, or creates a new one
    fun obtainItem(left: String, right: String, id: Int, listener: View.OnClickListener): OverviewItem {
        // The loop returns right after remove, so changing the list while iterating never reaches
        // the next step. On a match, the left, right and listener arguments are ignored and the
        // existing item keeps its first listener.
        for (info in items) {
            if (info.weight == id) {
                items.remove(info)
                return info
            }
        }
        return OverviewItem(left, right, id, listener)
    }

    private fun onFansConfig(config: FansConfig) {
        if (config.success) {
            val data = config.data
            if (data != null) {
                val single = data.current
                if (single != null) {
                    // Only the first entry of current is shown.
                    val fansConfigData = single[0]
                    if (fansConfigData != null) {
                        // On the first response no item has weight 0, so a new one is created; on
                        // a later loadData the same item is removed, updated and re-added, leaving
                        // the list size unchanged.
                        val fansItem = obtainItem("", "", 0, View.OnClickListener {
                            if (view != null) {
                                DataCenterDetailFragment.start(view.context, 5, "")
                            }
                        })
                        fansItem.leftValue = fansConfigData.newFansNum.toString()
                        fansItem.rightValue = fansConfigData.increaseFansNum.toString()
                        items.add(fansItem)
                        // Sorting after each add uses OverviewItem's own ordering, so the display
                        // order does not depend on which response arrives first.
                        items.sort()
                        view?.onDataLoaded(items)
                    }
                }
            }
        }
    }

    private fun onNewCustomerConfig(config: CustomerDealConfig) {
        if (config.success) {
            val data = config.data
            if (data != null) {
                val single = data.current
                if (single != null) {
                    val newCustomerConfigData = single[0]
                    if (newCustomerConfigData != null) {
                        // Same flow as onFansConfig under weight 1; the right value is
                        // customerPrice formatted by PriceUtils.formatYuanTrimmed.
                        val item = obtainItem("", "", 1, View.OnClickListener {
                            if (view != null) {
                                DataCenterDetailFragment.start(view.context, 6, "")
                            }
                        })
                        item.leftValue = newCustomerConfigData.quantity.toString()
                        val s = PriceUtils.formatYuanTrimmed(newCustomerConfigData.customerPrice)
                        item.rightValue = s
                        items.add(item)
                        items.sort()
                        view?.onDataLoaded(items)
                    }
                }
            }
        }
    }

    private fun onRepeatCustomerConfig(config: CustomerDealConfig) {
        if (config.success) {
            val data = config.data
            if (data != null) {
                val single = data.current
                if (single != null) {
                    val newCustomerConfigData = single[0]
                    if (newCustomerConfigData != null) {
                        // Handles the queryCustomerDealNew result like onNewCustomerConfig, but
                        // stores it under weight 2 and opens detail type 7.
                        val item = obtainItem("", "", 2, View.OnClickListener {
                            if (view != null) {
                                DataCenterDetailFragment.start(view.context, 7, "")
                            }
                        })
                        item.leftValue = newCustomerConfigData.quantity.toString()
                        val s = PriceUtils.formatYuanTrimmed(newCustomerConfigData.customerPrice)
                        item.rightValue = s
                        items.add(item)
                        items.sort()
                        view?.onDataLoaded(items)
                    }
                }
            }
        }
    }

    companion object
}
