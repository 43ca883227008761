package tv.athena.annotation

/**
 * Marks a class whose name and members must survive code shrinking.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ProguardKeepClass
