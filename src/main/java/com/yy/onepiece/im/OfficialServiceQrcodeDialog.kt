/*
 * Shows the official-service QR code from MobBaseConfig in a centred, dimmed dialog of fixed size.
 * The save button reports a statistic and requests storage permission, and
 * SaveImagePermissionCallback downloads and stores the image once permission is granted.
 */
package com.yy.onepiece.im

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 官方客服弹窗
 * 微信二维码
 */
class OfficialServiceQrcodeDialog : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_official_service_qrcode, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // ic_image_default is shown both while the image loads and when loading fails.
        GlideUtils.getGlideRequests(requireView().findViewById<ImageView>(R.id.ivQrcode).context)
                .load(MobBaseConfig.getInstance().officialServiceConfig.officialServiceQrCode)
                .placeholder(R.drawable.ic_image_default)
                .error(R.drawable.ic_image_default)
                .into(requireView().findViewById(R.id.ivQrcode) as ImageView)
        requireView().findViewById<ShapeTextView>(R.id.tvSaveQrcode).onClick {
            EventStatisticReporter.reportKeyType("36")
            // A new callback is created on each click; nothing here handles a denial, and saving
            // happens only in onAllGranted.
            PermissionUtils.requestPermissions(this@OfficialServiceQrcodeDialog, PermissionUtils.STORAGE_PERMISSIONS, SaveImagePermissionCallback())
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.CENTER)
                // The window size is fixed, so the layout must fit 280 by 392 in toDp units.
                setLayout(280.toDp(), 392.toDp())
            }
        }
    }

}
