/*
 * Holds a private context, result code, description and server header map.
 */
package tv.athena.service.api

class ServiceResponseInfo(private val context: String, private val resultCode: Int, private val descption: String, private val serverHeader: Map<String, String>)
