package tv.athena.live.base.statistics

import java.util.HashMap

public interface IStatistics {

    /**
     * addProperties may be null. Otherwise it gets a mutable map to add extra report properties
     * to.
     */
    fun report(eventId: String, labelId: String, addProperties: ((MutableMap<String, String>) -> Unit)?)

    /**
     * 自定义事件上报，供业务层拓展上报
     * @param act 自定义事件上报名如:AliveService
     * @param content 自定义事件上报内容，
     */
    fun reportCustom(act: String, content: Map<String, String>)

    /**
     * 业务接口返回码
     * @param sCode 业务协议code码
     */
    fun reportReturnCode(sCode: Int, uri: String, timeConsumption: Long, code: String, moreInfo: HashMap<String, String>? = null)
}
