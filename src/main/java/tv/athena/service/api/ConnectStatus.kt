package tv.athena.service.api

/**
 * State of the long connection. The channel reports it as a code that is the position of the
 * state here (INIT 0 .. BINDED 6); any other code is UNKNOWN.
 */
enum class ConnectStatus(val status: Int) {
    INIT(0),
    CONNECTING(1),
    CONNECT_TIMEOUT(2),
    CONNECTED(3),
    CLOSED(4),
    CLOSE(5),
    BINDED(6),
    UNKNOWN(-1)
}
