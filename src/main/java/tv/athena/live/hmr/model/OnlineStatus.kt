/*
 * A source-only annotation that can be placed on classes, properties, fields and parameters; it is
 * discarded at compile time, and its companion object is empty.
 */
package tv.athena.live.hmr.model

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Target(FIELD, VALUE_PARAMETER, CLASS, PROPERTY)
@Retention(SOURCE)
annotation class OnlineStatus {

    companion object
}
