/*
 * Shows a horizontally scrolling list of daily fan data with a share action, and keeps the section
 * hidden until data arrives. request fetches the config on an IO thread. There it stores the
 * response's data in moduleData and maps the response to its inner item list. On the main thread
 * the subscriber binds that list, sets the title and sets the visibility. The share button later
 * reads moduleData for its action.
 */
package com.yy.onepiece.union.module

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.ModuleData
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.DailyLockFansConfig
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.vb.DailyLockFansVB
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick

class DailyLockFansModule(
    override val containerView: View,
    supportFragmentManager: FragmentManager,
    presenterView: PresenterView
) : IModuleDelegate {

    private val fragmentManager = supportFragmentManager
    private val presenter = presenterView
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    private var moduleData: ModuleData? = null

    init {
        initView()
    }

    override fun initView() {
        containerView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL, false)
        // Hidden at start. request only ever switches it to visible, and only when a non-empty
        // list arrives.
        containerView.visibility = View.GONE
        containerView.findViewById<TextView>(R.id.share).onClick {
            // Before any 200 response moduleData is null, so a tap only reports the statistic.
            moduleData?.run {
                HomeActionUtils.executeActionSimple(containerView.context, actionType, actionValue, null)
            }
            EventStatisticReporter.reportKeyPair("12")
        }
    }

    override fun request() {
        UnionApi.createMainApi().queryDailyLockFansData()
            .subscribeOn(Schedulers.io())
            .map(Function<DailyLockFansConfig, List<DailyLockFansConfig.Data.InnerData>> {
                // moduleData is assigned for any 200 response, even when its data is null. It is
                // later read on the main thread by the subscriber and the share button.
                if (it.code == 200) {
                    moduleData = it.data
                    // Returns the nested list from data.data. A null at either level, or a non-200
                    // code, falls through to an empty list.
                    it?.data?.run {
                        data?.run {
                            return@Function this
                        }
                    }
                }
                emptyList()
            }).observeOn(AndroidSchedulers.mainThread())
            .`as`(presenter.bindToLifecycle())
            .subscribe(object : Consumer<List<DailyLockFansConfig.Data.InnerData>> {
                override fun accept(data: List<DailyLockFansConfig.Data.InnerData>?) {
                    // Registered again on every result, so the binder receives the moduleData
                    // current at that moment.
                    adapter.register(
                        DailyLockFansConfig.Data.InnerData::class.java, DailyLockFansVB(moduleData)
                    )
                    adapter.setItems(data)
                    // The adapter is attached only after its items are set.
                    containerView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

                    moduleData?.run {
                        containerView.findViewById<TextView>(R.id.title2).text =
                            when (this.showName) {
                                0 -> {
                                    ""
                                }
                                else -> {
                                    this.name
                                }
                            }
                    }
                    data?.let {
                        // An empty list leaves visibility unchanged, so a section already shown
                        // stays visible.
                        if (it.isNotEmpty()) {
                            containerView.visibility = View.VISIBLE
                        }
                    }
                }

            }, RxUtils.errorConsumer())
    }


}
