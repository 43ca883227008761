/*
 * Callbacks a presenter uses to push an auto-reply list, a content text and a single problem reply
 * into a view.
 */
package com.yy.onepiece.im.autoresponse

import com.cynelix.core.im.autoreply.ImAutoReply
import com.cynelix.core.im.autoreply.ImAutoReplyListInfo
import com.yy.onepiece.base.mvp.PresenterView

interface ImAutoRespView : PresenterView {
    fun updateAutoResp(imAutoReplyListInfo: ImAutoReplyListInfo?)
    fun updateContent(content: String?)

    /**
     * 更新问题
     */
    fun updateProblem(imAutoReply: ImAutoReply?)

}
