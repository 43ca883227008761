package tv.athena.streammanager.api

import tv.athena.streammanager.api.layout.PublishDefinition
import tv.athena.streammanager.api.layout.StreamPublishConfig
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy

/**
 * 流管理，提供获取上行、下行、布局、token 的接口
 */
interface IStreamManager {
    /**
     * 加入频道
     *
     * @param tid 频道id
     * @param sid 子频道id
     * @param uid 用户id
     * @return 流频道
     */
    fun joinChannel(tid: String, sid: String, uid: String): StreamJoinResult

    /**
     * 获取上行权限token
     *
     * @param tid 频道id
     * @param sid 子频道id
     * @param extend 为扩充键值对，不用可填 null
     * @return token
     */
    suspend fun getToken(tid: String, sid: String, extend: Map<String, String>?): String?

    /**
     * 获取上行配置
     *
     * @param tid 频道id
     * @param sid 子频道id
     * @return 上行配置
     */
    suspend fun getStreamPublishConfig(tid: String, sid: String): StreamPublishConfig?

    /**
     * 获取视频布局
     *
     * @return 上行布局
     */
    suspend fun getPublishDefinition(): PublishDefinition?

    /**
     * 获取CDN流配置
     *
     * @param tid 频道id
     * @param sid 子频道id
     * @return CDN流配置
     */
    suspend fun getCdnStreamConfig(tid: String, sid: String) : CdnStreamStrategy?

}
