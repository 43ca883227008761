/*
 * Hosts the photo picker: onInit sets the layout, then onCreate attaches a PhotoDirListFragment
 * carrying the intent extras, or reuses the one found by tag after recreation. Picked paths return
 * as a RESULT_OK result under "key_selected_photos"; cancel finishes without setting a result.
 */
package com.yy.onepiece.album;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.base.BaseActivity;

import java.util.ArrayList;

public class PhotoPickerActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_picker);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
    }

    private void initFragments() {
        PhotoDirListFragment photoDirListFragment = (PhotoDirListFragment) getSupportFragmentManager()
                .findFragmentByTag(PhotoDirListFragment.class.getSimpleName());
        boolean restored = photoDirListFragment != null;
        if (!restored) {
            photoDirListFragment = new PhotoDirListFragment();
            photoDirListFragment.setArguments(getIntent().getExtras());
        }
        // Set on both new and restored fragments, since the listener refers to this activity
        // instance.
        photoDirListFragment.setPickListener(new PhotoPickListener() {
            @Override
            public void onPhotoPick(@NonNull ArrayList<String> photos) {
                returnSelectedPhotos(photos);
            }

            @Override
            public void onPickCancel() {
                finish();
            }
        });
        if (!restored) {
            // commitNow so the fragment is attached before onCreate returns.
            getSupportFragmentManager().beginTransaction().
                    add(R.id.layout_root, photoDirListFragment, PhotoDirListFragment.class.getSimpleName()).
                    commitNowAllowingStateLoss();
        }
    }

    private void returnSelectedPhotos(ArrayList<String> photos) {
        Intent data = new Intent();
        data.putStringArrayListExtra("key_selected_photos", photos);
        setResult(RESULT_OK, data);
        finish();
    }
}
