/*
 * Shows certificate images, given as URLs, at list width with a height that follows each image's
 * aspect ratio. The binder first fetches the image as a file through CertificateImageTarget. It
 * reads the file's pixel size to compute and set the view height, then starts a second Glide load
 * of that file with rounded corners into the same view. The width comes from itemWidth, recorded
 * from the parent when a holder is created.
 */
package com.yy.onepiece.shop.vb

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.image.compress.ImageFileUtils
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.vb.ProductDetailDescPicVb
import com.yy.onepiece.ui.widget.WaterMaskView
import java.io.File

class ShopCertificateVb : ItemViewBinder<String, ShopCertificateVb.ViewHolder>() {

    companion object

    /**
     * Shared by all holders of this binder. Every bind uses the parent width measured at the most
     * recent createViewHolder, and the value stays 0 if the parent had not been measured.
     */
    private var itemWidth = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder?, item: String)
            = bindItem(holder!!, item)

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ViewHolder{
        itemWidth = parent.measuredWidth
        val root = inflater.inflate(R.layout.item_shop_certificate, parent, false)
        return ViewHolder(root)
    }

    protected fun bindItem(holder: ViewHolder, item: String) {
        loadCertificate(item, itemWidth, holder.waterMask)
    }


    private fun loadCertificate(url: String, w: Int, mImageView: ImageView) {
        GlideUtils.withView(mImageView)
                .asFile()
                .load(url)
                .into(CertificateImageTarget(w, mImageView, mImageView))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val waterMask: WaterMaskView
        init {
            waterMask = view.findViewById(R.id.maskView)
        }

    }




    class CertificateImageTarget(val width:Int, val imageView: ImageView, view: View) : CustomViewTarget<View, File>(view) {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {

            //根据实际的宽高调整
            var size = ImageFileUtils.getImageSize(resource.absolutePath)
            var height = 0
            // Height keeps the file's aspect ratio, using size[0] as width and size[1] as height
            // with integer math: width 1080 and an 800 by 600 image give 1080 * 600 / 800 = 810. A
            // non-positive size[0] leaves height at 0 and is only logged.
            if (size[0] > 0) {
                height = width * size[1] / size[0]
            } else {
                LogHelper.logDebug("ShopCertificateVb", "instantiateItem onResourceReady size[0]=" + size[0] + ",size[1]=" + size[1])
            }

            imageView.layoutParams.height = height
            // The display load is posted after the height is set, and it decodes at width and
            // height divided by ProductDetailDescPicVb.SCALE_RATIO.
            imageView.post {
                GlideUtils.withView(imageView)
                        .load(resource)
                        .thumbnail(0.1f)
                        .transform(RoundedCornersTransformation(8.toDp(), 0))
                        .override((width/(ProductDetailDescPicVb.SCALE_RATIO)).toInt(),(height/ProductDetailDescPicVb.SCALE_RATIO).toInt())
                        .into(imageView)

            }

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }
    }
}
