/*
 * Shows photo paths in a PhotoPreviewFragment. The static helpers build an extras bundle and hand
 * it to NavigationUtils; onCreate reuses a fragment already in layout_root or creates one from
 * "extra_photos" and "extra_cur_position". With NEED_CALL_BACK_INDEX set, the fragment reports its
 * current index and finish returns it as PHOTO_INDEX with RESULT_OK.
 */
package com.yy.onepiece.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yy.onepiece.R;
import com.yy.onepiece.album.event.PreviewPhotoCallBack;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;

/**
 * 图片预览页面
 */
public class PhotoPreviewActivity extends BaseActivity {

    private boolean needCallbackIndex;
    /**
     * Stays -1 until the fragment reports an index, and is returned as -1 if it never does.
     */
    private int currentIndex = -1;


    /**
     * Wraps the single path in a one-item list opened at index 0.
     */
    public static void previewPhoto(@NonNull Context context, @NonNull String path) {
        ArrayList<String> previewPhotoPaths = new ArrayList<>();
        previewPhotoPaths.add(path);
        previewPhotos(context, previewPhotoPaths, 0);
    }

    public static void previewPhotos(@NonNull Context context, @NonNull ArrayList<String> photoPaths, int index) {
        previewPhotosWithOptions(context, photoPaths, index, null);
    }

    public static void previewPhotosWithOptions(@NonNull Context context, @NonNull ArrayList<String> photoPaths, int index, Bundle bundle) {
        NavigationUtils.openPhotoPreview(context, photoPaths, index, bundle);
    }

    /**
     * Filters travel under "extra_photos_or_video" in the caller's bundle, or a new one if none.
     */
    public static void previewPhotosOrVideos(@NonNull Context context, @NonNull ArrayList<String> photoPaths, int index, Bundle bundle, ArrayList<String> filters) {
        // A caller's bundle is changed in place rather than copied.
        Bundle extras = bundle != null ? bundle : new Bundle();
        extras.putStringArrayList("extra_photos_or_video", filters);
        previewPhotosWithOptions(context, photoPaths, index, extras);
    }

    /**
     * 打开图片浏览的同时需要对图片进行描述
     */
    @SuppressLint("CheckResult")
    public static void previewPhotosWithDescriptions(Context context, ArrayList<String> photoPaths, int index, ArrayList<String> photoDescriptions,
                                                     PreviewPhotoCallBack previewPhotoCallBack) {
        // Descriptions go under "extra_photo_description" and the callback is passed to
        // NavigationUtils.openPhotoPreviewForResult.
        Bundle extras = new Bundle();
        extras.putStringArrayList("extra_photo_description", photoDescriptions);
        NavigationUtils.openPhotoPreviewForResult(context, photoPaths, index, extras, previewPhotoCallBack);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_preview);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needCallbackIndex = getIntent().getBooleanExtra("NEED_CALL_BACK_INDEX", false);
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_root);
        // Only a PhotoPreviewFragment in layout_root is reused; anything else leads to a new
        // fragment built from the intent.
        PhotoPreviewFragment previewFragment = restored instanceof PhotoPreviewFragment ? (PhotoPreviewFragment) restored
                : PhotoPreviewFragment.
                newInstance(getIntent().getStringArrayListExtra("extra_photos"),
                        getIntent().getIntExtra("extra_cur_position", 0),
                        false, getIntent().getExtras());

        if (needCallbackIndex) {
            // Set on every create, including on a reused fragment.
            previewFragment.setPreviewPhotoCallBack(new PreviewPhotoCallBack() {
                @Override
                public void currentPhotoIndex(int i) {
                    currentIndex = i;
                }
            });
        }
        // A reused fragment is already added, so it is not added twice.
        if (!previewFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_root, previewFragment).commitNowAllowingStateLoss();
        }
    }


    @Override
    public void finish() {
        //需要时把当前图片索引返回给上个页面
        if (needCallbackIndex) {
            Intent intent = new Intent();
            intent.putExtra("PHOTO_INDEX", currentIndex);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
