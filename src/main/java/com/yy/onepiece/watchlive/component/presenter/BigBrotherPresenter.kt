/*
 * Drives a badge editor screen where a streamer picks an icon, a background color and a 3 to 5
 * character name for a fan badge, then renders it to a PNG and saves it. On attach it settles
 * which view model holds the selection, seeds it from the channel's current badge when not
 * editing, wires two list adapters to that model and loads the badge configuration. Saving renders
 * the icon view to a bitmap on the main thread and writes the file on the io scheduler. Depending
 * on the view's create flag it then either hands the file to a coupon dialog or, after
 * confirmation, uploads it and stores the badge setting.
 */
package com.yy.onepiece.watchlive.component.presenter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.BadgeIconInfo
import com.cynelix.core.bigfans.model.ConfigBadgeColorInfo
import com.cynelix.core.bigfans.model.ConfigBadgeInfo
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.util.BorderDrawable
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.component.presenter.viewmodel.IconBigFansViewModel
import com.yy.onepiece.watchlive.component.presenterapi.IBigBrotherView
import com.yy.onepiece.watchlive.component.vb.BigFansColorVb
import com.yy.onepiece.watchlive.component.vb.BigFansIconVb
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Presenter holding the badge selection in an IconBigFansViewModel shared with the icon and color
 * item binders.
 */
class BigBrotherPresenter : TemplatePresenter<IBigBrotherView>() {

    /**
     * Kept so the progress dialog opened in saveBadge can be dismissed from either the success or
     * the error callback.
     */
    private var dialogManager: DialogManager? = null

    /**
     * Default instance, replaced in setupSelectionState by the view's own model when the view
     * supplies one.
     */
    private var bigFansViewModel: IconBigFansViewModel = IconBigFansViewModel()

    private val iconAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private val colorAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * setupSelectionState must run before the adapters are built, because both item binders
     * capture bigFansViewModel and would otherwise hold the discarded default instance.
     */
    override fun attachView(view: IBigBrotherView) {
        super.attachView(view)

        setupSelectionState()

        initIconAdapter()
        initColorAdapter()

        loadBadgeConfig()
    }

    private fun setupSelectionState() {

        // Adopting the view's model lets a selection made earlier on that model survive this
        // presenter.
        view?.getBigFansUtils()?.iconViewModel?.run {
            bigFansViewModel = this
        }

        // When not editing, only non-empty fields from the channel's badge controller overwrite
        // the model, so an unset name, color or icon leaves the model's own value in place.
        if (!bigFansViewModel.isEditData) {
            if (ChannelCore.getInstance().bigFansController.name.isNotEmpty()) {
                bigFansViewModel.name = ChannelCore.getInstance().bigFansController.name
            }

            if (ChannelCore.getInstance().bigFansController.colorCode.isNotEmpty()) {
                bigFansViewModel.selectColor.value = ConfigBadgeColorInfo().apply {
                    code = ChannelCore.getInstance().bigFansController.colorCode
                    colorAttr = ChannelCore.getInstance().bigFansController.colorInfo
                }
            }

            if (ChannelCore.getInstance().bigFansController.iconCode.isNotEmpty()) {
                bigFansViewModel.selectIcon.value = BadgeIconInfo().apply {
                    this.code = ChannelCore.getInstance().bigFansController.iconCode
                    this.url = ChannelCore.getInstance().bigFansController.iconUrl
                }
            }
        }
        // Pushes the initial state to the view once, since the observers below report only later
        // changes.
        if (bigFansViewModel.name.isNotEmpty()) {
            view?.setText(bigFansViewModel.name)
            view?.setName(bigFansViewModel.name)
        }

        // 应用颜色边框
        bigFansViewModel.selectColor.value?.run {
            applyIconBackground(this)
        }

        bigFansViewModel.selectIcon.value?.url?.run {
            view?.setIconImg(this)
        }

        // 注册观察者，颜色和徽章一旦不为空，则显示对应的颜色、图像
        bigFansViewModel.selectColor.observe(view!!.lifecycleOwner, Observer { t ->
            applyIconBackground(t)
        })
        // Both observe calls use view!!, so attaching with a null view throws here.
        bigFansViewModel.selectIcon.observe(view!!.lifecycleOwner, Observer { t ->
            view?.setIconImg(t?.url ?: "")
        })
    }

    /**
     * Color.parseColor throws IllegalArgumentException if any of the four color strings in
     * colorAttr is malformed.
     */
    private fun applyIconBackground(colorInfo: ConfigBadgeColorInfo) {
        view?.setIconBgColor(BorderDrawable(intArrayOf(Color.parseColor(colorInfo.colorAttr.bgLineTop), Color.parseColor(colorInfo.colorAttr.bgLineBottom)),
                intArrayOf(Color.parseColor(colorInfo.colorAttr.bgTop), Color.parseColor(colorInfo.colorAttr.bgBottom)),
                1, 10.toDp())
        )
    }

    /**
     * Lets the view re-apply the current color background on demand; it does nothing while no
     * color is selected.
     */
    public fun refreshIconBackground() {
        bigFansViewModel.selectColor.value?.run {
            applyIconBackground(this)
        }
    }

    fun setBadgeName(name: String) {
        bigFansViewModel.name = name
    }

    /**
     * A false create flag means the badge already exists, so saving asks for confirmation and then
     * uploads. Otherwise the icon is only rendered to a local file and the coupon dialog is shown.
     * With a null view the else branch runs and does nothing.
     */
    fun onSaveClicked() {
        // 如果点击了重新锻造
        if (view?.getIsCreate() == false) {
            showConfirmDialog {
                saveBadge()
            }
        } else {
            view?.run {
                captureIconBitmap()
                        .flatMap {
                            // 保存BitMap到本地
                            saveBitmapToFile(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(bindToLifecycle())
                        .subscribe(IconSaveConsumer(this), ErrorToastConsumer)
            }
        }
    }

    /**
     * Upload chain: render, save the PNG, upload it for a URL, then store the icon code, color
     * code, name and URL; each step starts only after the previous Single succeeds.
     */
    private fun saveBadge() {
        view?.run {
            // Stops before the progress dialog opens, so invalid input shows only toasts.
            if (!validateInput(this)) {
                return
            }

            this@BigBrotherPresenter.dialogManager = DialogManager(context)
            this@BigBrotherPresenter.dialogManager?.showPayingDialogDefault("")

            captureIconBitmap()
                    // 保存 Bitmap 到本地
                    .flatMap { saveBitmapToFile(it) }
                    // 上传图片到服务器
                    .flatMap { d -> UploadIconFunction(this).apply(d) }
                    // 保存勋章名称与图片地址到服务器
                    .flatMap { url ->
                        LogHelper.logVerbose(TAG, "url is " + url)
                        LogHelper.logVerbose(TAG, "name is " + bigFansViewModel.name)
                        saveBadgeSetting(url, bigFansViewModel.name)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(Consumer<Boolean> {
                        this@BigBrotherPresenter.dialogManager?.dismissDialog()
                        view?.dimissDialog()
                        if (view.getIsCreate()) {
                            ToastUtil.show("快喊直播间老铁开通大哥团吧")
                            view?.run {
                                context.asFragmentActivity()?.run {
                                    PopupWebViewUtils.openFansHomepageDirect(this, "")
                                }
                            }
                        }
                        // Reloads the anchor's badge data after a successful save, in both create
                        // and edit mode.
                        ChannelCore.getInstance().bigFansController.loadBigFans(ChannelCore.getInstance().currentChannelAnchorUid, true)
                    }, Consumer<Throwable> { error ->
                        this@BigBrotherPresenter.dialogManager?.dismissDialog()
                        LogHelper.logVerbose(TAG, "error is " + error.message)
                        ToastUtil.show(error.message)
                    })
        }
    }

    /**
     * Every check runs and toasts on its own, so several messages can appear at once. A name is
     * valid only at 3, 4 or 5 characters: "ab" and "abcdef" fail, "abc" passes.
     */
    private fun validateInput(view: IBigBrotherView): Boolean {
        val text = view.getEditText().text.toString()
        var isValid = true

        if (bigFansViewModel.selectIcon.value == null) {
            ToastUtil.show("请选择店铺勋章")
            isValid = false
        }

        if (bigFansViewModel.selectColor.value == null) {
            ToastUtil.show("请选择徽章底色")
            isValid = false
        }

        if (text.length < 3) {
            ToastUtil.show("勋章名称应为3-5个字符")
            isValid = false
        }

        if (text.length > 5) {
            ToastUtil.show("勋章名称应为3-5个字符")
            isValid = false
        }

        return isValid
    }

    /**
     * The !! on both selected codes relies on validateInput having rejected null icon and color
     * selections first.
     */
    private fun saveBadgeSetting(imgUrl: String, text: String): Single<Boolean> {
        return BigFansCoreImpl.instance.saveBadgeSetting(bigFansViewModel.selectIcon.value!!.code!!, bigFansViewModel.selectColor.value!!.code!!, text, imgUrl)
    }

    /**
     * The view is drawn on the main thread, and the result is delivered on the io scheduler so the
     * following file write runs off the main thread.
     */
    private fun captureIconBitmap(): Single<Bitmap> {
        return Single.create<Bitmap> {
            // Emits an error instead of crashing when the view is detached before the Single runs.
            val view = view ?: run {
                it.onError(Throwable("view is null"))
                return@create
            }

            // 按高度 40 等比缩放
            val width = 40 * view.getIconView().width.toFloat() / view.getIconView().height
            val bitmap = Bitmap.createBitmap(view.getIconView().width, view.getIconView().height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            view.getIconView().draw(canvas)

            // toInt truncates the width, so an 85x60 view gives 56.67, which becomes 56.
            it.onSuccess(Bitmap.createScaledBitmap(bitmap, width.toInt(), 40, true))
        }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
    }


    private fun saveBitmapToFile(bitmap: Bitmap): Single<File> {
        return Single.just(bitmap)
                .flatMap(SaveBitmapFunction(bitmap))
    }

    /**
     * The confirmation dialog appears only when the create flag is false; with the flag set the
     * callback runs at once. A null view or non-fragment context skips both.
     */
    private fun showConfirmDialog(callback: () -> Unit) {
        view?.run {
            val activity = context.asFragmentActivity() ?: return

            if (getIsCreate()) {
                callback()
            } else {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append("修改后所有大哥的大哥团勋章都会更改为最新版本噢！\r\n")

                val spannableString = SpannableString("注: 商家30天内最多可修改1次")
                // The range 0 to 16 spans the whole 16-character note, so the entire second line
                // is drawn in the accent color.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#BA8D21")), 0, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                spannableStringBuilder.append(spannableString)

                DialogManager(activity)
                        .showOkCancelTwoButtonDialog(spannableStringBuilder, "确定", "取消", ConfirmDialogListener(this, callback), false)
            }

        }
    }

    /**
     * In edit mode the view model already carries the configuration, so the adapters are filled
     * without a network request.
     */
    private fun loadBadgeConfig() {
        // 编辑数据
        if (bigFansViewModel.isEditData) {
            refreshAdapters()
            return
        }

        // 加载勋章配置
        BigFansCoreImpl.instance.getBadgeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<ConfigBadgeInfo> {
                    bigFansViewModel.iconConfigInfo = it
                    refreshAdapters()
                }, ConfigErrorConsumer)
    }

    /**
     * Both adapters are fully reset from the configuration held in the view model.
     */
    private fun refreshAdapters() {
        val badgeConfig = bigFansViewModel.iconConfigInfo

        colorAdapter.items = badgeConfig.badgeBgColors
        colorAdapter.notifyDataSetChanged()

        iconAdapter.items = badgeConfig.badgeIcons
        iconAdapter.notifyDataSetChanged()
    }

    private fun initIconAdapter() {
        iconAdapter.register(BadgeIconInfo::class.java, BigFansIconVb(bigFansViewModel))
        view?.setIconAdapter(iconAdapter)
    }

    private fun initColorAdapter() {
        colorAdapter.register(ConfigBadgeColorInfo::class.java, BigFansColorVb(bigFansViewModel))
        view?.setColorAdapter(colorAdapter)
    }

    /**
     * Turns a Bitmap into a Single of the saved PNG file under the app's files directory.
     */
    private class SaveBitmapFunction(val bitmap: Bitmap) : Function<Bitmap, SingleSource<out File>> {

        override fun apply(it: Bitmap): SingleSource<out File> {
            return saveBitmapToCache(it)
        }

        /**
         * Emits the File for the given path synchronously to whoever subscribes.
         */
        class FileSource(private val path: String) : SingleSource<File> {
            override fun subscribe(it: SingleObserver<in File>) {
                it.onSuccess(File(path))
            }
        }

        private fun saveBitmapToCache(it: Bitmap): SingleSource<out File> {
            // 创建一个临时文件夹
            val imageCacheDir = BasicConfig.getInstance().appContext.filesDir.absolutePath + File.separator + "aac_res"
            val bitmapFile = File(imageCacheDir)
            // mkdirs creates the aac_res folder and any missing parents on first use.
            if (!bitmapFile.exists()) {
                bitmapFile.mkdirs()
            }

            // 生成文件
            val fileName = bitmapFile.absolutePath + "/" + SystemClock.elapsedRealtime() + System.currentTimeMillis() + ".png"
            val file = File(fileName)
            LogHelper.logVerbose(TAG, file.absolutePath)

            // 文件保存成功则返回File对应的Single,否则抛出异常
            return when {
                // A false return from saveBitmap becomes an error Single, which ends the save
                // chain in its error consumer.
                CommonFileUtils.saveBitmap(bitmap, fileName, Bitmap.CompressFormat.PNG) -> {
                    FileSource(fileName)
                }
                else -> Single.error(Throwable("保存图片失败"))
            }
        }

    }

    /**
     * Runs the callback only on OK; cancel just closes the dialog, so nothing is saved.
     */
    private class ConfirmDialogListener(private val view: IBigBrotherView, val callback: () -> Unit) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            callback()
        }

        override fun cancel() {

        }

    }

    /**
     * Wraps the view's upload call, whose Single result is the uploaded image URL used by
     * saveBadgeSetting.
     */
    private class UploadIconFunction(private val view: IBigBrotherView) : Function<File, Single<String>> {

        override fun apply(it: File): Single<String> {
            return view.getBigFansUtils().uploadImage(it)
        }

    }

    /**
     * Inner class so it can write the saved file path into the presenter's view model before the
     * coupon dialog opens.
     */
    private inner class IconSaveConsumer(private val view: IBigBrotherView) : Consumer<File> {
        override fun accept(file: File) {
            bigFansViewModel.localIconImagePath = file.absolutePath
            view.dimissDialog()

            view.context?.run {
                asFragmentActivity()?.run {
                    view.getBigFansUtils().showCouponDialog(this)
                }
            }
        }
    }

    /**
     * Configuration errors are only logged, so the adapters keep whatever items they held before.
     */
    private object ConfigErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogHelper.logVerbose(TAG, "queryConfigInfo error " + error.message)
        }
    }

    /**
     * Shows the error message as a toast, used for the render-and-save path in create mode.
     */
    private object ErrorToastConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            ToastUtil.show(error.message)
        }
    }

    companion object {
        const val TAG = "BigBrotherPresenter"
    }

}
