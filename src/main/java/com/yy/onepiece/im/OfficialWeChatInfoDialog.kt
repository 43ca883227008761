/*
 * Shows an image whose URL is passed through newInstance, and closes at once if the URL is
 * missing. A custom Glide target sets the ImageView's width from the image's aspect ratio. Two
 * throttled buttons either share the image to WeChat through ShareSDK, or download it into
 * savedDir after storage permission is granted and media-scan it. Both actions show a loading
 * dialog, which onResume, onDismiss or the end of the download hides. The click subscriptions are
 * bound to the lifecycle.
 */
package com.yy.onepiece.im

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.sharesdk.framework.Platform
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding3.view.clicks
import com.yy.android.ShareSDKModel
import com.yy.common.http.HttpManager
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MediaUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.observeOnMain
import com.yy.common.util.subscribeOnIO
import com.cynelix.core.util.DateFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.permission.PermissionUtils
import io.reactivex.functions.Action
import java.io.File
import java.util.concurrent.TimeUnit

class OfficialWeChatInfoDialog : BaseFullDialogFragment() {

    /**
     * Set only from the arguments in onCreate, and used both for display and for the share and
     * save actions.
     */
    private var imageUrl: String? = null

    companion object {
        fun newInstance(imageUrl: String): OfficialWeChatInfoDialog {
            return OfficialWeChatInfoDialog().apply {
                arguments = bundleOf("extra_image_url" to imageUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageUrl = it.getString("extra_image_url")
        }
        // A null or empty URL would leave nothing to show, share or save, so the dialog closes
        // itself.
        if (imageUrl.isNullOrEmpty()) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.55f)
                setGravity(Gravity.CENTER)

                // The width comes from a dimension resource and the height wraps the content, so
                // the image decides the dialog's height.
                setLayout(SizeUtils.getDimenPixelSize(R.dimen.official_wechat_info_dialog_width), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_official_wechat_info, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // The target draws only through applyImageWithAspect, and its empty overrides keep the
        // view unchanged on placeholder and failure.
        GlideUtils.withView(requireView().findViewById(R.id.ivImage)).load(imageUrl).into(object : DrawableImageViewTarget(requireView().findViewById(R.id.ivImage)) {
            override fun onResourceReady(resource: Drawable, anim: Transition<in Drawable>?) {
                requireView().findViewById<ImageView>(R.id.ivImage).applyImageWithAspect(resource)
            }

            // Left empty so the base target never puts a drawable into the ImageView itself.
            override fun setResource(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // throttleFirst passes the first click and drops the others within the next second, which
        // prevents repeated share requests.
        requireView().findViewById<TextView>(R.id.tvSendToWeChat).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOnMain()
                .`as`(bindToLifecycle())
                .subscribe {
                    ShareSDKModel.getInstance().getPlatform(context, ShareSDKModel.SharePlatform.Wechat).run {
                        val shareParams = Platform.ShareParams().apply {
                            shareType = Platform.SHARE_IMAGE
                            // The qualified this is needed because an unqualified imageUrl inside
                            // apply would refer to the ShareParams property.
                            imageUrl = this@OfficialWeChatInfoDialog.imageUrl
                        }
                        share(shareParams)
                    }
                    // Shown after the share call; it is hidden by onResume when the user comes
                    // back, or by onDismiss.
                    showLoading()
                }

        // 保存到相册
        requireView().findViewById<TextView>(R.id.tvSaveToAlbum).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOnMain()
                .`as`(bindToLifecycle())
                .subscribe{
                    imageUrl?.also {
                        // The file name is a fixed prefix, then a timestamp from DateFormatter,
                        // then the URL's extension as given by CommonFileUtils.
                        downloadAndSaveImage(it, "官方运营微信_${DateFormatter.getDateFormat("").format(System.currentTimeMillis())}.${CommonFileUtils.getFileExtension(it)}")
                    }
                    showLoading()
                }
    }

    override fun onResume() {
        super.onResume()
        // The loading dialog is hidden here, for example when the user returns from WeChat.
        hideLoading()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideLoading()
    }

    private fun showLoading() {
        dialogManager.showPayingDialog("")
    }

    private fun hideLoading() {
        dialogManager.dismissDialog()
    }

    private fun downloadAndSaveImage(url: String, fileName: String) {
        // Without a context or a FragmentActivity host, the method returns without requesting
        // permission.
        val context = context ?: return
        val hostActivity = context.asFragmentActivity() ?: return
        PermissionUtils.requestPermissions(
                hostActivity,
                PermissionUtils.STORAGE_PERMISSIONS,
                object : PermissionUtils.PermissionCallback() {
                    override fun onAllGranted() {
                        val path = BasicConfig.getInstance().savedDir.absolutePath + File.separator + fileName
                        HttpManager.getInstance()
                                .download(url, path)
                                .doOnNext { MediaUtils.scanFile(it) }
                                .subscribeOnIO()
                                .observeOnMain()
                                .doFinally(Action {
                                    hideLoading()
                                })
                                .`as`(bindToLifecycle())
                                .subscribe({ }, { })
                    }
                }
        )
    }

    /**
     * Width is measuredHeight × intrinsicWidth ÷ intrinsicHeight in integer math; for example, a
     * height of 600 and a 1000×1500 image give a width of 400. A non-positive intrinsic height
     * leaves the width unchanged.
     */
    private fun ImageView.applyImageWithAspect(drawable: Drawable) {
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            if (drawable.intrinsicHeight > 0) {
                width = measuredHeight * drawable.intrinsicWidth / drawable.intrinsicHeight
            }
        }
        setImageDrawable(drawable)
    }

}
