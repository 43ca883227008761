package tv.athena.live.base.service

/**
 * Parsers registered per Identifier turn raw bytes into objects. Send callbacks and subscribe
 * handlers receive those results untyped, as Any.
 */
interface IAthService {

    /**
     * 连接状态
     */
    enum class State {
        /**
         * 初始状态
         */
        INIT,

        /**
         * 正在连接
         */
        CONNECTING,

        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,

        /**
         * 已经连接（可用）
         */
        CONNECTED,

        /**
         * 已关闭
         */
        CLOSED,

        /**
         * 关闭中
         */
        CLOSE,

        /**
         * 等待业务层向服务器注册（例如 udb, sid 等）
         */
        BINDED,

        /** 未知状态 */
        UNKNOWN
    }

    /**
     * send a message and get callback
     * @param message send message
     * @param onSuccess send successfully callback
     * @param onError send failed callback
     */
    fun send(message: ServiceMessage, onSuccess: (Any) -> Unit, onError: (Int, String, Throwable?) -> Unit)

    /**
     * subscribe a message and get a [ISubscription]
     * @param identifier Identifier to subscribe
     * @param handler message handler
     * @return [ISubscription] for cancelling the subscription
     */
    fun subscribe(identifier: Identifier, handler: (Any) -> Unit): ISubscription?

    /**
     * remove the parser registered for an identifier
     * @param identifier Identifier whose parser is removed
     * @return If it is successful
     */
    fun removeParser(identifier: Identifier): Boolean

    /**
     * 注册 Service parser
     *
     * @param identifier [Identifier] identifier
     * @param parser parser
     */
    fun addParser(identifier: Identifier, parser: (ByteArray) -> Any): Boolean

    /**
     * State listeners are called with the new state first and the previous state second. subscribe
     * may return null, leaving nothing to cancel.
     */
    fun getState(): State

    /**
     * Add a connection state listener.
     */
    fun addStateChangedListener(listener: (currState: State, prevState: State) -> Unit)

    /**
     * Update the headers.
     * @param params:  headers map
     */
    fun updateHeaders(params: Map<String, String>)
}
