/*
 * Binds each CpsOfflineMaterial into a card with a name, an optional material image, an optional
 * QR-code image and a description. For each of the two image URLs, an empty value hides both the
 * image and its download button. Otherwise the image is loaded with a placeholder, tapping it
 * opens a photo preview, and tapping the button requests storage permissions and calls
 * downloadMaterial once all are granted. downloadMaterial saves the file under the configured
 * saved directory on the IO scheduler, runs a media scan on the saved path and reports the result
 * with a toast on the main thread.
 */
package com.yy.onepiece.cps.vb

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.cps.CpsOfflineMaterial
import com.yy.common.http.HttpManager
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MediaUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.permission.PermissionUtils

import java.io.File
import java.util.concurrent.TimeUnit

class CpsOfflineMaterialVb : ItemViewBinder<CpsOfflineMaterial, CpsOfflineMaterialVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_cps_offline_material, parent, false)
        return ViewHolder(view)
    }

    /**
     * All child views are looked up once, when the holder is created, and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvMaterialName)

        val materialImage: ImageView = view.findViewById(R.id.ivMaterial)

        val materialDownloadButton: Button = view.findViewById(R.id.btnMaterialDownload)

        val qrCodeImage: ImageView = view.findViewById(R.id.ivQRCode)

        val qrCodeDownloadButton: Button = view.findViewById(R.id.btnQRCodeDownload)

        val descriptionView: TextView = view.findViewById(R.id.tvMaterialDescription)
    }

    /**
     * CheckResult is suppressed because the Disposables from the click subscriptions below are not
     * kept.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: CpsOfflineMaterial) {
        holder.nameView.text =
            AppUtils.getContext().getString(R.string.str_cps_market_name, item.name)
        // The image and its button are hidden together, so the download button never shows without
        // an image, and GONE removes their space from the layout.
        if (TextUtils.isEmpty(item.material)) {
            holder.materialImage.visibility = View.GONE
            holder.materialDownloadButton.visibility = View.GONE
        } else {
            // Both views are set back to VISIBLE because a recycled holder may have been hidden by
            // an earlier item whose material was empty.
            holder.materialImage.visibility = View.VISIBLE
            holder.materialDownloadButton.visibility = View.VISIBLE
            GlideUtils.withView(holder.materialImage)
                .load(item.material)
                .placeholder(R.drawable.ic_image_default)
                .into(holder.materialImage)
            // throttleFirst lets only the first click in each 500 ms window through; taps at 0,
            // 200 and 600 ms open the preview at 0 and 600 ms only.
            holder.materialImage.clicks()
                .throttleFirst(
                    500,
                    TimeUnit.MILLISECONDS
                )
                .subscribe {
                    PhotoPreviewActivity.previewPhoto(holder.itemView.context, item.material)
                }
            holder.materialDownloadButton.clicks()
                .throttleFirst(
                    500,
                    TimeUnit.MILLISECONDS
                )
                .subscribe {
                    (holder.itemView.context.asFragmentActivity()?.let {
                        PermissionUtils.requestPermissions(
                            it,
                            PermissionUtils.STORAGE_PERMISSIONS,
                            object :PermissionUtils.PermissionCallback(){
                                override fun onAllGranted() {
                                    // The file name is a fixed prefix, then item.name, a dot and
                                    // the URL's extension; for name A and an extension of png, it
                                    // ends in A.png.
                                    downloadMaterial(
                                        item.material,
                                        "渠道推广物料_物料图_" + item.name + "." + CommonFileUtils.extension(item.material)
                                    )
                                }

                            })
                    })
                }
        }


        // Same visibility rule as the material image, applied to the QR-code pair.
        if (TextUtils.isEmpty(item.qrcode)) {
            holder.qrCodeImage.visibility = View.GONE
            holder.qrCodeDownloadButton.visibility = View.GONE
        } else {
            holder.qrCodeImage.visibility = View.VISIBLE
            holder.qrCodeDownloadButton.visibility = View.VISIBLE
            GlideUtils.withView(holder.qrCodeImage)
                .load(item.qrcode)
                .placeholder(R.drawable.ic_image_default)
                .into(holder.qrCodeImage)
            holder.qrCodeImage.clicks()
                .throttleFirst(
                    500,
                    TimeUnit.MILLISECONDS
                )
                .subscribe {
                    PhotoPreviewActivity.previewPhoto(holder.itemView.context, item.qrcode)
                }
            holder.qrCodeDownloadButton.clicks()
                .throttleFirst(
                    500,
                    TimeUnit.MILLISECONDS
                )
                .subscribe {
                    (holder.itemView.context.asFragmentActivity()?.let {
                        PermissionUtils.requestPermissions(
                            it,
                            PermissionUtils.STORAGE_PERMISSIONS,
                            object :PermissionUtils.PermissionCallback(){
                                override fun onAllGranted() {
                                    // Same naming scheme with a different prefix, so the material
                                    // and QR-code files of one item get distinct names.
                                    downloadMaterial(
                                        item.qrcode,
                                        "渠道推广物料_二维码_" + item.name + "." + CommonFileUtils.extension(item.qrcode)
                                    )
                                }

                            })
                    })

                }
        }
        // An empty description falls back to a placeholder string resource.
        holder.descriptionView.text =
            if (item.description.length > 0) item.description else AppUtils.getContext().getString(
                R.string.str_cps_offline_material_desc_empty
            )
    }

    @SuppressLint("CheckResult")
    private fun downloadMaterial(url: String, fileName: String) {
        val savedDir = BasicConfig.getInstance().savedDir
        // The path is built from the item name, so downloading the same item again targets the
        // same file path.
        val filePath = savedDir.absolutePath + File.separator + fileName
        // doOnNext runs before observeOn, so the media scan of the emitted path happens on the IO
        // thread and only the toasts run on the main thread.
        HttpManager.getInstance().download(url, filePath)
            .doOnNext { path -> MediaUtils.scanFile(path) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.show("已保存到相册")
            }, {
                ToastUtil.show("保存失败")
            })
    }
}
