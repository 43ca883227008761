/*
 * Shows a single welfare module from a remote request in a RecyclerView. The view must first call
 * initRecyclerView, which registers the item binders, gives the adapter the presenter's own
 * dataList as its backing list, and then triggers the first load. Each later load mutates that
 * same list in place and notifies the adapter.
 */
package com.yy.onepiece.marketingtools.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.home.bean.LoadingMoreItem
import com.yy.onepiece.home.bean.HomeDataList
import com.yy.onepiece.home.bean.NewSlideProductModuleData
import com.yy.onepiece.home.bean.TitleModuleData
import com.yy.onepiece.home.vb.LoadingMoreVb
import com.yy.onepiece.marketingtools.presenterview.OtherShopWelfareViewApi
import com.yy.onepiece.marketingtools.request.ShopWelfareApi
import com.yy.onepiece.home.vb.NewSlideProductVb
import com.yy.onepiece.home.vb.TitleVb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OtherShopWelfarePresenter : BasePresenter<OtherShopWelfareViewApi>() {
    /**
     * The adapter and dataList live as long as the presenter. Because the adapter is handed
     * dataList itself, changes to that list are what the screen displays.
     */
    private val adapter = MultiTypeAdapter()
    private val dataList = HomeDataList()
    /***
     * 加载优惠活动
     */
    fun loadShopWelfare() {
        ShopWelfareApi.getShopApi()
                .getShopWalfareSlideProductModuleData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { response ->
                    response?.data?.run {
                        // Clearing before adding makes each load replace the shown module instead
                        // of appending to it. If the response or its data is null, this block is
                        // skipped and the old items stay.
                        dataList.clear()
                        dataList.addModule(this)
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    /***
     * 初始化滚动列表
     */
    fun initRecyclerView(recyclerView: RecyclerView) {
        // view!! requires an attached view here and throws if there is none.
        recyclerView.layoutManager = LinearLayoutManager(view!!.context)
        // The binders are registered before the list is attached and loaded, so items of these
        // classes added by addModule can be bound.
        adapter.register(NewSlideProductModuleData::class.java, NewSlideProductVb())
        adapter.register(TitleModuleData::class.java, TitleVb())
        adapter.register(LoadingMoreItem::class.java, LoadingMoreVb())
        adapter.setItems(dataList)
        recyclerView.adapter = adapter
        // The load runs last so the adapter is already attached when notifyDataSetChanged fires.
        loadShopWelfare()
    }
}
