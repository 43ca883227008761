/*
 * Holds home-screen state as a singleton: plain flags, the current tab id, and a tree of tab nodes
 * whose selected path decides the current node. Both tree edits and selection changes re-resolve
 * the current node, and post a NodeChangeEvent on RxBus only when it differs from the last one. It
 * also sends the activity follow, unfollow and subscribe requests on the io scheduler.
 */
package com.yy.onepiece.home

import android.annotation.SuppressLint
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.onepiece.home.event.ActAttentionEvent
import com.yy.onepiece.home.http.HomeHttpApi
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeManager private constructor() {
    var enabled: Boolean = false
    var isAttentionPopupShowing: Boolean = false
    var redPacketShowing: Boolean = false
    var redPacketModuleHidden: Boolean = false
    var currentTabId: Int = -1
        set(value) {
            // Every assignment posts HomeUpdateEvent, even when the value is unchanged.
            field = value
            RxBus.getDefault().post(HomeUpdateEvent(value))
        }

    // root of the tab tree
    private val rootNode = TreeNode(-100)
    /**
     * This starts at the root, so the first refresh that resolves elsewhere posts a change from
     * the root.
     */
    private var lastNode: TreeNode = rootNode

    class HomeUpdateEvent(val tabId: Int)


    /**
     * It follows selectIndex down the tree and stops at the first node whose index is negative or
     * past its children. Example: a root with two children and selectIndex 1, whose second child
     * has selectIndex -1, resolves to that second child.
     */
    private fun resolveSelected(node: TreeNode): TreeNode {
        val count = node.nodes.size
        if (node.selectIndex < 0 || count <= node.selectIndex) {
            return node
        }

        return resolveSelected(node.nodes[node.selectIndex])
    }

    val currentNode: TreeNode
        get() {
            return resolveSelected(rootNode)
        }

    /**
     * The search is depth-first, parent before children; with duplicate ids the first one reached
     * wins.
     */
    private fun findNode(id: Int, node: TreeNode): TreeNode? {
        if (node.id == id) {
            return node
        }
        node.nodes.forEach {
            val find = findNode(id, it)
            if (find != null) {
                return find
            }
        }
        return null
    }

    fun updateNodes(tabId: Int, nodes: List<TreeNode>, clear: Boolean = false) {
        val node = findNode(tabId, rootNode)
        // An unknown tabId changes nothing, but the current node is still re-resolved.
        node?.let {
            if (clear) {
                it.nodes.clear()
            }
            it.nodes.addAll(nodes)
        }
        refreshCurrentNode()
    }

    fun updateSelectIndex(tabId: Int, index: Int) {
        val node = findNode(tabId, rootNode)
        node?.let {
            // There is no bounds check, so an out-of-range index makes this node itself the
            // resolved current node.
            it.selectIndex = index
        }
        refreshCurrentNode()
    }

    private fun refreshCurrentNode() {
        val last = lastNode
        this.lastNode = currentNode
        // The event is posted only when equals says the resolved node changed, and it carries both
        // the previous and the new node.
        if (last != lastNode) {
            RxBus.getDefault().post(NodeChangeEvent(last, lastNode))
        }
    }

    @SuppressLint("CheckResult")
    fun updateActAttention(code: String, isAdd: Boolean) {
        // The result is not returned to the caller: ActAttentionEvent is posted only when the
        // response reports success, and errors are only logged.
        if (isAdd) {
            HttpManager.getInstance().createService(HomeHttpApi.secondaryBaseUrl, HomeHttpApi::class.java)
                .createActAttention(code).map(Function<BaseHttpRespBody<*>, Boolean> {
                    LogHelper.logVerbose("HomeCore", "createActAttention onResponse $it")
                    it.success()
                })
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it) RxBus.getDefault().post(ActAttentionEvent(code, true))
                }) {
                    LogHelper.logError("HomeCore", "createActAttention error!", it)
                }
        } else {
            HttpManager.getInstance().createService(HomeHttpApi.secondaryBaseUrl, HomeHttpApi::class.java)
                .cancelActAttention(code).map(Function<BaseHttpRespBody<*>, Boolean> {
                    LogHelper.logVerbose("HomeCore", "cancelActAttention onResponse $it")
                    it.success()
                })
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it) RxBus.getDefault().post(ActAttentionEvent(code, false))
                }) {
                    LogHelper.logError("HomeCore", "cancelActAttention error!", it)
                }
        }
    }

    fun subscribeActAttention(code: String, isAdd: Boolean): Single<Boolean> {
        LogHelper.logVerbose("HomeCore", "subscribeAct $code $isAdd")
        // Unlike the add and cancel calls, this uses the primary base URL and sends the auth
        // token.
        return HttpManager.getInstance().createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi::class.java)
            .subscribeAct(code, isAdd, InternationalAuthCore.getInstance().token).map(Function<BaseHttpRespBody<*>, Boolean> {
                LogHelper.logVerbose("HomeCore", "subscribeAct onResponse $it")
                it.success()
            }).subscribeOn(Schedulers.io())
            .singleOrError()
            .doOnError(Consumer<Throwable> {
                LogHelper.logError("HomeCore", "subscribeAct error!", it)
            })
    }

    companion object {
        private val instance = lazy { HomeManager() }
        @JvmStatic
        fun getInstance(): HomeManager = instance.value
    }
}
