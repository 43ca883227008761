/*
 * One entry's title, preview picture and article URLs, all empty by default.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ShopInstructionItem {
    var previewPicUrl = ""
    var articleUrl = ""
    var title = ""

}
