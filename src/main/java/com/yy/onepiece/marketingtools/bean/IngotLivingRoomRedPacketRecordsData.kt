/*
 * Serializable page of red packet receipt records, with paging fields and overall receipt totals;
 * every field is nullable, so readers must handle each absent value themselves.
 */
package com.yy.onepiece.marketingtools.bean

import java.io.Serializable
import java.util.ArrayList

data class IngotLivingRoomRedPacketRecordsData(val hasNext: Boolean?,
                                            val list: ArrayList<IngotLivingRoomRedPacketRecords>?,
                                            val pageNum: Long?,
                                            val pageSize: Long?,
                                            val total: Long?,
                                            val receiveCount: Long?,//领取总人数
                                            val redpackCount :Long?//领取红包总数
) : Serializable
