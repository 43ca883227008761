/*
 * Lets callers pick images through a fluent builder. The setters fill an extras bundle and some
 * flags, and each open or dialog entry asks for the needed permission before it starts the album
 * screen, the album folder dialog or the camera. Results come back through RxActivityResult on the
 * main thread. When cropping is on, a single chosen image is sent to a UCrop screen first. The
 * final path list, or a cancel, then goes to the pick listener. The builder's flags and listeners
 * are read when each result arrives, not when the flow starts, so the same builder instance stays
 * live state for the whole flow.
 */
package com.yy.onepiece.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yy.common.mLog.MLog;
import com.yy.common.rx.activityresult.ActivityResult;
import com.yy.common.rx.activityresult.RxActivityResult;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.CommonFileUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.album.event.AlbumAndCameraSelectListener;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.album.utils.CameraCaptureHelper;
import com.yy.onepiece.permission.PermissionUtils;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择与拍照入口
 */
public class PhotoPicker {

    /**
     * Each call returns a fresh builder with default crop options and empty extras, so no settings
     * carry over between pickers.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Everything placed here is handed over when the permission grant arrives: to the album
         * screen as intent extras, or to the folder dialog as fragment arguments.
         */
        Bundle extras = new Bundle();
        AlbumAndCameraSelectListener selectListener;
        PhotoPickListener pickListener;
        UCrop.Options cropOptions;
        /**
         * These two flags are never put into extras; they only steer crop routing inside the
         * result handlers.
         */
        boolean cropEnabled = false;
        boolean multiSelect = false;

        private Builder() {
            // Defaults are created first so that setCropOptions can merge the caller's values on
            // top of them.
            cropOptions = defaultCropOptions();
        }

        /**
         * The limit is stored as given and not checked here, so zero or negative values pass
         * through unchanged.
         */
        public Builder setSelectedLimit(int limit) {
            extras.putInt("extra_selected_limit", limit);
            return this;
        }

        public Builder setVideoOnly(boolean videoOnly) {
            // Video-only also turns on SHOW_VIDEO, which switches buildPickerDialog to the
            // video-aware album item. A later setShowVideo call overwrites this.
            extras.putBoolean("extra_selected_video_only", videoOnly);
            extras.putBoolean("SHOW_VIDEO", videoOnly);
            return this;
        }

        /**
         * {@link #openAlbumDialog(FragmentActivity)}必须设置，
         * 否则{@link #pickListener}无法回调
         */
        public Builder setPickListener(@NonNull PhotoPickListener listener) {
            this.pickListener = listener;
            return this;
        }

        public Builder setSelectListener(AlbumAndCameraSelectListener listener) {
            this.selectListener = listener;
            return this;
        }

        public Builder setCropEnabled(boolean enabled) {
            this.cropEnabled = enabled;
            return this;
        }

        public Builder setCropOptions(@NonNull UCrop.Options options) {
            // putAll overwrites only the keys present in the given options, so defaults such as
            // the max result size stay unless the caller sets them. The merged bundle is also
            // passed to the picker through extras.
            cropOptions.getOptionBundle().putAll(options.getOptionBundle());
            extras.putBundle("extra_ucrop_options", cropOptions.getOptionBundle());
            return this;
        }

        public Builder setPickActionName(String name) {
            extras.putString("extra_pick_action_name", name);
            return this;
        }

        public Builder setShowVideo(boolean showVideo) {
            extras.putBoolean("SHOW_VIDEO", showVideo);
            return this;
        }

        // 限制视频文件数量
        public Builder setVideoLimit(int limit, @Nullable String toast) {
            // The limit and its toast text are stored as a pair, and a null toast is stored as
            // null.
            extras.putInt("extra_selected_video_limit", limit);
            extras.putString("extra_selected_video_limit_toast", toast);
            return this;
        }

        // 限制视频时长
        public Builder setVideoMinDuration(long duration, @Nullable String toast) {
            extras.putLong("extra_video_duration_min_limit", duration);
            extras.putString("extra_video_duration_min_limit_toast", toast);
            return this;
        }

        public Builder setVideoMaxDuration(long duration, @Nullable String toast) {
            extras.putLong("extra_video_duration_max_limit", duration);
            extras.putString("extra_video_duration_max_limit_toast", toast);
            return this;
        }

        // 限制视频文件大小
        public Builder setVideoFileLengthLimit(long length, @Nullable String toast) {
            extras.putLong("extra_video_file_length_limit", length);
            extras.putString("extra_video_file_length_limit_toast", toast);
            return this;
        }

        @MainThread
        public void openAlbum(@NonNull FragmentActivity activity) {
            startAlbumPicker(activity);
        }

        @MainThread
        public void openAlbumDialog(@NonNull FragmentActivity activity) {
            startAlbumDialog(activity);
        }

        @MainThread
        public void openCamera(@NonNull FragmentActivity activity) {

            startCamera(activity);
        }

        @MainThread
        public DialogManager showPickerDialog(@NonNull FragmentActivity activity) {
            // Without the extra item, the dialog offers only the album and camera entries.
            return buildPickerDialog(activity, null);
        }

        @MainThread
        public DialogManager showPickerDialog(@NonNull FragmentActivity activity, ButtonItem onlyCamera) {
            return buildPickerDialog(activity, onlyCamera);
        }

        /**
         * The album item comes first, then the camera item, then onlyCamera when it is given, plus
         * a cancel button. The manager is returned after the dialog is already shown.
         */
        private DialogManager buildPickerDialog(FragmentActivity activity, ButtonItem onlyCamera) {
            DialogManager dialogManager = new DialogManager(activity);

            ButtonItem albumItem = null;
            // SHOW_VIDEO reads as false when it was never set, which selects the plain album item
            // below.
            if (extras.getBoolean("SHOW_VIDEO", false)) {
                // Compares onlyCamera's label with an app string resource. On a match, the album
                // item is built without its second text line; any other label, or a null item,
                // gets the two-line item.
                boolean isOnlyC = (onlyCamera != null && onlyCamera.text.equals(AppUtils.getAppContext().getResources().getString(R.string.select_video_from_record)));
                if (isOnlyC) {
                    albumItem = new ButtonItem("选择相册照片", chooseAlbum(activity));
                } else {
                    albumItem = new ButtonItem("选择相册照片", "照片或视频", chooseAlbum(activity));
                }
            } else {
                // Behaves the same as selectAlbum: it notifies selectListener and then starts the
                // album screen.
                albumItem = new ButtonItem("选择手机相册", new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (selectListener != null) {
                            selectListener.onAlbumSelected();
                        }
                        startAlbumPicker(activity);
                    }
                });
            }

            // selectListener is told before the camera permission request, so it fires even if the
            // camera never opens.
            ButtonItem pickCamera = new ButtonItem("拍照", new ButtonItem.OnClickListener() {
                @Override
                public void onClick() {
                    if (selectListener != null) {
                        selectListener.onCameraSelected();
                    }
                    startCamera(activity);
                }
            });

            List<ButtonItem> buttons = new ArrayList<>();
            buttons.add(albumItem);
            buttons.add(pickCamera);
            if (onlyCamera != null) {
                buttons.add(onlyCamera);
            }
            dialogManager.showPopupDialogFull(null, buttons, "取消");
            return dialogManager;
        }

        /**
         * Wraps selectAlbum in a listener so the album only starts once the item is tapped.
         */
        private ButtonItem.OnClickListener chooseAlbum(FragmentActivity activity) {
            return () -> selectAlbum(activity);
        }

        private void selectAlbum(FragmentActivity activity) {
            if (selectListener != null) {
                selectListener.onAlbumSelected();
            }
            startAlbumPicker(activity);
        }

        @SuppressLint("CheckResult")
        private void startAlbumPicker(FragmentActivity activity) {
            // Only onAllGranted is overridden, so the album screen starts only after every storage
            // permission is granted.
            PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    Intent intent = new Intent(activity, PhotoPickerActivity.class);
                    // Extras are copied into the intent at launch, so setter calls made after this
                    // point do not reach the picker screen.
                    intent.putExtras(extras);
                    MLog.info("PhotoPicker", "openAlbum bundle: " + extras);
                    // The result is observed on the main thread, so listener callbacks and the
                    // crop launch run there. Stream errors go to RxUtils.errorConsumer instead of
                    // the handler.
                    RxActivityResult.startForResult(activity, intent, 123)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ActivityResult>() {
                                @Override
                                public void accept(@io.reactivex.annotations.NonNull ActivityResult activityResult) throws Exception {
                                    handleResult(activityResult);
                                }

                                public void handleResult(@io.reactivex.annotations.NonNull ActivityResult activityResult) throws Exception {
                                    int resultCode = activityResult.getResultCode();
                                    // A non-OK result, or one with no data, counts as a cancel. An
                                    // OK result that lacks the selected-photos extra triggers
                                    // neither callback.
                                    if (resultCode == Activity.RESULT_OK && activityResult.getData() != null) {
                                        if (activityResult.getData().hasExtra("key_selected_photos")) {
                                            ArrayList<String> selectedList = activityResult.getData().getStringArrayListExtra("key_selected_photos");
                                            // Crop runs only for exactly one path with crop on and
                                            // multiSelect off, and the listener then hears from
                                            // the crop result instead. For example, one path with
                                            // crop on goes to cropPhoto, while two paths go to
                                            // pickListener uncropped.
                                            if (cropEnabled && !multiSelect && selectedList.size() == 1) {
                                                cropPhoto(activity, selectedList.get(0));
                                            } else if (pickListener != null) {
                                                pickListener.onPhotoPick(selectedList);
                                            }
                                        }
                                    } else {
                                        if (pickListener != null) {
                                            pickListener.onPickCancel();
                                        }
                                    }
                                }
                            }, RxUtils.errorConsumer());
                }
            });
        }

        private void startAlbumDialog(FragmentActivity activity) {
            PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    // The folder dialog receives the same extras bundle that the album screen
                    // gets, here as fragment arguments.
                    PhotoDirListDialogFragment fragment = new PhotoDirListDialogFragment();
                    fragment.setArguments(extras);
                    MLog.info("PhotoPicker", "openAlbumDialog bundle: " + extras);
                    fragment.setPickListener(new PhotoPickListener() {
                        @Override
                        public void onPhotoPick(@NonNull ArrayList<String> photo) {
                            // Unlike the album screen path, there is no multiSelect check here:
                            // any single-item pick is cropped when crop is on.
                            if (cropEnabled && photo.size() == 1) {
                                cropPhoto(activity, photo.get(0));
                            } else {
                                pickListener.onPhotoPick(photo);
                            }
                        }

                        @Override
                        public void onPickCancel() {
                            pickListener.onPickCancel();
                        }
                    });
                    fragment.show(activity.getSupportFragmentManager(), "");
                }
            });
        }

        @SuppressLint("CheckResult")
        private void startCamera(FragmentActivity activity) {
            // The capture starts only from onAllGranted, after the camera permission set is
            // granted.
            PermissionUtils.requestPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    try {
                        // The helper is kept final so the result handler can ask the same instance
                        // for the photo path after capture.
                        final CameraCaptureHelper cameraHelper = new CameraCaptureHelper(activity);
                        Intent intent = cameraHelper.createCaptureIntent();
                        RxActivityResult.startForResult(activity, intent, 1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ActivityResult>() {
                                    @Override
                                    public void accept(@io.reactivex.annotations.NonNull ActivityResult activityResult) throws Exception {
                                        handleResult(activityResult);
                                    }

                                    public void handleResult(@io.reactivex.annotations.NonNull ActivityResult activityResult) throws Exception {
                                        int resultCode = activityResult.getResultCode();
                                        // Any non-OK result code reports onPickCancel.
                                        if (resultCode == Activity.RESULT_OK) {
                                            String photoPath = cameraHelper.getPhotoPath();
                                            // With crop on, the captured photo is always cropped,
                                            // and the pick listener then hears from the crop
                                            // result.
                                            if (cropEnabled) {
                                                cropPhoto(activity, photoPath);
                                            } else if (pickListener != null) {
                                                // Wrapping the single path in a list gives the same
                                                // callback shape as album picks.
                                                ArrayList<String> selectedList = new ArrayList<String>();
                                                selectedList.add(photoPath);
                                                pickListener.onPhotoPick(selectedList);
                                            }
                                        } else {
                                            if (pickListener != null) {
                                                pickListener.onPickCancel();
                                            }
                                        }
                                    }
                                }, RxUtils.errorConsumer());
                    } catch (Throwable throwable) {
                        // A failure while creating the helper or intent, or while starting the
                        // activity, is only logged, and neither pick callback fires.
                        MLog.error("PhotoPicker", "openCamera error!", throwable);
                    }
                }
            });
        }

        @SuppressLint("CheckResult")
        private void cropPhoto(FragmentActivity activity, String photoPath) {
            // The source stays as it is; UCrop writes its result to the separate output Uri built
            // below.
            Uri inUri = Uri.fromFile(new File(photoPath));
            File cacheDir = BasicConfig.getInstance().getCacheDir();
            // The output name is the helper's base name plus "_crop." plus the helper's extension,
            // in the app cache dir. For example, base photo and extension jpg give photo_crop.jpg.
            // Cropping the same source twice targets the same file.
            Uri outUri = Uri.fromFile(new File(cacheDir, CommonFileUtils.getFileNameWithoutExtension(photoPath) + "_crop." + CommonFileUtils.getFileExtension(photoPath)));
            // cropOptions holds the defaults merged with any values from setCropOptions.
            UCrop uCrop = UCrop.of(inUri, outUri).withOptions(cropOptions);
            // Uses UCrop's own request code for the crop screen.
            RxActivityResult.startForResult(activity, uCrop.getIntent(activity), UCrop.REQUEST_CROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ActivityResult>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull ActivityResult activityResult) throws Exception {
                            handleResult(activityResult);
                        }

                        public void handleResult(@io.reactivex.annotations.NonNull ActivityResult activityResult) throws Exception {
                            int resultCode = activityResult.getResultCode();
                            // On success, the path of UCrop's output Uri replaces the original
                            // path, and a null output Uri sends no callback. A non-OK result
                            // reports onPickCancel even though an image was already chosen.
                            if (resultCode == Activity.RESULT_OK) {
                                final Uri resultUri = UCrop.getOutput(activityResult.getData());
                                if (resultUri != null) {
                                    String photoPath = resultUri.getPath();
                                    if (pickListener != null) {
                                        ArrayList<String> selectedList = new ArrayList<>();
                                        selectedList.add(photoPath);
                                        pickListener.onPhotoPick(selectedList);
                                    }
                                }
                            } else {
                                if (pickListener != null) {
                                    pickListener.onPickCancel();
                                }
                            }
                        }
                    }, RxUtils.errorConsumer());
        }

        private UCrop.Options defaultCropOptions() {
            UCrop.Options options = new UCrop.Options();
            // UCrop takes one gesture setting per tab (scale, rotate, aspect ratio): scaling is
            // allowed on the first and third tabs, and no gesture on rotate.
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);
            // Freestyle lets the crop frame take any aspect ratio.
            options.setFreeStyleCropEnabled(true);
            options.setHideBottomControls(true);
            // Results wider than 1100 or taller than 1000 are scaled down to fit within those
            // bounds.
            options.withMaxResultSize(1100, 1000);
            return options;
        }
    }

}
