/*
 * ArrayList behind the FAQ picture list that notifies its owner when pictures change, letting the
 * fragment re-evaluate its save button.
 */
package com.yy.onepiece.im.autoresponse

import com.cynelix.core.assistant.bean.MediaInfo

/**
 * List that calls [cb] whenever a [MediaInfo] item is added or removed.
 */
class ImSettingFaqList(var cb: ()->Unit): ArrayList<Any>() {
  override fun add(element: Any): Boolean {
    val ret = super.add(element)
    if (element is MediaInfo) {
      cb()
    }
    return ret
  }

  override fun add(index: Int, element: Any) {
    super.add(index, element)
    if (element is MediaInfo) {
      cb()
    }
  }

  /**
   * cb fires for any MediaInfo argument, even if nothing was actually removed.
   */
  override fun remove(element: Any): Boolean {
    val ret = super.remove(element)
    if (element is MediaInfo) {
      cb()
    }
    return ret
  }

  /**
   * The removed element is what is tested, since no element argument is passed.
   */
  override fun removeAt(index: Int): Any {
    val ret = super.removeAt(index)
    if (ret is MediaInfo) {
      cb()
    }
    return ret
  }
}
