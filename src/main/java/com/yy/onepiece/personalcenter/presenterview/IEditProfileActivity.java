/*
 * View contract for profile editing; its only callback fills the screen from a UserInfo.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.base.mvp.PresenterView;

public interface IEditProfileActivity extends PresenterView {

    /**
     * 设置用户信息视图
     *
     * @param userInfo
     */
    void setUserInfoView(UserInfo userInfo);

}
