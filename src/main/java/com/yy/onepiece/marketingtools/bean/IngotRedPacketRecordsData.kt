/*
 * Holds one page of red packet records, with paging fields all nullable.
 */
package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

data class IngotRedPacketRecordsData(
    val hasNext: Boolean?,
    val list: ArrayList<IngotRedPacketRecord>?,
    val pageNum: Long?,
    val pageSize: Long?,
    val total: Long?
) : Serializable
