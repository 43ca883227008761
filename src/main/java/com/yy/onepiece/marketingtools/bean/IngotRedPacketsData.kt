/*
 * Holds one page of IngotRedPacket items; every field may be null.
 */
package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

data class IngotRedPacketsData(val hasNext: Boolean?, val list: ArrayList<IngotRedPacket>?, val pageNum: Long?, val pageSize: Long?, val total: Long?) : Serializable
