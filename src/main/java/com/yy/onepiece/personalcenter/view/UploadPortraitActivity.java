/*
 * Screen for changing the user's avatar. It shows the current portrait and delegates taking a
 * photo or picking from the album to UploadPortraitPresenter, which reports a chosen image back
 * through showPortrait. The layout is set in onInit. onCreate then loads the initial image from
 * the "url" and "index" intent extras and sets up the title bar.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.personalcenter.presenter.UploadPortraitPresenter;
import com.yy.onepiece.personalcenter.presenterview.IUploadPortraitActivity;

import java.io.File;

public class UploadPortraitActivity extends BaseMvpActivity<IUploadPortraitActivity, UploadPortraitPresenter> implements IUploadPortraitActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.btn_take_photo)
    Button btnTakePhoto;
    @BindView(R.id.btn_selector_album)
    Button btnSelectorAlbum;
    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without "index" passes -1 to loadPortrait. ivAvatar and titleBar are used
        // right after super.onCreate, so they must already be bound by then.
        ImageLoader.loadPortrait(ivAvatar,getIntent().getStringExtra("url"),getIntent().getIntExtra("index",-1));
        titleBar.setTitle("修改头像");
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // Tracking runs after finish(); finish only schedules closing the activity, so the
                // click is still recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_head);
    }

    @Override
    protected UploadPortraitPresenter createPresenter() {
        return new UploadPortraitPresenter();
    }

    @Override
    public void showPortrait(String filename) {
        // A null or empty filename leaves the current image in place. Otherwise Glide loads the
        // local file, with dontAnimate so the new portrait replaces the old one without a
        // transition.
        if (filename != null && filename.length() > 0) {
            GlideUtils.getGlideRequests(getContext())
                    .load(new File(filename))
                    .dontAnimate()
                    .into(ivAvatar);
        }
    }

    @OnClick({R.id.btn_take_photo,R.id.btn_selector_album})
    public void onViewClicked(View v) {
        // Both buttons share this handler and are told apart by view id; an unlisted id falls
        // through the switch and does nothing.
        switch (v.getId())
        {
            case R.id.btn_take_photo:
                presenter.pickPortrait(UploadPortraitActivity.this);
                break;
            case R.id.btn_selector_album:
                presenter.launchPicker(UploadPortraitActivity.this);
                break;
        }
    }

}
