/*
 * Wraps an IUnPack message with private context, result code, names and server headers.
 */
package tv.athena.service.api

class ServiceRequest<K : IUnPack>(private val context: String, private val resultCode: Int, private val descption: String,
                                  private val serverName: String, private val funcName: String, private val message: K, private val serverHeader: Map<String, String>)
