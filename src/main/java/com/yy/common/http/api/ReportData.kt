/*
 * Holds one reply-check outcome: the endpoint, API name, result code and elapsed milliseconds.
 */
package com.yy.common.http.api

data class ReportData(private val url: String, val api: String, val code: String, val cost:Long)
