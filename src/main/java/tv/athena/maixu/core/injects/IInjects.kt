/*
 * Declares lazy suppliers for request headers and an IAthService instance.
 */
package tv.athena.maixu.core.injects

import tv.athena.live.base.service.IAthService

interface IInjects {
    val headerSupplier: () -> Map<String, String>
    val serviceSupplier: () -> IAthService
}
