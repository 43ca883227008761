package tv.athena.streammanager.api.streamtype

/**
 * check the stream type
 */
object StreamTypeCheck {

    /**
     * True only for 1 or 2; zero, negatives and other values give false.
     */
    fun isTypeOneOrTwo(type: Int) = type == 1 || type == 2
}
