/*
 * Singleton that forwards each IInjects call to a provider installed through setProvider, so the
 * stream code reads app id, uid, business type, suppliers and statistics from one place.
 */
package tv.athena.streammanager.core.injects

import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics

/**
 *
 *  公参/headers 注入协议容器/外部使用方初始化注入
 *
 */

object InjectsHolder : IInjects {

    /**
     * Assign this through setProvider before any getter runs, or lateinit access throws.
     */
    private lateinit var mInjectsProvider: IInjects

    fun setProvider(injectsProvider: IInjects) {
        mInjectsProvider = injectsProvider
    }

    override fun getAppId(): String = mInjectsProvider.getAppId()

    override fun getUid(): String = mInjectsProvider.getUid()

    override fun getLiveBzType(): Int = mInjectsProvider.getLiveBzType()

    override fun getServiceSupplier(): () -> IAthService = mInjectsProvider.getServiceSupplier()

    override fun getHeaderSupplier(): () -> Map<String, String> = mInjectsProvider.getHeaderSupplier()

    override fun getStatistics(): IStatistics = mInjectsProvider.getStatistics()
}
