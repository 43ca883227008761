/*
 * TagItem carrying an optional HotSearchInfo; SearchPresenter's hot-search click handler uses its
 * jump data instead of the tag text.
 */
package com.yy.onepiece.search

import com.cynelix.core.search.model.HotSearchInfo
import com.yy.common.ui.widget.tagview.TagItem

class SearchTag : TagItem {
    var model: HotSearchInfo? = null

    constructor(text: String) : super(text)

    constructor(text: String, textColor: String, bgColor: String, textSize: Int, leftDrawable: Int) : super(text, textColor, bgColor, textSize, leftDrawable)
}
