/*
 * Supplies the signing settings, endpoint, token and common headers that gateway calls need, and
 * receives one report per verified reply.
 */
package com.yy.common.http.api

interface IUnifiedGatewayProvider {
    val signType: String
    val signKey: String
    val channel: String
    val userToken: String
    val url: String
    val commonParam: Map<String, String>

    fun report(data: ReportData)
}
