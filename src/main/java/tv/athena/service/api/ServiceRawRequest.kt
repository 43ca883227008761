/*
 * Holds serialized message bytes, the only public field, together with private context, codes,
 * names, prototype, trace id and mutable headers.
 */
package tv.athena.service.api

class ServiceRawRequest constructor(
    private val context: String,
    private val resultCode: Int,
    private val descption: String,
    private val serverName: String,
    private val funcName: String,
    val message: ByteArray,
    private val prototype: String,
    private val traceId: String,
    private val serverHeader: MutableMap<String, String>
)
