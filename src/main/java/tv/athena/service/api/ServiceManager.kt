package tv.athena.service.api

import tv.athena.service.api.hide.IService

object ServiceManager {

    /**
     * Null until setService; while null every call below does nothing and callbacks never fire.
     */
    private var service: IService? = null

    /**
     * Passing null detaches the service, turning later calls into no-ops.
     */
    fun setService(service: IService?) {
        this.service = service
    }

    /**
     * get service connect status
     */
    @JvmStatic
    fun getConnectStatus(): ConnectStatus {
        // Returns UNKNOWN whenever no service is set.
        return service?.connectStatus?:ConnectStatus.UNKNOWN
    }

    /**
     * bind user
     * @param uid uid
     * @param type user type
     * @param tokenProvider token provider
     * @param callback bind callback
     */
    @JvmStatic
    @Deprecated(
        message = "token转码会导致异常，已废弃",
        replaceWith = ReplaceWith("请使用byte[]的tokenProvider")
    )
    fun bind(uid: Long, type: Int, tokenProvider: ITokenProvider, callback: IBindCallback) {
        service?.bind(uid, type, tokenProvider, callback)
    }

    /**
     * unbind user
     */
    @JvmStatic
    fun unbind(callback: IUnbindCallback) {
        service?.unbind(callback)
    }

    /**
     * send protobuf data
     * @param serverName server name
     * @param funcName function name
     * @param message serialized message content
     * @param protoType proto type
     * @param tranceid trace id
     * @param clientHeader header info sent with the request
     * @param callback callback invoked when data has been returned
     */
    @JvmStatic
    fun send(context: String, serverName: String, funcName: String, message: ByteArray, protoType: String, tranceid: String, clientHeader: Map<String, String>, callback: IDataCallback) {
        // Arguments pass through unchanged; with no service the callback is never invoked.
        service?.send(context, serverName, funcName, message, protoType, tranceid, clientHeader, callback)
    }

    /**
     * subscribe broadcast
     */
    @JvmStatic
    fun subscribeBroadcast(groupList: ArrayList<GroupType>, callback: ISubscribeGroupTypeCallback) {
        // Duplicate GroupType entries compare equal by groupType and groupId.
        service?.subscribeBroadcast(groupList, callback)
    }

    /**
     * unsubscribe broadcast
     */
    @JvmStatic
    fun unsubscribeBroadcast(groupList: ArrayList<GroupType>, callback: ISubscribeGroupTypeCallback) {
        service?.unsubscribeBroadcast(groupList, callback)
    }

    /**
     * String-named variant; a Set already drops duplicate names.
     */
    @JvmStatic
    fun subscribeStrBroadcast(groupList: Set<String>, callback: ISubscribeGroupTypeCallback) {
        service?.subscribeStrBroadcast(groupList, callback)
    }

    @JvmStatic
    fun unsubscribeStrBroadcast(groupList: Set<String>, callback: ISubscribeGroupTypeCallback) {
        service?.unSubscribeStrBroadcast(groupList, callback)
    }
}
