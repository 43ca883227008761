/*
 * A source-retained marker for fields and parameters; it leaves nothing at runtime, and its
 * companion object is empty.
 */
package tv.athena.live.hmr.model

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Target(FIELD, VALUE_PARAMETER)
@Retention(SOURCE)
annotation class KickType {
    companion object
}
