/*
 * Hosts the mobile live screen, whose layout holds a frame where TemplateManager places a channel
 * template's fragments once camera and microphone permission are granted. onCreate binds views,
 * makes the status bar translucent on API 19 and later, requests permissions, and shows a toast
 * when the system setting that finishes every activity on leave is on. channelTemplate stays null
 * until permission succeeds, and both back handling and onDestroy act on whichever value it ends
 * up with.
 */
package com.yy.onepiece.mobilelive;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yy.common.ui.fragment.back.BackHandlerHelper;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.location.LocationHelper;
import com.yy.onepiece.permission.PermissionUtils;

public class MobileLiveActivity extends BaseActivity {

    @BindView(R.id.fl_live_template)
    FrameLayout flLiveTemplate;
    /**
     * Set only by loadTemplate after all permissions are granted, so it is null before that or
     * when they are refused.
     */
    ChannelTemplate channelTemplate;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_live);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after the content view exists, because the binding looks up fl_live_template
        // and throws when it is absent.
        ButterKnife.bind(this);
        if(Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        checkCameraPermission();
        // Reads the global always-finish-activities setting with a default of 0 when it is unset;
        // only the value 1 shows the warning.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES,0) == 1) {
            ToastUtil.showToast("由于您已开启'不保留活动',导致部分功能无法正常使用.我们建议您在'开发者选项'中关闭'不保留活动'功能.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the template's fragments only when a template with a root fragment
        // exists; otherwise the activity handles back itself.
        if(channelTemplate!=null && channelTemplate.getRootFragment()!=null) {
            BackHandlerHelper.handleBackPress(this);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when no template was loaded, in which case removeTemplate is given null.
        TemplateManager.getInstance().removeTemplate(channelTemplate);
    }

    private void loadTemplate() {
        // Applies template 1 with a null second argument into the fl_live_template container
        // through the support fragment manager.
        channelTemplate = TemplateManager.getInstance().applyTemplate(
                1, null, R.id.fl_live_template, getSupportFragmentManager());
    }


    private void checkCameraPermission() {
        PermissionUtils.requestPermissions(MobileLiveActivity.this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                PermissionUtils.LOCATION_PERMISSIONS
                , new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        // The template loads only on this path, when both camera and audio
                        // recording are granted.
                        loadTemplate();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Location starts only when no address is known yet, so an earlier fix is
                        // reused.
                        if(LocationHelper.getInstance().getLastKnownAddress() == null) {
                            LocationHelper.getInstance().startLocation();
                        }
                    }

                    @Override
                    public void onSettingsResult(boolean isAllGranted) {
                        // Returning from the system settings screen closes the activity whatever
                        // isAllGranted says.
                        finish();
                    }
                });
    }

}
