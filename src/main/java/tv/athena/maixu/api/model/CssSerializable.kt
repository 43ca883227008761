package tv.athena.maixu.api.model

/**
 * Marks a model that is handed across to the caller's side as it is.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class CssSerializable
