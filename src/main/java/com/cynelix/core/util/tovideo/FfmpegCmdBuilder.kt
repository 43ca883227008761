/*
 * Turns one image into an ffmpeg command that renders a short clip with a scale, zoom, pan or
 * blurred-background effect. Construction reads the image bounds and EXIF rotation once. It stores
 * the rotation and a crop size matching the target aspect ratio. For images whose upright
 * width/height is at least 0.75, it also stores an overlay size. The build methods only read these
 * fields plus the Builder. buildCommand picks an effect at random, so repeated calls can return
 * different commands.
 */
package com.cynelix.core.util.tovideo

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.yy.common.image.compress.ImageFileUtils
import com.yy.common.mLog.LogHelper
import kotlin.random.Random

/**
 * 图片视频混剪ffmpeg cmd
 */
class FfmpegCmdBuilder(mBuilder: Builder){

    /**
     * Passed to FfmpegArgs.panFilter, where each value selects a different zoompan x or y
     * expression.
     */
    enum class Translatetion{
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP,
        DIRECTION_DOWN
    }

    /**
     * Crop size in the upright image whose aspect ratio equals the target width:height; it stays 0
     * when no positive target size was given or the bounds could not be read.
     */
    private var cropWidth = 0
    private var cropHeight = 0
    /**
     * Set when the upright image's width/height is at least 0.75; buildCommand then always chooses
     * a blurred-background variant.
     */
    private var scaleByWidth = false
    /**
     * Size of the sharp foreground layer in the blur variants: the target width, with a height
     * that keeps the image's aspect ratio.
     */
    private var scalageWidth = 0
    private var scalageHeight = 0
    /**
     * EXIF rotation in degrees, passed to rotateFilter before every crop and scale.
     */
    private var orientation = 0
    private val tag = "FfmpegCmdBuilder"
    private val builder: Builder
    /**
     * Cleared when the decoded MIME type contains webp; the build methods do not read it, so it is
     * only reported through isImageSupported.
     */
    private var imageSupported = true

    /**
     * The field must be assigned before decodeImageBounds runs, because that method reads the
     * Builder's size and may write it.
     */
    init {
        this.builder = mBuilder
        decodeImageBounds()
    }

    fun isImageSupported() = imageSupported

    /**
     * 图片缩放合成视频
     */
    fun buildScaleCommand(): String{
        // This local StringBuilder shadows the Builder field, so the field is reached through
        // this.builder.
        val builder = StringBuilder()
        // With rotation 90, crop 1080x1920, target 720x1280 and duration 3 this yields "-vf
        // transpose=1,crop=1080:1920,fade=in:0:48,scale=720:1280 -t 3.0": rotate, crop to the
        // target aspect, fade, then scale to the exact size.
        builder.append(FfmpegArgs.loopImageHeader())
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append("-vf ")
            .append(FfmpegArgs.rotateFilter(orientation)).append(FfmpegArgs.cropFilter(cropWidth, cropHeight))
            .append(",")
            .append(FfmpegArgs.fadeFilter())
            .append(",")
            .append(FfmpegArgs.scaleFilter(this.builder.getWidth(), this.builder.getHeight()))
            .append(" ")
            .append(FfmpegArgs.durationOption(this.builder.getDuration())+" ")
            .append(FfmpegArgs.outputOption(this.builder.getOutputPath()))
        return builder.toString()
    }

    /**
     * 图片缩放+平移合成视频
     */
    fun buildZoomPanCommand(): String{
        val builder = StringBuilder()
        // This variant uses the non-looping header and no scale filter, because zoompan's s=
        // option sets the output size.
        builder.append(FfmpegArgs.imageHeader())
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append("-vf ")
            .append(FfmpegArgs.rotateFilter(orientation)).append(FfmpegArgs.cropFilter(cropWidth, cropHeight))
            .append(",")
            .append(FfmpegArgs.zoomPanFilter(this.builder.getWidth(), this.builder.getHeight()))
            .append(" ")
            .append(FfmpegArgs.durationOption(this.builder.getDuration())+" ")
            .append(FfmpegArgs.outputOption(this.builder.getOutputPath()))
        return builder.toString()
    }

    /**
     * 图片平移合成视频,四合一:上、下、左、右
     */
    fun buildPanCommand(direction: Translatetion): String{
        val builder = StringBuilder()
        // Same chain as the zoom-pan command, but with a fixed 1.3 zoom and a moving x or y chosen
        // by direction.
        builder.append(FfmpegArgs.imageHeader())
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append("-vf ")
            .append(FfmpegArgs.rotateFilter(orientation)).append(FfmpegArgs.cropFilter(cropWidth, cropHeight))
            .append(",")
            .append(FfmpegArgs.panFilter(this.builder.getWidth(), this.builder.getHeight(), direction))
            .append(" ")
            .append(FfmpegArgs.durationOption(this.builder.getDuration())+" ")
            .append(FfmpegArgs.outputOption(this.builder.getOutputPath()))
        return builder.toString()
    }

    /**
     * 图片模糊+缩放合成视频
     */
    fun buildBlurCommand(): String{
        // nextInt(3) returns 0, 1 or 2, so each blurred variant has an equal chance.
        val n = Random.nextInt(3)
        return when(n){
            0 -> buildBlurFadeCommand()
            1 -> buildBlurZoomCommand()
            2 -> buildBlurPanCommand()
            else -> buildBlurPanCommand()
        }
    }

    /**
     * 图片模糊背景+渐变合成视频
     */
    private fun buildBlurFadeCommand(): String{
        val builder = StringBuilder()
        // The same image is given twice. Input 1 is rotated and scaled to scalageWidth x
        // scalageHeight as the sharp layer img1. Input 0 is cropped, blurred and scaled to fill
        // the frame as img2. overlay=0:H/2-h/2 centres img1 vertically at the left edge. Example:
        // a 720x1280 frame with a 720x540 img1 puts img1 at y=370.
        builder.append(FfmpegArgs.loopImageHeader())
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append("-filter_complex ")
            .append("[1:v]").append(FfmpegArgs.rotateFilter(orientation)).append("scale=$scalageWidth:$scalageHeight[img1]")
            .append(";[0:v]")
            .append(FfmpegArgs.rotateFilter(orientation)).append(FfmpegArgs.cropFilter(cropWidth, cropHeight))
            .append(",boxblur=30")
            .append(",")
            .append(FfmpegArgs.scaleFilter(this.builder.getWidth(), this.builder.getHeight()))
            .append("[img2]")
            .append(";[img2][img1]overlay=0:H/2-h/2[img3]")
            .append(";[img3]").append(FfmpegArgs.fadeFilter())
            .append(" ")
            .append(FfmpegArgs.durationOption(this.builder.getDuration())+" ")
            .append(FfmpegArgs.outputOption(this.builder.getOutputPath()))
        return builder.toString()
    }

    /**
     * 图片模糊背景+缩放合成视频
     */
    private fun buildBlurZoomCommand(): String{
        val builder = StringBuilder()
        // Same two-layer graph as buildBlurFadeCommand, but with zoompan applied to img3 instead
        // of the fade, so the non-looping header is used.
        builder.append(FfmpegArgs.imageHeader())
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append("-filter_complex ")
            .append("[1:v]").append(FfmpegArgs.rotateFilter(orientation)).append("scale=$scalageWidth:$scalageHeight[img1]")
            .append(";[0:v]")
            .append(FfmpegArgs.rotateFilter(orientation)).append(FfmpegArgs.cropFilter(cropWidth, cropHeight))
            .append(",boxblur=30")
            .append(",")
            .append(FfmpegArgs.scaleFilter(this.builder.getWidth(), this.builder.getHeight()))
            .append("[img2]")
            .append(";[img2][img1]overlay=0:H/2-h/2[img3]")
            .append(";[img3]").append(FfmpegArgs.zoomPanFilter(this.builder.getWidth(), this.builder.getHeight()))
            .append(" ")
            .append(FfmpegArgs.durationOption(this.builder.getDuration())+" ")
            .append(FfmpegArgs.outputOption(this.builder.getOutputPath()))
        return builder.toString()
    }

    /**
     * 图片模糊背景+平移合成视频
     */
    private fun buildBlurPanCommand(): String{
        val builder = StringBuilder()
        builder.append(FfmpegArgs.imageHeader())
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append(FfmpegArgs.inputOption(this.builder.getInputPath()))
            .append(" ")
            .append("-filter_complex ")
            .append("[1:v]").append(FfmpegArgs.rotateFilter(orientation)).append("scale=$scalageWidth:$scalageHeight[img1]")
            .append(";[0:v]")
            .append(FfmpegArgs.rotateFilter(orientation)).append(FfmpegArgs.cropFilter(cropWidth, cropHeight))
            .append(",boxblur=30")
            .append(",")
            .append(FfmpegArgs.scaleFilter(this.builder.getWidth(), this.builder.getHeight()))
            .append("[img2]")
            .append(";[img2][img1]overlay=0:H/2-h/2[img3]")

        // nextInt(4) yields 0 to 3 and each value has a branch, so a pan filter on img3 is always
        // appended before the duration.
        val n = Random.nextInt(4)
        when(n){
            0 -> builder.append(";[img3]").append(FfmpegArgs.panFilter(this.builder.getWidth(), this.builder.getHeight(), Translatetion.DIRECTION_LEFT))
            1 -> builder.append(";[img3]").append(FfmpegArgs.panFilter(this.builder.getWidth(), this.builder.getHeight(), Translatetion.DIRECTION_RIGHT))
            2 -> builder.append(";[img3]").append(FfmpegArgs.panFilter(this.builder.getWidth(), this.builder.getHeight(), Translatetion.DIRECTION_DOWN))
            3 -> builder.append(";[img3]").append(FfmpegArgs.panFilter(this.builder.getWidth(), this.builder.getHeight(), Translatetion.DIRECTION_UP))
        }
        builder.append(" ")
            .append(FfmpegArgs.durationOption(this.builder.getDuration())+" ")
            .append(FfmpegArgs.outputOption(this.builder.getOutputPath()))
        return builder.toString()
    }

    /**
     * Returns early on an empty path, leaving every size and the orientation at 0.
     */
    private fun decodeImageBounds(){
        if(TextUtils.isEmpty(builder.getInputPath()))    return

        val opt = BitmapFactory.Options()
        // Only the header is read, so outWidth, outHeight and outMimeType are filled without
        // allocating pixels. If decoding fails the width is -1, and the size branch below is
        // skipped.
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(builder.getInputPath(), opt)

        LogHelper.logVerbose(tag, "outMimeType:"+opt.outMimeType)
        if (opt.outMimeType != null && opt.outMimeType.contains("webp")) {
            imageSupported = false
        }

        //旋转角度
        orientation = ImageFileUtils.getExifRotation(builder.getInputPath())
        // For 90 or 270 degrees the raw sides are swapped, so later ratios use the upright image
        // that rotateFilter produces; for example, a raw 4000x3000 image with rotation 90 becomes
        // 3000x4000.
        if (orientation == 90 || orientation == 270) {
            val w = opt.outWidth
            opt.outWidth = opt.outHeight
            opt.outHeight = w
        }

        if(opt.outWidth>0 && opt.outHeight>0){
            if(builder.getWidth()>0 && builder.getHeight()>0){
                // Example: an upright 3000x4000 image gives exactly 0.75, so with a 720-wide
                // target scalageHeight is 4000/3000*720 = 960. An upright 3000x4500 image gives
                // 0.67, so scaleByWidth stays false.
                if(opt.outWidth*1.0f/(opt.outHeight*1.0f)>=0.75){
                    scaleByWidth = true
                    scalageWidth = builder.getWidth()
                    scalageHeight = (opt.outHeight*1.0f/opt.outWidth*builder.getWidth()).toInt()
                }
                computeCropSize(opt)
            }else{
                // With no positive target size the output keeps the image's upright size, and the
                // crop fields stay 0.
                builder.setWidth(opt.outWidth)
                builder.setHeight(opt.outHeight)
            }
        }
    }

    /**
     * Keeps the largest region with the target aspect ratio: if the image is relatively wider, it
     * keeps the full height and cuts the width; otherwise it keeps the full width. Example: image
     * 4000x3000, target 720x1280: 1.33 > 0.5625, so cropHeight is 3000 and cropWidth is
     * 0.5625*3000 = 1687.
     */
    private fun computeCropSize(opt: BitmapFactory.Options){
        if(opt.outWidth*1.0f/opt.outHeight>builder.getWidth()*1.0f/builder.getHeight()){
            cropHeight = opt.outHeight
            cropWidth = (builder.getWidth()*1.0f/builder.getHeight()*opt.outHeight).toInt()
        }else{
            cropHeight = (builder.getHeight()*1.0f/builder.getWidth()*opt.outWidth).toInt()
            cropWidth = opt.outWidth
        }
    }

    fun buildCommand(): String{
        // Other images pick scale, zoom-pan or pan with equal chance, and each pan direction then
        // has a one-in-twelve chance overall.
        if(scaleByWidth)    return buildBlurCommand()
        val i = Random.nextInt(3)
        return when(i){
            0 -> buildScaleCommand()
            1 -> buildZoomPanCommand()
            2 -> {
                val j = Random.nextInt(4)
                when(j){
                    0 -> buildPanCommand(Translatetion.DIRECTION_DOWN)
                    1 -> buildPanCommand(Translatetion.DIRECTION_LEFT)
                    2 -> buildPanCommand(Translatetion.DIRECTION_RIGHT)
                    3 -> buildPanCommand(Translatetion.DIRECTION_UP)
                    else -> buildPanCommand(Translatetion.DIRECTION_DOWN)
                }
            }
            else -> buildZoomPanCommand()
        }
    }

    /**
     * FfmpegCmdBuilder keeps a reference to this object and the build methods call its getters
     * each time, so later setter calls change the commands. decodeImageBounds may also overwrite
     * width and height.
     */
    class Builder{
        private var inputPath = ""
        private var outputPath = ""
        /**
         * Clip length in seconds, written after -t.
         */
        private var duration = 1.0f
        private var width = 0
        private var height = 0

        fun getInputPath() = inputPath
        fun getOutputPath() = outputPath
        fun getDuration() = duration
        fun getWidth() = width
        fun getHeight() = height

        fun setInputPath(path: String) : Builder{
            inputPath = path
            return this
        }

        fun setOutputPath(path: String) : Builder{
            outputPath = path
            return this
        }

        fun setDuration(duration: Float) : Builder{
            this.duration = duration
            return this
        }

        fun setWidth(width: Int) : Builder{
            this.width = width
            return this
        }

        fun setHeight(height: Int) : Builder{
            this.height = height
            return this
        }

        fun build(): FfmpegCmdBuilder{
            return FfmpegCmdBuilder(this)
        }
    }

    companion object{

        /**
         * 视频连接
         */
        @JvmStatic
        fun buildConcatCommand(inputFilePath: String, outputPath: String): String{
            // -f concat reads a text list of files to join, and -c copy joins them without
            // re-encoding.
            return "ffmpeg -threads 8 -y -f concat -i $inputFilePath -c copy $outputPath"
        }

        /**
         * 视频加背景音乐
         */
        @JvmStatic
        fun buildAddMusicCommand(inputFilePath: String, musicFilePath: String, duration: Long, outputPath: String): String{
            // -t cuts the output to duration seconds; no codec or stream-mapping options are
            // given, so ffmpeg's defaults apply.
            return "ffmpeg -threads 8 -y -i $inputFilePath -i $musicFilePath -t $duration $outputPath"
        }
    }
}
