/*
 * Service message whose protocol field is always the string protobuf.
 */
package tv.athena.live.base.service

class ProtobufMessage(
    identifier: Identifier,
    headers: Map<String, String>?,
    body: ByteArray
) : ServiceMessage(
    identifier, "protobuf", headers, body
)
