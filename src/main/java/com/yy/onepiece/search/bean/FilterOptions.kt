/*
 * Holds a replaceable list of AnchorVo records.
 */
package com.yy.onepiece.search.bean

import com.cynelix.core.search.model.AnchorVo

class FilterOptions(var list: List<AnchorVo>)
