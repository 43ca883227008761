package com.yy.onepiece.im

import com.yy.onepiece.im.bean.OfficialNoticeItem

/**
 * A notice row in a chat that the app adds itself (greeting tips, blocked hints).
 */
open class OfficialTips(msg: CharSequence) : OfficialNoticeItem(msg)
