/*
 * Declares what a multi-mic state component offers: showing a waiting state for a seller that may
 * be null.
 */
package com.yy.onepiece.multimic.component

import com.cynelix.core.user.bean.UserInfo
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface IMultiMicStateComponentBehavior : IComponentBehavior {
    fun showUserWaitingState(sellerInfo: UserInfo?)
}
