package tv.athena.annotation

import kotlin.reflect.KClass

/**
 * Registers the annotated class as the implementation of [serviceInterface].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceRegister(val serviceInterface: KClass<*>)
