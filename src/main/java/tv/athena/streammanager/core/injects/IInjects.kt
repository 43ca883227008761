package tv.athena.streammanager.core.injects

import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics

/**
 *  公参/headers 注入协议，外部使用方使用
 *
 */

interface IInjects {
    /**
     * 服务提供者
     */
    fun getServiceSupplier(): () -> IAthService

    /**
     * 统计基类
     */
    fun getStatistics(): IStatistics

    /**
     * 用户uid
     */

    fun getUid(): String
    /**
     * 返回appId
     */
    fun getAppId(): String

    /**
     * 直播业务类型
     */
    fun getLiveBzType(): Int

    /**
     * 基础公参（headers）提供者
     */
    fun getHeaderSupplier(): () -> Map<String, String>
}
