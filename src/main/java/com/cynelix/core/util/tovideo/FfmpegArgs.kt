/*
 * Builds the pieces of ffmpeg command lines as plain strings: input headers, input and output
 * options, a duration and video filters. FfmpegCmdBuilder joins these pieces with spaces, and
 * joins the filters with commas into one -vf or -filter_complex chain.
 */
package com.cynelix.core.util.tovideo

object FfmpegArgs {

    /**
     * 输入静态图片帧率头部信息
     */
    fun imageHeader(): String{
        return "ffmpeg -threads 8 -y -r 24"
    }

    /**
     * 输入静态图片帧率头部信息
     */
    fun loopImageHeader(): String{
        // Unlike imageHeader, -loop 1 keeps feeding the single input image, so the -t option
        // decides the output length.
        return "ffmpeg -threads 8 -loop 1 -y -r 24"
    }

    /**
     * 过渡淡入淡出
     */
    fun fadeFilter(): String{
        // Fades in from frame 0 over 48 frames, which is two seconds at the 24 fps set by the
        // headers.
        return "fade=in:0:48"
    }

    /**
     * 输入参数
     */
    fun inputOption(inFilePath: String): String{
        return "-i $inFilePath"
    }

    /**
     * 输出参数
     */
    fun outputOption(outPutFilePath: String): String{
        return "-c:v libx264 -pix_fmt yuv420p $outPutFilePath"
    }

    /**
     * 时长
     */
    fun durationOption(duration: Float): String{
        return "-t $duration"
    }

    /**
     * Turns the image upright by its EXIF rotation (clockwise degrees), ahead of the next filter.
     */
    fun rotateFilter(rotation: Int): String{
        // Each non-empty result ends with a comma so the next filter can be appended directly; any
        // other rotation, including 0, gives an empty string.
        return when(rotation){
            90 -> "transpose=1,"
            180 -> "hflip,vflip,"
            270 -> "transpose=2,"
            else -> ""
        }
    }

    /**
     * 比例裁剪
     */
    fun cropFilter(width: Int, height: Int): String{
        return "crop=$width:$height"
    }

    /**
     * 缩放
     */
    fun scaleFilter(width: Int, height: Int): String{
        return "scale=$width:$height"
    }

    /**
     * 缩放+平移
     */
    fun zoomPanFilter(width: Int, height: Int): String{
        return "zoompan=z=zoom+0.001:s=${width}x${height}"
    }

    /**
     * 平移
     */
    fun panFilter(width: Int, height: Int, direction: FfmpegCmdBuilder.Translatetion): String{
        // Only one axis moves per direction; the fixed 1.3 zoom below leaves room around the
        // visible area for that movement.
        val s = when(direction){
            FfmpegCmdBuilder.Translatetion.DIRECTION_LEFT -> "y=ih*0.15:x='if(eq(x,0),150,x-2)'"
            FfmpegCmdBuilder.Translatetion.DIRECTION_RIGHT -> "y=ih*0.15:x='x+2'"
            FfmpegCmdBuilder.Translatetion.DIRECTION_UP -> "y='if(eq(y,0),150,y-2)'"
            FfmpegCmdBuilder.Translatetion.DIRECTION_DOWN -> "y='y+2'"
        }
        return "zoompan=z=1.3:$s:s=${width}x${height}"
    }
}
