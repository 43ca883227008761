/*
 * Holds a growable list of HotSearchInfo entries, initially empty.
 */
package com.yy.onepiece.search.bean

import com.cynelix.core.search.model.HotSearchInfo

class ResultList {
    val items = ArrayList<HotSearchInfo>()
}
