/*
 * Forwards both suppliers to an injected IInjects; setProvider must run before either getter is
 * read, or the lateinit access throws.
 */
package tv.athena.maixu.core.injects

import tv.athena.live.base.service.IAthService

object InjectProvider : IInjects {

    private lateinit var provider: IInjects

    fun setProvider(inject: IInjects) {
        provider = inject
    }

    override val serviceSupplier: () -> IAthService
        get() = provider.serviceSupplier

    override val headerSupplier: () -> Map<String, String>
        get() = provider.headerSupplier
}
