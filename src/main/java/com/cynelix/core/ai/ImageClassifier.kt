/*
 * Classifies video frames with a TensorFlow Lite model. After start, a repeating task takes a
 * screenshot from the media watch core, converts it to ARGB_8888 and passes it to recognize.
 * recognize loads the bitmap into the shared input tensor and crops it to a square. It then
 * resizes, rotates and normalizes it, runs the interpreter into the output buffer, pairs the
 * scores with labels and returns up to five results by descending confidence. Each result list
 * goes to the listener, and stop closes the interpreter and drops the model buffer.
 */
package com.cynelix.core.ai

import android.graphics.Bitmap
import android.os.SystemClock
import android.os.Trace
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.yy.common.mLog.LogHelper
import java.nio.Buffer
import java.nio.MappedByteBuffer
import java.util.Comparator
import java.util.PriorityQueue
import kotlin.math.min
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.TensorOperator
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.image.ops.Rot90Op
import org.tensorflow.lite.support.label.TensorLabel
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * Image classification
 */
class ImageClassifier protected constructor() : Classifier<ClassifyImage>(null, 0, null, null) {

    companion object{

    }

    private var modelBuffer: MappedByteBuffer? = null

    /** TFLite interpreter instance  */
    private var interpreter: Interpreter? = null

    /** Input image tensor fed to the interpreter.  */
    private var inputImage: TensorImage? = null

    /** Buffer receiving the model output.  */
    private var outputBuffer: TensorBuffer? = null

    /** Post-processor applied to the output buffer.  */
    private var outputProcessor: TensorProcessor? = null

    /**
     * Requires interpreter, inputImage, outputBuffer, outputProcessor and labels to be non-null;
     * each is dereferenced with !!, so a null one throws NullPointerException.
     */
    override fun recognize(classifyObject: ClassifyImage):List<com.cynelix.core.ai.Recognition> {
        Trace.beginSection("recognize")
        // Pre-processing: resize the input image to match the model input shape.
        var startTimeForLoadImage = SystemClock.uptimeMillis()
        inputImage = preprocessImage(classifyObject.bitmap,classifyObject.sensorOrientation)
        startTimeForLoadImage = SystemClock.uptimeMillis()
        val startTimeForReference = SystemClock.uptimeMillis()
        // Rewinding sets the output position to zero so every run writes from the start of the
        // buffer; calling rewind through Buffer uses the base-class method available on all
        // runtimes.
        interpreter!!.run(inputImage!!.buffer, (outputBuffer!!.buffer as Buffer).rewind())
        val endTimeForReference = SystemClock.uptimeMillis()
        // TensorLabel pairs each label with the processed score at the same index.
        val result = TensorLabel(labels!!, outputProcessor!!.process(outputBuffer))
        val resultMaxClass = selectTopResults(result.mapWithFloatValue)


        Trace.endSection()

        // Return the result
        return resultMaxClass;
    }

    /** Select top results from the output map.  */
    private fun selectTopResults(result: Map<String, Float>): List<Recognition> {
        // The comparator puts the highest confidence at the head; 5 is only the initial capacity,
        // and every entry is added. For scores a=0.1, b=0.7, c=0.2, polling yields b, c, a.
        val returnedResults = PriorityQueue<Recognition>(
            5, ImageScoreComparator
        )

        // Add all results to priority queue.
        for ((key, value) in result) {
            returnedResults.add(Recognition(key,key,value,null))
        }

        val recognitions = ArrayList<Recognition>()
        // With fewer than five labels, all of them are returned; for example, three labels give
        // three results.
        val recognitionsSize = min(returnedResults.size, 5)
        for (i in 0 until recognitionsSize) {
            recognitions.add(returnedResults.poll())
        }
        return recognitions
    }

    override fun start(listener: OnClassifyListener?) {
        super.start(listener)
        // The first screenshot is taken one second after start; if handler is null, nothing is
        // scheduled.
        handler?.postDelayed(ScreenshotTask(),1000)
    }

    override fun stop() {
        super.stop()
        if(null != interpreter)
        {
            interpreter!!.close()
            interpreter = null
        }
        if(null != modelBuffer)
        {
            modelBuffer = null
        }
    }

    /** Normalizes pixel values with a mean and stddev of 127.5.  */
    private fun createNormalizeOp(): TensorOperator {
        // Computes (x - 127.5) / 127.5, mapping pixel 0 to -1 and 255 to 1.
        return NormalizeOp(127.5f, 127.5f)
    }

    /** Loads the bitmap into the input image, then crops, resizes, rotates and normalizes it.  */
    private fun preprocessImage(bitmap: Bitmap,sensorOrientation: Int): TensorImage {

        inputImage!!.load(bitmap)

        // The crop side is the shorter edge, so a 1280x720 frame becomes a 720x720 square before
        // it is resized to the model input size.
        val size = Math.min(bitmap.width, bitmap.height)
        val cropSize = size
        // 270 degrees gives 3 counter-clockwise quarter turns; ScreenshotTask passes 0, so its
        // frames are not rotated.
        val numRotation = sensorOrientation / 90

        val processor = ImageProcessor.Builder()
            .add(ResizeWithCropOrPadOp(cropSize, cropSize))
            .add(ResizeOp(inputWidth, inputHeight, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            // Rotation counter-clockwise in 90 degree increments
            .add(Rot90Op(numRotation))

            .add(createNormalizeOp())
            .build()
        return processor.process( inputImage)
    }

    inner class ScreenshotTask:Runnable{
        override fun run() {

            val screenshotStartTime = SystemClock.uptimeMillis()
            try {
                MediaWatchVideoCoreHolder.core.getVideoScreenshot {
                    var bmap = it
                    if (bmap != null) {
                        // TensorImage.load accepts only ARGB_8888 bitmaps, so other configs are
                        // copied first.
                        if(bmap.config != Bitmap.Config.ARGB_8888)
                        {
                            bmap = bmap.copy(Bitmap.Config.ARGB_8888,false)
                        }
                        val list = recognize(ClassifyImage(bmap!!, 0))
                        listener?.onResult(list)
                    }
                }
            } catch (e: Exception) {
                LogHelper.logError("WatchLiveVideoPresenter", e)
            }
            // The next task is posted after every run, whether or not the screenshot worked, so
            // frames are sampled about every three seconds while a handler exists.
            handler?.postDelayed(ScreenshotTask(), 3000)
        }
    }

    private object ImageScoreComparator : Comparator<Recognition> {
        override fun compare(o1: Recognition, o2: Recognition): Int {
            return o2.confidence.compareTo(o1.confidence)
        }
    }
}
