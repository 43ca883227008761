package com.yy.onepiece.im

import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.FileUtils3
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
        io.reactivex.g.a(MobBaseConfig.get().officialServiceConfig.qrcodeDownloadUrl)
                .b(Schedulers.b())
                .a(Schedulers.b())
                .b(ImageDownloadFunction(path))
                .a(AndroidSchedulers.mainThread())
                .d(SaveSuccessConsumer(path))
    }

    class ImageDownloadFunction(val savePath: String) : Function<String, Boolean> {
        override fun apply(t: String): Boolean {
            return downloadImage(t)
        }

        fun downloadImage(link: String): Boolean {
            return FileUtils3.copyFile(GlideUtils.getGlideRequests(AppUtils.getAppContext()).p().load(link).b().get() as File, File(savePath))
        }
    }

    class SaveSuccessConsumer(val savePath: String) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            onImageSaved(t)
        }

        fun onImageSaved(success: Boolean) {
            ToastUtil.show("图片已保存至:$savePath")
            MediaUtils.scanFile(savePath, AppUtils.getAppContext())
        }
    }
}
