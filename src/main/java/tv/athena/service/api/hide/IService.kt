package tv.athena.service.api.hide

import com.google.protobuf.nano.MessageNano
import com.yy.platform.baseservice.IChannelListener
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.GroupType
import tv.athena.service.api.IBindCallback
import tv.athena.service.api.IByteArrayCallback
import tv.athena.service.api.IDataCallback
import tv.athena.service.api.IMessageCallback
import tv.athena.service.api.ISubscribeGroupTypeCallback
import tv.athena.service.api.ITokenProvider
import tv.athena.service.api.IUnPack
import tv.athena.service.api.IUnbindCallback

/**
 *
 * service 服务接口
 *
 */

interface IService {
    /**
     *  获取当前连接状态
     *
     * @return 当前状态
     */
    val connectStatus: ConnectStatus
    /**
     *  绑定登录
     *
     * @param uid   用户id
     * @param tokenType 服务端的token类型
     * @param tokenProvider token的回调接口
     * @param callback 状态回调
     */
    @Deprecated(message = "token转码会导致异常，已废弃", replaceWith = ReplaceWith("请使用byte[]的tokenProvider"))
    fun bind(uid: Long, tokenType: Int, tokenProvider: ITokenProvider, callback: IBindCallback)



    /**
     * This replaces the deprecated overload above. Its deprecation note says token conversion
     * there causes exceptions, so tokens come from the base-service provider instead.
     */
    fun bind(uid: Long, tokenType: Int, tokenProvider: IChannelListener.ITokenProvider, callback: IBindCallback)

    /**
     *  注销登录
     *
     * @param callback 状态回调
     */
    fun unbind(callback: IUnbindCallback)

    /**
     *  踢掉客户端
     *
     * @param callback 状态回调
     */
    fun setKickByService(callback: IBindCallback)

    /**
     *  广播消息
     *
     * @param groupList  GroupType.GroupType_YY-会话类型/ GroupType.GroupType_CHANNEL-频道类型/ GroupType.GroupType_UID-用户
     * @param callback 回调数据
     */
    fun subscribeBroadcast(groupList: ArrayList<GroupType>, callback: ISubscribeGroupTypeCallback)

    /**
     *  广播消息
     *
     * @param groupList  GroupType.GroupType_YY-会话类型/ GroupType.GroupType_CHANNEL-频道类型/ GroupType.GroupType_UID-用户
     * @param callback 回调数据
     */
    fun unsubscribeBroadcast(groupList: java.util.ArrayList<GroupType>, callback: ISubscribeGroupTypeCallback)

    /**
     * String-keyed counterpart of subscribeBroadcast. Because it takes a Set, each group name is
     * passed at most once per call.
     */
    fun subscribeStrBroadcast(groupList: Set<String>, callback: ISubscribeGroupTypeCallback)

    /**
     * Reverses subscribeStrBroadcast for the given names. Results come back through the same
     * callback type.
     */
    fun unSubscribeStrBroadcast(groupList: Set<String>, callback: ISubscribeGroupTypeCallback)

    /**
     *  发送数据协议
     *
     * @param context  上下文
     * @param servername  服务名称
     * @param funcname  方法名称
     * @param message  数据
     * @param clientHeader 客户端头
     * @param callback 回调
     */
    fun <T : MessageNano> send(context: String, servername: String, funcname: String,
                     message: MessageNano, clientHeader: Map<String, String>,
                     callback: IMessageCallback<T>)
    /**
     *  发送数据协议
     *
     * @param context  上下文
     * @param serverName  服务名称
     * @param funcName  方法名称
     * @param message  数据
     * @param clientHeader 客户端头
     * @param callback 回调
     */
    fun send(context: String, serverName: String, funcName: String,
             message: ByteArray, protoType:String, tranceid: String,
             clientHeader: Map<String, String>,
             callback: IDataCallback)
    /**
     *  发送数据协议
     *
     * @param context  上下文
     * @param serverName  服务名称
     * @param funcName  方法名称
     * @param message  数据
     * @param clientHeader 客户端头
     * @param callback 回调
     */
    fun <K : IUnPack> send(context: String, serverName: String,
                           funcName: String, message: ByteArray,
                           clientHeader: Map<String, String>,
                           callback: IByteArrayCallback<K>)

}
