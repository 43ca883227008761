/*
 * Fills a popup with the servants a conversation can be transferred to, in two steps. loadServants
 * fetches the servant list from AssistantCore, keeps it in servantList, and asks UserCoreImpl for
 * the basic info of each consultantId. The answer comes back through the IUserNotify callback,
 * which joins the two lists into TransferServantUserInfo rows for the adapter. bindRecyclerView
 * must be called so the adapter has its binder and items list.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.TransferServatBean
import com.cynelix.core.consts.CoreError
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.TransferServantUserInfo
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.im.binder.TransferServantVb
import com.yy.onepiece.mobilelive.template.component.presenterapi.INormalPopupView

class TransferServantPresenter : TemplatePresenter<INormalPopupView>() {

    /**
     * Set when a user info request goes out and cleared by the first IUserNotify callback that
     * follows, so only that callback rebuilds the list; the callback does not check which ids it
     * carries.
     */
    private var pendingRequestUserInfoViewData = false

    private val adapter = MultiTypeAdapter()

    private val items = ArrayList<Any>()

    private val servantList = ArrayList<TransferServatBean>()

    companion object {
        var TAG = "TransferServantPresnter"
            private set
    }

    override fun attachView(view: INormalPopupView?) {
        super.attachView(view)
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        adapter.register(TransferServantUserInfo::class.java, TransferServantVb())
        adapter.setItems(items)
        recyclerView.adapter = adapter
    }

    fun loadServants() {
        view.showLoading()
        AssistantCore.getInstance().getTransferServatnInfoObservable()
                .subscribe(
                    { list ->
                        LogHelper.logVerbose(TAG, "getTransferServatnInfoObservable : $list")
                        // An empty reply clears servantList and items, then shows the empty state.
                        if (list.size == 0) {
                            servantList.clear()
                            items.clear()
                            adapter.notifyDataSetChanged()
                            updateEmptyState()
                        } else {
                            servantList.clear()
                            servantList.addAll(list)

                            // This local list of ids shadows the servantList field, which keeps
                            // the full servant beans for the later join.
                            val servantList = ArrayList<Long>()
                            val size = list.size
                            for (index in 0 until size) {
                                servantList.add(list[index].consultantId)
                            }
                            pendingRequestUserInfoViewData = true
                            UserCoreImpl.getInstance().requestBasicUserInfo(servantList, true)
                        }
                    },
                    { error ->
                        LogHelper.logInfo(TAG, "getTransferServatnInfoObservable error" + error.toString())
                        view.showError()
                    }
                )
    }

    /**
     * Rows follow servantList order: a servant with no matching user info gets no row, and each
     * match adds one row. For example, servants A, B and C with info for A and C give two rows, A
     * then C, each carrying seller and online from its servant bean.
     */
    @Observe(cls = IUserNotify::class)
    fun onUserInfoChanged(userIdList: List<Long>, userInfoList: List<UserInfo>, @Suppress("UNUSED_PARAMETER") success: Boolean, error: CoreError?, ctx: String) {
        if (pendingRequestUserInfoViewData) {
            pendingRequestUserInfoViewData = false
            val rankViewDataList = ArrayList<TransferServantUserInfo>()
            val size = servantList.size
            for (index in 0 until size) {
                val size1 = userInfoList.size
                for (index2 in 0 until size1) {
                    if (servantList[index].consultantId == userInfoList[index2].userId) {
                        val info = TransferServantUserInfo.fromUserInfo(userInfoList[index2])
                        info.seller = servantList[index].seller
                        info.online = servantList[index].online
                        rankViewDataList.add(info)
                    }
                }
            }

            items.clear()
            items.addAll(rankViewDataList)
            adapter.notifyDataSetChanged()

            updateEmptyState()
        }
    }

    /**
     * Clears any loading or error state first, then shows the empty state only when no rows
     * remain.
     */
    private fun updateEmptyState() {
        view.hideState()
        if (adapter.itemCount == 0) {
            view.showEmpty()
        }
    }

}
