/*
 * Shows the voice multi-mic queue as a list and keeps it current from channel mic notifications.
 * onCreate builds a BatchRefresher on the component's handler, makes this component its callback
 * and pauses it. onViewCreated builds the list and adapter before the first reload, so the adapter
 * exists before any query result arrives. Each reload shows a loading state, queries the queue
 * order and then switches to an empty, content or error state. Mic-info changes are fed into the
 * refresher, and each batch it delivers schedules another reload.
 */
package com.yy.onepiece.multimic.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.yy.common.util.ToastUtil
import com.yy.common.util.controller.BatchRefresher
import com.yy.common.util.controller.RefreshCallback
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.multimic.adapter.MultiMicQueueAdapter
import com.yy.onepiece.ui.widget.ListViewDecoration
import com.yy.onepiece.ui.widget.SimpleStateLayout
import io.reactivex.functions.Consumer

class MultiMicQueueComponent : Component<BasePresenter<*>>(), RefreshCallback<Int> {
    /**
     * Assigned only in initList, so getAdapter, onCurrentUserChanged or onDestroy running before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MultiMicQueueAdapter
    private var refreshController: BatchRefresher<Int>? = null

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    fun getAdapter(): MultiMicQueueAdapter {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events added later are collected here and delivered to notifyRefresh on the component's
        // handler.
        refreshController = BatchRefresher<Int>(handler)
        refreshController!!.setCallback(this)
        refreshController!!.pause()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_multimic_list, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
        requireView().findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
        reload()
    }

    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)
        // The lambda reads template each time the adapter calls it, rather than capturing the
        // value at construction.
        adapter = MultiMicQueueAdapter { template }
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(ListViewDecoration())
    }

    private fun reload() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
        VoiceMultiMicCoreImpl.getInstance().queryMicOrderList().subscribe(Consumer { it ->
            if (it.result.toInt() == 0) {
                if (it.userInfos.isEmpty()) {
                    requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showEmpty()
                } else {
                    // When there is no current multi-mic user, 0L is passed as the selected uid.
                    getAdapter().setQueue(it.userInfos, VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo?.uid?:0L)
                    requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
                    // The title is a fixed label followed by the queue size, so a queue of 3 users
                    // shows the label and then 3.
                    requireView().findViewById<TextView>(R.id.tv_title).text = "麦序 " + it.userInfos.size
                }
            } else {
                requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showError()
            }
        }, ErrorToastConsumer)
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onKickedFromMic(kickedUidList: MutableList<Long>, uid: Long, info: MicInfo) {
        // The toast appears only when the notification's uid is the logged-in user, so other users
        // being removed produce nothing here.
        if (AuthCoreImpl.getInstance().isLogined()
                && AuthCoreImpl.getInstance().getUserId() == uid) {
            ToastUtil.show("移除麦序成功")
        }
    }

    override fun onDestroy() {
        // Adapter and refresher are released before super.onDestroy, and the field is nulled so
        // later mic notifications become no-ops.
        adapter.unregister()
        refreshController?.clear()
        refreshController = null
        super.onDestroy()
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicInfoChanged(info: MicInfo) {
        // The value 1 only marks that a change happened; the refresher batches several changes
        // into one notifyRefresh.
        refreshController?.add(1)
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onCurrentUserChanged() {
        val cur = VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo
        getAdapter().setSelectedUid(cur?.uid?:0L)
    }

    override fun notifyRefresh(messageList: MutableList<Int>) {
        // Each delivered batch waits 1000 ms before reloading, giving the server time to reflect
        // the mic change.
        handler.postDelayed(Runnable {
            reload()
        }, 1000)
    }
}
