/*
 * Holds one page of those records, with total, page number, page size and a hasNext flag.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

import java.io.Serializable

data class GetRedPacketRecordListInfo(
        val total: Long?,
        val pageNum: Long?,
        val pageSize: Long?,
        val hasNext: Boolean?,
        val list: ArrayList<GetRedPacketRecordInfo>?
) : Serializable
