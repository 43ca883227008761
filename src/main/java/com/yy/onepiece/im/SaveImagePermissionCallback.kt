/*
 * A permission callback that, once storage is granted, loads officialServiceLocalPic from config
 * as a Glide file on the IO scheduler. It copies that file to a timestamped png under rootDir,
 * then, on the main thread, shows a toast for the result and media-scans the copy. The path is
 * computed once and shared by the download function and the consumer, so the toast and the scan
 * refer to the copied file.
 */
package com.yy.onepiece.im

import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MediaUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.permission.PermissionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

class SaveImagePermissionCallback : PermissionUtils.PermissionCallback() {
    override fun onAllGranted() {
        val path = BasicConfig.getInstance().rootDir.absolutePath + File.separator + "onepiece_" + System.currentTimeMillis() + ".png"
        // No error consumer is supplied, so only a Boolean result reaches SaveSuccessConsumer.
        io.reactivex.Single.just(MobBaseConfig.getInstance().officialServiceConfig.officialServiceLocalPic)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(ImageDownloadFunction(path))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveSuccessConsumer(path))
    }

    class ImageDownloadFunction(val savePath: String) : Function<String, Boolean> {
        override fun apply(t: String): Boolean {
            return downloadImage(t)
        }

        fun downloadImage(link: String): Boolean {
            // submit().get() blocks until Glide finishes, which is why this runs on
            // Schedulers.io(); the copyFile result becomes the success flag.
            return CommonFileUtils.copyFile(GlideUtils.getGlideRequests(AppUtils.getAppContext()).asFile().load(link).submit().get() as File, File(savePath))
        }
    }

    class SaveSuccessConsumer(val savePath: String) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            onImageSaved(t)
        }

        fun onImageSaved(success: Boolean) {
            // On failure a toast is shown and the scan is skipped.
            if (!success) {
                ToastUtil.show("保存失败")
                return
            }
            ToastUtil.show("图片已保存至:$savePath")
            MediaUtils.scanFile(savePath, AppUtils.getAppContext())
        }
    }
}
