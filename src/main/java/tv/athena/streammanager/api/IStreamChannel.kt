package tv.athena.streammanager.api

import androidx.lifecycle.LiveData
import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.api.streamconfig.LiveStreamSet

// 给流管理提供的接口

/**
 * 流管理channel，提供离开频道接口
 */
interface IStreamChannel {


    /**
     * get stream list
     */
    val liveStreamSet: LiveData<LiveStreamSet>

    /**
     * 上报退出的流
     */
    fun reportStopPublishStream(publishStream: PublishStream, byUser: Boolean, leaving: Boolean)

    /**
     * 上报更新的流
     */
    fun reportUpdatePublishStream(publishStream: PublishStream)


    /**
     * 离开流服务，释放资源
     */
    fun leaveChannel()
}
