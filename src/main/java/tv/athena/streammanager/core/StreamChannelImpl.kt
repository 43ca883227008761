/*
 * Keeps one channel's stream set current by combining a one-shot server fetch with pushed update
 * broadcasts, and exposes it to consumers as LiveData of LiveStreamSet. Both sources feed
 * updateLiveStreamSet, which keeps only strictly newer timestamps and posts them into
 * streamSetLiveData. A mediator unwraps each posted wrapper for consumers. Publish-stream reports
 * are serialized by a fair lock around a lazily created PublishStreamTask. leaveChannel ends the
 * broadcast subscription and cancels the coroutine scope, stopping any fetch still in flight.
 */
package tv.athena.streammanager.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.squareup.wire.Message
import com.yy.lpfm2.clientproto.ChannelStreamUpdateV2Broadcast

import java.util.Date
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import tv.athena.live.base.service.ISubscription
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.streammanager.api.IStreamChannel
import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.core.model.CdnStrategy
import tv.athena.streammanager.core.model.LiveStreamSetWrapper
import tv.athena.streammanager.core.api.ChannelStreamInfoServer
import tv.athena.streammanager.core.api.IStreamManagerApi
import tv.athena.streammanager.core.log.LogHelper
import tv.athena.streammanager.core.publishstream.PublishStreamTask
import tv.athena.streammanager.core.streamapi.StreamApi
import tv.athena.streammanager.core.util.toLiveStreamSetWrapper

/**
 * mTid and mSid identify the channel for the fetch and the log tag, while only mSid is passed to
 * PublishStreamTask.
 */
internal class StreamChannelImpl(
        private val mTid: String,
        private val mSid: String,
        private val initialStreamSet: LiveStreamSetWrapper?,
        private val cdnStrategy: CdnStrategy,
) : IStreamChannel {

    private val logTag = "SC[${mTid}_${mSid}]"

    /**
     * A fair lock grants waiting threads access in arrival order, so start and stop reports for
     * publishing are applied in the order they come in.
     */
    private val lock = ReentrantLock(true)

    // 直播流推流业务 Handler
    private var publishStreamHandler: PublishStreamTask? = null

    // 协程 Scope
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 流房间结果内部的 LiveData
    private val streamSetLiveData: MutableLiveData<LiveStreamSetWrapper> = if (initialStreamSet == null) MutableLiveData()
    else MutableLiveData(initialStreamSet)

    // 最近一次接受的流房间对象，用于时间戳比较
    private var latestStreamSet: LiveStreamSetWrapper? = initialStreamSet

    // 暴露给外面业务方消费的流房间对象的 LiveData
    override val liveStreamSet: LiveData<LiveStreamSet>

    // 记录进房间启动时间戳
    private val startTimeMillis = Date().time

    // 为 true 表示进房间时长尚未上报
    private var reported = true

    // 流房间变化广播的订阅者
    private var subscription: ISubscription? = null

    init {
        LogHelper.logger.i(logTag, "StreamChannel cdnStrategy:$cdnStrategy")

        // The fetch starts before the subscription exists, so either may arrive first;
        // updateLiveStreamSet keeps whichever carries the later timestamp.
        fetchChannelStreamInfo()
        // Without an API instance no subscription is made, and the channel relies only on the
        // initial set and the fetch.
        IStreamManagerApi.instance?.let {
            // 开始订阅流房间变化广播
            subscription = it.channelStreamUpdateV2Broadcast()?.subscribe(object :
                BroadcastCallback<ChannelStreamUpdateV2Broadcast> {
                override fun onBroadcast(broadcast: ChannelStreamUpdateV2Broadcast) {
                    handleBroadcast(broadcast)
                }

                // reportJoinDuration runs on every broadcast, but its flag lets only the first one
                // send a duration.
                private fun handleBroadcast(broadcast: ChannelStreamUpdateV2Broadcast) {
                    val liveStreamSetWrapper = broadcast.toLiveStreamSetWrapper(cdnStrategy)
                    updateLiveStreamSet(liveStreamSetWrapper)

                    // 上报进房间时长
                    reportJoinDuration()
                }
            })
        }

        // 将 streamSetLiveData 包装成 liveStreamSet，使得对外暴露的 LiveData 类型是 LiveStreamSet
        liveStreamSet = MediatorLiveData<LiveStreamSet>().also {
            // The mediator observes streamSetLiveData only while it has active observers of its
            // own; because streamSetLiveData keeps its last value, a late observer still receives
            // the current set.
            it.addSource(streamSetLiveData, StreamSetObserver(it))
        }
    }

    private fun fetchChannelStreamInfo() {
        // Runs on Dispatchers.IO, and the SupervisorJob keeps a failed child from cancelling the
        // whole scope.
        scope.launch {
            val liveStreamSetWrapper: LiveStreamSetWrapper? =
                LogHelper.traceSuspend(logTag, "getChannelStreamInfo") {
                    ChannelStreamInfoServer(mTid, mSid, cdnStrategy).request()
                }
            // A null result from the request leaves the current set untouched.
            liveStreamSetWrapper?.let { updateLiveStreamSet(it) }
        }
    }

    /**
     * Synchronized so the fetch coroutine and broadcast callbacks cannot interleave the
     * compare-and-replace of latestStreamSet.
     */
    @Synchronized
    private fun updateLiveStreamSet(wrapper: LiveStreamSetWrapper) {
        val current = latestStreamSet
        // Equal timestamps are rejected: with a cached timestamp of 100, a wrapper at 100 is
        // dropped and one at 101 replaces it.
        if (current == null || current.timestamp < wrapper.timestamp) {
            latestStreamSet = wrapper
            // 仅当内缓存为空，或内缓存的流房间对象的时间戳小于要更新的流房间对象的时间戳，才更新。否则以内缓存的流房间对象为准
            LogHelper.logger.d(logTag, "updateLiveStreamSet: $wrapper")
            // postValue lets callers run off the main thread; several values posted before
            // dispatch collapse, so observers see only the last.
            streamSetLiveData.postValue(wrapper)
        }
    }

    override fun reportUpdatePublishStream(publishStream: PublishStream) {
        updatePublishStream(publishStream)
    }

    override fun reportStopPublishStream(publishStream: PublishStream, immediately: Boolean, collect: Boolean) {
        stopPublishStream(publishStream, immediately, collect)
    }

    override fun leaveChannel() {
        subscription?.let {
            it.unsubscribe()
        }
        // Once cancelled, the scope cannot launch new coroutines.
        scope.cancel()
    }

    private fun updatePublishStream(publishStream: PublishStream) {
        lock.withLock {
            // The task is created on the first update report and then reused until a plain stop
            // clears it.
            if (publishStreamHandler == null) {
                publishStreamHandler = PublishStreamTask(mSid)
            }
            publishStreamHandler?.startPublishStream(publishStream)
        }
    }

    private fun stopPublishStream(publishStream: PublishStream, immediately: Boolean, collect: Boolean) {
        lock.withLock {
            // When no task exists, the stop is ignored.
            publishStreamHandler?.updatePublishStream(publishStream, immediately, collect)
            // Only a stop that is neither immediate nor collecting drops the task, so the next
            // update creates a fresh PublishStreamTask.
            if (!immediately && !collect) {
                publishStreamHandler = null
            }
        }
    }

    private fun reportJoinDuration() {
        if (reported) {
            reported = false
            // Elapsed milliseconds from construction to the first broadcast: construction at 1000
            // and a first broadcast at 1750 gives 750.
            val duration = Date().time - this.startTimeMillis
            StreamApi.joinChanFetchStreams(duration)
        }
    }

    private class StreamSetObserver(private val data: MediatorLiveData<LiveStreamSet>) : Observer<LiveStreamSetWrapper> {
        /**
         * Forwards only the inner liveStreamSet, so consumers never see the wrapper or its
         * timestamp.
         */
        override fun onChanged(t: LiveStreamSetWrapper) {
            // streamSetLiveData 主动发出数据的时候将数据展开
            data.value = t.liveStreamSet
        }
    }
}
