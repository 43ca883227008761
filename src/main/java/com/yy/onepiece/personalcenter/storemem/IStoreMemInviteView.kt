/*
 * Declares the view callback that delivers a single invite to the screen.
 */
package com.yy.onepiece.personalcenter.storemem

import com.cynelix.core.assistant.bean.storemem.Invite
import com.yy.onepiece.base.mvp.PresenterView

interface IStoreMemInviteView:PresenterView {
    fun updateInvite(invite: Invite)
}
