package tv.athena.service.api.event

import tv.athena.core.sly.SlyMessage
import tv.athena.service.api.ConnectStatus

/**
 *
 * 连接状态变化事件
 *
 */

class ConnectStatusEvent (
        val status: ConnectStatus
):SlyMessage{
}
