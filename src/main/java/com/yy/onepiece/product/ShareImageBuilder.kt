/*
 * Builds one tall PNG from a text header and a list of image files, and returns the saved path.
 * createShareImage must call measurePics first, because it fills picHeights, which getTotalHeight
 * and getPicOffset read to size the canvas and place each picture. Each picture is scaled to cover
 * a slot of fixed width and 3:4 or 4:3 height, then cropped around its centre. A divider image
 * follows every picture except the last.
 */
package com.yy.onepiece.product

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.text.Layout
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import java.io.File

class ShareImageBuilder {

    /**
     * Holds one height per path, in pics order, and 0 for a file that fails to decode. measurePics
     * appends to it.
     */
    private val picHeights = arrayListOf<Int>()

    fun createShareImage(context: Context, title: String, content: String, pics: List<String>): String {
        val basicConfig = BasicConfig.getInstance()
        val imageDir = basicConfig.getImageDir()
        // The timestamp in the name keeps each call's output separate.
        val path = imageDir.absolutePath + File.separator + "resaleshare" + File.separator +
                "wechatshare_" + System.currentTimeMillis() + ".png"

        measurePics(pics)
        val contentBitmap = buildContentBitmap(context, title, content)
        val composeBitmap = composeBitmap(contentBitmap, pics)

        CommonFileUtils.saveBitmap(composeBitmap, path)
        return path
    }

    /**
     * The content argument arrives as price. StaticLayout measures the wrapped text at the given
     * width, so the price TextView gets an exact width, height and line count before the view is
     * measured.
     */
    private fun buildContentBitmap(context: Context, name: String, price: String): Bitmap {
        val view = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_wetchat_bitmap_builder, null, false)
        view.isDrawingCacheEnabled = true
        val tvName = view.findViewById<TextView>(R.id.title)
        val tvPrice = view.findViewById<TextView>(R.id.price)
        tvName.text = name
        val width = ScreenUtils.getScreenWidth(context) - SizeUtils.dpToPx(140f)
        val sl = StaticLayout(
                price, tvPrice.paint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true)
        tvPrice.width = width
        tvPrice.height = sl.height
        tvPrice.setLines(sl.lineCount)
        tvPrice.text = price
        // 整个View的大小 参数是左上角 和右下角的坐标
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The view is laid out at full screen width so the header matches the width of the
        // composed bitmap.
        view.layout(0, 0, ScreenUtils.getScreenWidth(context), view.getMeasuredHeight())
        return view.drawToBitmap(Bitmap.Config.RGB_565)
    }

    private fun measurePics(pics: List<String>) {
        // Screen 1080 with 46dp = 138 px gives 942. Landscape gets 942 * 3 / 4 = 706; portrait or
        // square gets 942 * 4 / 3 = 1256.
        val width = ScreenUtils.getScreenWidth(AppUtils.getContext()) - SizeUtils.dpToPx(46f)
        for (path in pics) {
            var targetHeight: Int = 0
            val decodeFile = BitmapFactory.decodeFile(path)
            decodeFile?.let {
                if (it.height < it.width) {
                    targetHeight = width * 3 / 4
                } else {
                    targetHeight = width * 4 / 3
                }
            }
            picHeights.add(targetHeight)
        }
    }

    private fun composeBitmap(bitmap: Bitmap, pics: List<String>): Bitmap {
        // The height is the header plus (height + 102) for every entry, including entries of 0.
        val newBitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(AppUtils.getContext()), bitmap.getHeight() + getTotalHeight(), Bitmap.Config.RGB_565)
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.parseColor("#FFFFFFFF"))
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        drawPics(bitmap.height, pics, canvas)
        return newBitmap
    }

    private fun drawPics(top: Int, pics: List<String>, canvas: Canvas) {
        val width = ScreenUtils.getScreenWidth(AppUtils.getContext()) - SizeUtils.dpToPx(46f)
        val resources = AppUtils.getContext().resources
        val decodeResource = BitmapFactory.decodeResource(resources, R.drawable.ic_wechat_bitmap_divider)
        val left = (ScreenUtils.getScreenWidth(AppUtils.getContext()) - decodeResource.width) / 2
        for (path in pics) {
            // The index comes from indexOf, so a repeated path resolves to the slot of its first
            // occurrence.
            val localIndex = pics.indexOf(path)
            // A failed decode draws nothing, but getPicOffset still reserves its 102 px gap.
            if (picHeights[localIndex] <= 0) {
                continue
            }
            val scaleAndCrop = scaleAndCrop(BitmapFactory.decodeFile(path), width.toDouble(), picHeights[pics.indexOf(path)].toDouble())
            // The 23dp left margin is half of the 46dp taken from the width, which centres the
            // picture.
            canvas.drawBitmap(scaleAndCrop, SizeUtils.dpToPx(23f) * 1.0f, (top + getPicOffset(localIndex)) * 1.0f, null)
            if (localIndex != pics.size - 1) {
                // The divider sits 50 px below the picture's bottom, inside the 102 px gap.
                canvas.drawBitmap(decodeResource, left * 1.0f, (top + getPicOffset(localIndex)) * 1.0f + picHeights[pics.indexOf(path)] + 50, null)
            }
        }
    }

    /**
     * Sums earlier slots: heights [706, 1256] at index 1 give 706 + 102 = 808.
     */
    private fun getPicOffset(index: Int): Int {
        var total = 0
        var i = index - 1
        while (i >= 0) {
            total += picHeights[i] + 34 * 3
            i--
        }
        return total
    }

    private fun getTotalHeight(): Int {
        var total = 0
        for (height in picHeights) {
            total += height + 34 * 3
        }
        return total
    }

    /**
     * 缩放 从中间截取图片
     */
    fun scaleAndCrop(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        // 获取这个图片的宽和高
        var bitmap = bgimage
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // 创建操作图片用的matrix对象
        val matrix = Matrix()// 缩放图片动作
        var scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // Both axes use the larger factor, so the scaled image covers the target. For 2000x1000
        // into 942x706, the factors are 0.471 and 0.706, giving 1412x706, which is cropped from x
        // = 235.
        if (scaleWidth < scaleHeight) {
            scaleWidth = scaleHeight
        }
        matrix.postScale(scaleWidth, scaleWidth)
        // 创建新的图片
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width.toInt(), height.toInt(),
                matrix, false)
        // The source is recycled, so callers must not use bgimage after this call.
        if (bitmap !== bgimage) bgimage.recycle()

        //开始裁剪
        return Bitmap.createBitmap(bitmap, (bitmap.width - newWidth.toInt()) / 2,
                (bitmap.height - newHeight.toInt()) / 2, newWidth.toInt(), newHeight.toInt(),
                null, false)
                .also {
                    if (it !== bitmap) bitmap.recycle()
                }
    }
}
