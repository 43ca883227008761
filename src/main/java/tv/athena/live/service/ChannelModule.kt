/*
 * Holds the process-wide channel configuration and hands out request APIs and business services
 * built on it. `initialize` stores the host's app id, uid supplier, service, context, logger and
 * statistics in one config object. The public getters read through that object on each access, so
 * `uid` calls the host's supplier every time. The config getters, `createApi` and the log line
 * inside `initialize` all need `config` set, so `initialize` must run before anything else touches
 * them.
 */
package tv.athena.live.service

import android.content.Context
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.RequestApiFactory
import tv.athena.live.service.biz.IBizService

/**
 * 频道模块初始化工具，整个生命周期内，调用且仅调用一次init
 */
object ChannelModule {

    /**
     * Get the current version of ChannelModule.
     */
    var version: String = ""
        private set

    val appId: String
        get() = config.appId

    val uid: Long
        get() = config.uidSupplier()

    val logger: IAthLog
        get() = config.logger

    val statistics: IStatistics
        get() = config.statistics

    val service: IAthService
        get() = config.serviceSupplier()

    val context: () -> Context
        get() = config.context

    val isInitialized: Boolean
        get() = initialized

    /**
     * Reading any config-backed getter, or calling `createApi`, before `initialize` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var config: ModuleConfig

    /**
     * The header supplier returns this same map instance on every call, and nothing shown adds
     * entries to it.
     */
    private val moduleHeaders = mutableMapOf<String, String>()

    private var initialized = false


    private class ModuleConfig(
        val appId: String,
        val logger: IAthLog,
        val uidSupplier: () -> Long,
        val statistics: IStatistics,
        val serviceSupplier: () -> IAthService,
        val context: () -> Context,
        val moduleHeadersSupplier: () -> Map<String, String> = { moduleHeaders }
    )

    /**
     *  初始化ChannelModule
     *  @param appId 宿主在频道后台申请到的AppId
     *  @param uidSupplier 宿主的UserId函数
     *  @param service 由宿主(业务方)SDK来实现的IAthService的实例
     *  @param context 由宿主(业务方)SDK来提供的Context
     */
    fun initialize(
        appId: String,
        uidSupplier: () -> Long,
        service: IAthService,
        context: Context,
        logger: IAthLog,
        statistics: IStatistics
    ): Boolean {
        // Service and context are wrapped in lambdas that return the captured objects; calling
        // again replaces the whole config.
        config = ModuleConfig(appId, logger, uidSupplier, statistics, { service }, { context }, { moduleHeaders })
        initialized = true
        // Reading `uid` here invokes the host's `uidSupplier` during initialization.
        logger.i("AthChannelModule", "Initialize channel module, appId: $appId, uid: $uid")
        return true
    }

    fun <T : IRequestApi> createApi(clazz: Class<T>): T {
        // `!!` turns a null from the factory into a `NullPointerException`.
        return RequestApiFactory.getOrCreate(clazz, config.serviceSupplier, config.moduleHeadersSupplier)!!
    }

    fun <T : IBizService> getBizService(clazz: Class<T>): T {
        return AxisServiceLocator.getService(clazz)!!
    }
}
