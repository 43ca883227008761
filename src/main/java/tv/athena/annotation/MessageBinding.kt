package tv.athena.annotation

/**
 * Marks a method that receives the events posted on the message bus; its one parameter names the event type.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MessageBinding
