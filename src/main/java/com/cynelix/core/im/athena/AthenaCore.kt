package com.cynelix.core.im.athena

/**
 * The Hummer core of the IM and chat-room pieces in this package: the same object as AthenaEventHandler.
 */
typealias AthenaCore = AthenaEventHandler
