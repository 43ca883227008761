/*
 * Subclass of OfficialNoticeItem adding nothing; it keeps the message and START gravity.
 */
package com.yy.onepiece.im.bean

class OfficialNoticeDefaultItem(msg: CharSequence) : OfficialNoticeItem(msg) {
}
