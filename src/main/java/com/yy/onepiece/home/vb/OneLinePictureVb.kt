/*
 * Shows a module's pictures as one horizontal row that fills the screen width, building a fresh
 * ImageView for each picture on every bind. Each thumbnail is taken from a local file named by the
 * MD5 of its URL, and is downloaded there first if the file is missing. loadThumbnail then fixes
 * the height and chooses a placeholder. Exposure reporting reports every picture of each attached
 * module with its 1-based index.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.http.HttpManager
import com.yy.common.image.compress.ImageFileUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.Md5Utils
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.OneLinePictureModule
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.android.extensions.LayoutContainer

class OneLinePictureVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    class ModuleVH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val layout = containerView as LinearLayout
    }

    override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return createModuleHolder(inflater, group)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindModule(holder as ModuleVH, item as OneLinePictureModule)
    }

    protected fun createModuleHolder(inflater: LayoutInflater, parent: ViewGroup): ModuleVH {
        return ModuleVH(LinearLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
        })
    }

    @SuppressLint("CheckResult")
    protected fun bindModule(holder: ModuleVH, d: OneLinePictureModule) {
        // The recycled row is cleared first, so empty data leaves an empty row.
        holder.layout.removeAllViews()
        if (d.data.isEmpty())
            return
        // All pictures share one width; for example 1080 px across 3 pictures gives 360 each,
        // using integer division.
        val width = ScreenUtils.getScreenWidth(holder.itemView.context) / d.data.size
        val data0 = d.data[0]
        // Height follows the first picture's aspect ratio; 0 means it is taken from the image file later
        val height = if (data0.width != 0) (width * data0.height) / data0.width else 0
        val size = Pair(width, height)

        d.data.forEachIndexed { index, info ->
            val image = ImageView(holder.itemView.context).apply {
                layoutParams = LinearLayout.LayoutParams(width, height)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener(OneLinePictureClickListener(width, height, holder, info, index))
            }
            holder.layout.addView(image)

            // The cache file name depends only on the thumbnail URL, so the same URL reuses a file
            // that was already downloaded.
            val downloadPath = BasicConfig.getInstance().httpDir.absolutePath + File.separator + Md5Utils.digestString(info.thumb)
            val file = File(downloadPath)
            if (file.exists()) {
                loadThumbnail(file, image, size, d.data.size)
            } else {
                // The download result is handled on the main thread and then posted to the image
                // view. A failed download is ignored, so that picture stays blank.
                HttpManager.getInstance()
                        .download(info.thumb, file.absolutePath)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { path ->
                            image?.post {
                                loadThumbnail(File(path), image, size, d.data.size)
                            }
                        }, Consumer<Throwable> { })
            }
        }
    }

    override fun reportExposure() {
        holders.forEach { holder ->
            if (isHolderAttached(holder)) {
                val item = adapter.items[holder.adapterPosition]
                if (item is OneLinePictureModule) {
                    item.data.forEachIndexed { index, info ->
                        StatisticReporter.reportItemClick(info, index + 1, 0, 0, 0, "")
                    }
                }
            }
        }
    }

    /**
     * count is the number of pictures in the row and selects the placeholder size.
     */
    private fun loadThumbnail(file: File, image: ImageView, size: Pair<Int, Int>,count:Int){
        // A height of 0 is replaced by the file's own aspect ratio. For example, width 360 and a
        // 720x1440 image give 720. An unreadable width gives 0.
        if (size.second == 0) {
            val origin = ImageFileUtils.getImageSize(file.absolutePath)
            image.layoutParams = image.layoutParams.apply {
                height = if (origin[0] > 0) (size.first * origin[1]) / origin[0] else 0
            }
        }
        val placeholder = when{
            count >= 4 -> R.drawable.pic_default_small
            count >= 2 -> R.drawable.pic_default_middle
            // Reached only for a single picture. It compares the height from the module data, not
            // the one adjusted above, so a height of 0 falls through to the default background.
            size.second.toFloat() > 140f -> R.drawable.pic_default_big
            else -> R.drawable.living_default_bg
        }
        image.context?.let { ctx ->
            if (ctx is Activity && ctx.isDestroyed)
                return
            GlideUtils.getGlideRequests(ctx)
                    .load(file)
                    .placeholder(placeholder)
                    .into(image)
        }
    }
}
