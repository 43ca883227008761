/*
 * Offers app updates on a BaseActivity host. Each resume queues a job through StartUpJobs that
 * reads any pending UpdateInfo from UpdateCore and passes it to the same handler used for update
 * notifications. The handler keeps one update dialog per host. Either button calls
 * showUpdateLater, and while isShowUpdateLater is true the handler stops prompting.
 */
package com.yy.onepiece.base.logical;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.cynelix.core.update.IUpdateNotify;
import com.cynelix.core.update.UpdateCore;
import com.cynelix.core.update.UpdateInfo;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.BaseLogical;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.update.UpdateManager;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * 处理升级相关逻辑
 */

public class UpdateLogical extends BaseLogical<BaseActivity> {

    private DialogManager updateDialog;

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // runOrQueue receives the check as a method reference, so running it may wait until
        // StartUpJobs lets queued jobs run.
        StartUpJobs.runOrQueue(this::pollUpdate);
    }

    /**
     * 查询是否有升级
     */
    private void pollUpdate() {
        showPendingUpdate();
    }

    /**
     * 显示待处理的升级
     */
    private void showPendingUpdate() {
        UpdateInfo updateInfo = UpdateCore.Companion.getUpdateCore().getUpdateInfo();
        if (updateInfo != null) {
            onUpdateNotify(updateInfo);
        }
    }

    @Observe(cls = IUpdateNotify.class)
    public void onUpdateNotify(UpdateInfo updateInfo) {
        // Hosts other than MainActivity prompt only for forced updates; an optional update
        // arriving on another screen is ignored there.
        if (!(activity instanceof MainActivity) && !updateInfo.isForce()) {
            return;
        }
        if (!activity.isResumed() || UpdateCore.Companion.getUpdateCore().isShowUpdateLater()) {
            return;
        }

        // The DialogManager is created once per host and reused, so the isDialogShowing check
        // below stops a second update dialog from stacking.
        if (updateDialog == null) {
            updateDialog = new DialogManager(activity.getContext());
        }

        if (updateDialog.isDialogShowing()) {
            return;
        }

        updateDialog.showUpdateDialog(updateInfo.getTitle(),
                updateInfo.getMessage(),
                activity.getString(R.string.update_ok),
                activity.getString(R.string.update_cancel),
                false,
                new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        // A forced update opens a progress dialog from a separate DialogManager;
                        // an optional one only toasts that the download runs in the background.
                        if (updateInfo.isForce()) {
                            //强制更新
                            new DialogManager(activity.getContext()).showPayingDialogWithListener("升级中,请稍候",
                                    false, false, (DialogInterface.OnDismissListener) null);
                        } else {
                            ToastUtil.showToast("正在后台下载新版本，下载完成后为您更新");
                        }

                        // With no download URL, the user is sent through a URI chooser to a fixed
                        // web page; otherwise UpdateManager downloads the URL.
                        if (TextUtils.isEmpty(updateInfo.getUrl())) {
                            NavigationUtils.openUriChooser(activity.getContext(), "https://www.shop-app.example");
                        } else {
                            UpdateManager.Companion.getGetInstance().download(updateInfo.getUrl());
                        }
                        // Either button defers the update, so later onUpdateNotify calls return
                        // early while isShowUpdateLater holds.
                        UpdateCore.Companion.getUpdateCore().showUpdateLater();
                    }

                    @Override
                    public void cancel() {
                        UpdateCore.Companion.getUpdateCore().showUpdateLater();
                    }
                }, updateInfo.isForce());
    }

}
