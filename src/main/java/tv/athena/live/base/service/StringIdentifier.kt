/*
 * Identifier built from server and function names; two are equal when both names match.
 */
package tv.athena.live.base.service

data class StringIdentifier(val serverName: String, val funcName: String) : Identifier
