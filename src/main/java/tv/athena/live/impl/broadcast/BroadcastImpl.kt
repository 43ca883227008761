/*
 * Routes broadcast subscribe and unsubscribe requests to the service layer and turns its callbacks
 * into IBroadcastCallback results. Numeric group type and ID pairs go to ServiceManager, while
 * sets of string group names go to ServiceImpl. On success every method reports 0 through
 * onDataLoaded. On failure it passes on the service result code and the exception message. Client
 * headers are kept in one map shared by all callers of this single object.
 */
package tv.athena.live.impl.broadcast

import tv.athena.klog.api.KLog
import tv.athena.live.base.broadcast.IAthBroadcast
import tv.athena.live.base.broadcast.IBroadcastCallback
import tv.athena.service.api.GroupType
import tv.athena.service.api.ISubscribeGroupTypeCallback
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceManager
import tv.athena.service.impl.ServiceImpl

/**
 * As a Kotlin object there is exactly one instance, so clientHeaders is shared by every caller and
 * is a plain HashMap with no locking.
 */
internal object BroadcastImpl : IAthBroadcast {
    private const val TAG = "AthServiceBroadcastImpl"
    /**
     * Written only through updateClientHeader, and writing an existing key replaces its previous
     * value.
     */
    private val clientHeaders = HashMap<String, String>()
    override fun subscribeBroadcast(groupType: Long, groupID: Long, callback: IBroadcastCallback<Int>?) {
        KLog.log(TAG, "subscribeBroadcast groupType:$groupType, groupID:$groupID")
        // ServiceManager takes a list, so the pair is wrapped as a one-element list; for example,
        // groupType 3 with groupID 100 becomes [GroupType(3, 100)].
        val groupTypeItem = GroupType(groupType, groupID)
        val list = ArrayList<GroupType>()
        list.add(groupTypeItem)
        ServiceManager.subscribeBroadcast(list, object : ISubscribeGroupTypeCallback {
            override fun onSuccess(context: String, resultCode: Int) {
                KLog.log(TAG, "subscribeBroadcast onSuccess [context: $context] [resultCode: $resultCode] [groupType : $groupType][groupID : $groupID]")
                // The service result code is only logged and callers always receive 0; with a null
                // callback only the log line remains.
                callback?.onDataLoaded(0)
            }

            override fun onFail(failResult: ServiceFailResult, ex: Exception?) {
                KLog.log(TAG, "subscribeBroadcast onFail [failResult: $failResult ], [groupType : $groupType][groupID : $groupID][Exception: ${ex?.message} ]")
                // If ex is null, the message forwarded is an empty string rather than null.
                callback?.onDataNotAvailable(failResult.resultCode, ex?.message ?: "")
            }

        })
    }

    /**
     * Takes the numeric pair and mirrors subscribeBroadcast but calls
     * ServiceManager.unsubscribeBroadcast. It shares its name with the Set<String> overload below,
     * and the two are told apart by their parameter types.
     */
    override fun unSubscribeStrBroadcast(groupType: Long, groupID: Long, callback: IBroadcastCallback<Int>?) {
        KLog.log(TAG, "unSubscribeStrBroadcast groupType:$groupType, groupID:$groupID")
        val groupTypeItem = GroupType(groupType, groupID)
        val list = ArrayList<GroupType>()
        list.add(groupTypeItem)
        ServiceManager.unsubscribeBroadcast(list, object : ISubscribeGroupTypeCallback {
            override fun onSuccess(context: String, resultCode: Int) {
                KLog.log(TAG, "unsubscribeBroadcast onSuccess [context: $context ], " +
                    "[resultCode: $resultCode ], [groupType : $groupType], [groupID : $groupID]")
                callback?.onDataLoaded(0)
            }

            override fun onFail(failResult: ServiceFailResult, ex: Exception?) {
                KLog.log(TAG, "unsubscribeBroadcast onFail [failResult: $failResult ] [Exception: ${ex?.message} ]" +
                    "[groupType : $groupType][groupID : $groupID]")
                callback?.onDataNotAvailable(failResult.resultCode, ex?.message ?: "")
            }
        })
    }

    @Deprecated("please use tv.athena.live.impl.service.AthServiceNServiceImpl")
    override fun subscribeStrBroadcast(groupList: Set<String>, callback: IBroadcastCallback<Int>?) {
        KLog.log(TAG, "subscribeStrBroadcast:$groupList")
        // String group names are passed to ServiceImpl as a set without wrapping, and the callback
        // is mapped the same way as in the numeric methods.
        ServiceImpl.subscribeStrBroadcast(groupList, object : ISubscribeGroupTypeCallback {
            override fun onSuccess(context: String, resultCode: Int) {
                KLog.log(TAG, "subscribeStrBroadcast onSuccess [groupList: $groupList ], " +
                    "[context: $context ], [resultCode: $resultCode ]")
                callback?.onDataLoaded(0)
            }

            override fun onFail(failResult: ServiceFailResult, ex: Exception?) {
                KLog.log(TAG, "subscribeStrBroadcast onFail [groupList: $groupList ], [failResult: $failResult ], [Exception: ${ex?.message} ]")
                callback?.onDataNotAvailable(failResult.resultCode, ex?.message ?: "")
            }

        })
    }

    @Deprecated("please use tv.athena.live.impl.service.AthServiceNServiceImpl")
    override fun unSubscribeStrBroadcast(groupList: Set<String>, callback: IBroadcastCallback<Int>?) {
        KLog.log(TAG, "unSubscribeStrBroadcast:$groupList")
        // Uses the same mapping as subscribeStrBroadcast: 0 on success, and on failure the result
        // code with the exception message or an empty string.
        ServiceImpl.unSubscribeStrBroadcast(groupList, object : ISubscribeGroupTypeCallback {
            override fun onSuccess(context: String, resultCode: Int) {
                KLog.log(TAG, "unSubscribeStrBroadcast onSuccess [groupList: $groupList ], [context: $context ], [resultCode: $resultCode ]")
                callback?.onDataLoaded(0)
            }

            override fun onFail(failResult: ServiceFailResult, ex: Exception?) {
                KLog.log(TAG, "unSubscribeStrBroadcast onFail [groupList: $groupList ], [failResult: $failResult ], [Exception: ${ex?.message} ]")
                callback?.onDataNotAvailable(failResult.resultCode, ex?.message ?: "")
            }

        })
    }


    /**
     * Applies entries one at a time through updateClientHeader. Keys present in the argument
     * overwrite stored ones, stored keys missing from it keep their values, and an empty map
     * changes nothing but is still logged.
     */
    override fun updateClientHeaders(clientHeader: Map<String, String>) {
        clientHeader.forEach {
            updateClientHeader(it.key, it.value)
        }
        KLog.log(TAG, "updateClientHeaders:$clientHeader")
    }

    override fun updateClientHeader(key: String, value: String) {
        clientHeaders[key] = value
        KLog.log(TAG, "[updateClientHeader] add key:$key,value:$value")
    }


}
