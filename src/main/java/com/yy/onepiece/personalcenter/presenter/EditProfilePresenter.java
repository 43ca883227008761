/*
 * Backs the profile editing screen. attachView fills the view from the cached login user at once
 * and also asks for fresh details. Those details arrive later through onUserInfoUpdated via
 * EditProfileEventRegister and replace the cached copy. The held userInfo supplies the current
 * nickname, signature and avatar to the navigation calls, and onEditResult reports the outcome of
 * a submitted change.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.ProfileEditErrors;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IEditProfileActivity;
import com.yy.onepiece.utils.NavigationUtils;

public class EditProfilePresenter extends BasePresenter<IEditProfileActivity> {

    private UserInfo userInfo;

    @Override
    public void attachView(IEditProfileActivity view) {
        super.attachView(view);
        // The fresh request is issued before the cache is read, so the view may be filled twice:
        // once from the cache now and again when the reply arrives.
        UserCoreImpl.getInstance().requestDetailUserInfo(AuthCoreImpl.getInstance().getUserId(), true);
        userInfo = UserCoreImpl.getInstance().getCacheLoginUserInfo();
        if (userInfo != null) {
            view.setUserInfoView(userInfo);
        }
    }

    public void editNickname() {
        // With no user info yet, from either the cache or a reply, the edit screens are not
        // opened.
        if (userInfo == null) {
            return;
        }
        NavigationUtils.openEditNickname(getView().getContext(), this.userInfo.nickName);
    }

    public void editSignature() {
        if (userInfo == null) {
            return;
        }
        NavigationUtils.openEditSignature(getView().getContext(), this.userInfo.signature);
    }

    public void editAvatar() {
        if (userInfo == null) {
            return;
        }
        NavigationUtils.openUploadPortrait(view.getContext(), this.userInfo.getFixIconUrl_640_640(), this.userInfo.iconIndex);
    }

    @Observe(cls = IUserNotify.class)
    public void onUserInfoUpdated(long uid, UserInfo result, boolean success, CoreError error) {
        // Only error-free replies that carry a user and match the logged-in uid replace the held
        // info; replies about other users are ignored.
        if (error == null && result != null) {
            if (uid == AuthCoreImpl.getInstance().getUserId()) {
                userInfo = result;
                view.setUserInfoView(userInfo);
            }
        }
    }

    @Observe(cls = IUserNotify.class)
    public void onEditResult(int ret, String zhMsg) {
        // Result 0 means success. Any other value is turned into a message built from the code and
        // the server's text.
        if (ret == 0) {
            Toast.makeText(getView().getContext(), "修改资料成功", Toast.LENGTH_SHORT).show();
        } else {
            String str = ProfileEditErrors.Companion.getErrorMessage(ret, zhMsg);
            ToastUtil.show(str);
        }
    }

}
