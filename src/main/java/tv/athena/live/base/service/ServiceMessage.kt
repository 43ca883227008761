/*
 * Base for outgoing service messages: target identifier, protocol name, optional headers, raw
 * body.
 */
package tv.athena.live.base.service

abstract class ServiceMessage(val identifier: Identifier, val protocol: String, val headers: Map<String, String>?, val body: ByteArray)
