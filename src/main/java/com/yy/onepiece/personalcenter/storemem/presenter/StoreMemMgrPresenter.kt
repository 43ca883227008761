/*
 * Builds the store-member list for the view, with current members first and paged invite records
 * after them. refresh fetches the members and the first invite page in parallel, merges them and
 * replaces storeMems. loadMoreInviteRecords then appends further pages. invitePage and hasMore are
 * shared by both methods and advance only on successful replies with data, and refresh resets
 * them.
 */
package com.yy.onepiece.personalcenter.storemem.presenter

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.storemem.IStoreMem
import com.cynelix.core.assistant.bean.storemem.StoreMemInviteRet
import com.cynelix.core.assistant.bean.storemem.StoreMemList
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.IStoreMemMgrView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StoreMemMgrPresenter : BasePresenter<IStoreMemMgrView>() {

    /**
     * Set only when the member query succeeds with data; otherwise the previous count stays.
     */
    var memberCount = 0 //成员
    /**
     * Requests always ask for invitePage + 1. For example, refresh asks for page 1, and if that
     * page has a next page the value becomes 1, so the next load asks for page 2.
     */
    private var invitePage: Long = 0
    val storeMems = arrayListOf<IStoreMem>()
    var hasMore = true

    fun refresh() {
        invitePage = 0
        hasMore = true
        // If either query errors, the zip fails as a whole, so storeMems stays unchanged and
        // QueryAllErrorHandler logs the error. A query that returns without success just adds
        // nothing to the merged list.
        Observable.zip(AssistantCore.getInstance().queryStoreMember().observeOn(AndroidSchedulers.mainThread()),
                AssistantCore.getInstance().queryInviteRecord(invitePage + 1).observeOn(AndroidSchedulers.mainThread()),
                BiFunction<StoreMemList, StoreMemInviteRet, ArrayList<IStoreMem>> { storeMemList: StoreMemList, inviteRecordRet: StoreMemInviteRet ->
                    val mems = ArrayList<IStoreMem>()
                    // This combiner runs on the main thread, so the fields set here are written
                    // on the same thread that reads them. Members come first, then invite records.
                    if (storeMemList.success) {
                        storeMemList.data?.let {
                            mems.addAll(it)
                            memberCount = it.size
                        }
                    }
                    if (inviteRecordRet.success) {
                        inviteRecordRet.data?.let {
                            hasMore = it.hasNext
                            if (it.hasNext) {
                                invitePage++
                            }
                            it.list?.let {
                                mems.addAll(it)
                            }
                        }
                    }
                    mems
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<ArrayList<IStoreMem>>())
                .subscribe(Consumer {
                    // Clearing and notifying before adding makes the view see an empty list first
                    // and then the new one.
                    storeMems.clear()
                    view.notifyDataChanged()
                    storeMems.addAll(it)
                    view.notifyDataChanged()
                }, QueryAllErrorHandler)
    }

    fun loadMoreInviteRecords() {
        // Items are appended without checking for rows already in storeMems.
        AssistantCore.getInstance().queryInviteRecord(invitePage + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<StoreMemInviteRet>())
                .subscribe(Consumer {
                    if (!it.success) {
                        return@Consumer
                    }
                    if (it.data == null) {
                        return@Consumer
                    }
                    // hasMore and invitePage are updated even when the page has no list, but the
                    // view is then not notified.
                    hasMore = it.data!!.hasNext
                    if (it.data!!.hasNext) {
                        invitePage += 1
                    }
                    if (it.data!!.list == null) {
                        return@Consumer
                    }
                    storeMems.addAll(it.data!!.list!!)
                    view.notifyDataChanged()
                }, QueryInviteRecordErrorHandler)
    }
}
