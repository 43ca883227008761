/*
 * Lets the user take or choose a portrait through PhotoPicker with UCrop cropping, then uploads
 * the first picked file through UserCoreImpl and shows it in the view at once. The upload result
 * comes back in onPortraitUploaded, which shows a success or failure toast and, on success,
 * requests the user's info again.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yalantis.ucrop.UCrop;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.album.PhotoPicker;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IUploadPortraitActivity;

import java.util.ArrayList;
import java.util.Map;

public class UploadPortraitPresenter extends BasePresenter<IUploadPortraitActivity> implements PhotoPickListener {
    /**
     * Camera route; launchPicker opens the album with the same crop options and listener.
     */
    public void pickPortrait(FragmentActivity activity) {
        launchCropPicker(activity);
    }

    private void launchCropPicker(FragmentActivity activity) {
        PhotoPicker.builder()
                .setCropEnabled(true)
                .setCropOptions(createCropOptions())
                .setPickListener(this)
                .openCamera(activity);
    }

    public void launchPicker(FragmentActivity activity) {
        PhotoPicker.builder()
                .setCropEnabled(true)
                .setCropOptions(createCropOptions())
                .setPickListener(this)
                .openAlbum(activity);
    }

    private UCrop.Options createCropOptions() {
        // Shared by both routes: the crop frame can be resized freely, the bottom controls are
        // hidden, and the cropped output is capped at 1000 by 1000 pixels.
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 0, 1);
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(true);
        options.withMaxResultSize(1000, 1000);
        return options;
    }

    @Override
    public void onPhotoPick(@NonNull ArrayList<String> photoPaths) {
        LogHelper.logVerbose("UploadPortraitPresenter", "onPhotoPick() called with: photoPaths = [" + photoPaths + "]");
        // Only the first path is used, and an empty list does nothing.
        if (photoPaths.size() > 0) {
            String path = photoPaths.get(0);
            // The upload is started before the local preview is shown; the preview does not wait
            // for the upload result.
            uploadPortrait(path);
            getView2().showPortrait(path);
        }
    }

    public void uploadPortrait(String photoPath) {
        // The request is sent together with the cached login user's info.
        UserInfo loginUser = UserCoreImpl.getInstance().getCacheLoginUserInfo();
        UserCoreImpl.getInstance().reqUploadPortrait(photoPath, loginUser);
    }

    @Override
    public void onPickCancel() {
    }

    @Observe(cls = IUserNotify.class)
    public void onPortraitUploaded(String path, Map<String, String> urls, Throwable throwable) {
        // A null throwable means the upload succeeded.
        if (throwable == null) {
            Toast.makeText(getView2().getContext(), "上传头像成功", Toast.LENGTH_SHORT).show();
            ArrayList dif = new ArrayList<>();
            // After success, the info for the user id held by AuthCoreImpl is requested again.
            UserCoreImpl.getInstance().requestUserInfo(AuthCoreImpl.getInstance().getUserId(), dif, false);
        } else {
            Toast.makeText(getView2().getContext(), "上传头像失败", Toast.LENGTH_SHORT).show();
        }
    }
}
