/*
 * Submits one profile field edit. The type string set beforehand decides whether the text becomes
 * the nickname or the signature before it is sent through UserCoreImpl.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IEditProfileDetailActivity;

public class EditProfileDetailPresenter extends BasePresenter<IEditProfileDetailActivity> {
    String type;

    @Override
    public void attachView(IEditProfileDetailActivity view) {
        super.attachView(view);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void submitEdit(String result) {
        UserInfo userInfo = new UserInfo();
        // setType must be called first. Any type other than the two known strings sends a UserInfo
        // with neither field set.
        if (type.equals("type_nickname")) {
            userInfo.nickName = result;
        }else if (type.equals("type_signature")) {
            userInfo.signature = result;
        }
        userInfo.description = null;
        UserCoreImpl.getInstance().requestEditUser(userInfo);
    }

}
