/*
 * Holds a typed message with its context, result code, description, names and server headers, all
 * private.
 */
package tv.athena.service.api

import com.google.protobuf.nano.MessageNano

class MessageResponse<T : MessageNano>(private val context: String, private val resultCode: Int, private val descption: String, private val serverName: String, private val funcName: String, private val message: T, private val serverHeader: Map<String, String>)
