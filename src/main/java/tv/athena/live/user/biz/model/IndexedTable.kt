/*
 * Holds an optional map of string keys to integer positions and an optional list of StringList
 * rows, neither exposed by any member.
 */
package tv.athena.live.user.biz.model

import com.yy.lpfm2.clientproto.StringList

class IndexedTable(private val keyIndex: Map<String, Int>?, private val dataSet: List<StringList>?)
