/*
 * Declares the two UserInfo callbacks a send-order popup component exposes, one for adding a buyer
 * and one for finishing buyer selection.
 */
package com.yy.onepiece.watchlive.behavior;

import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

public interface ISendOrderPopupBehavior extends IComponentBehavior {

    void addBuyer(UserInfo info);

    void finishSelectBuyer(UserInfo info);
}
