/*
 * Classifies a string with a TensorFlow Lite model whose model, label and vocabulary paths come
 * from ModelManager. start loads the interpreter, labels and character vocabulary; each failure
 * schedules a retry five seconds later. The third failure also asks ModelManager to refresh, and
 * once the count passes five the retries stop. recognize maps each character to a vocabulary id,
 * pads to 600 ids, runs the interpreter and returns one Recognition per label, highest score
 * first. stop closes the interpreter and clears the ModelManager enabled flag.
 */
package com.cynelix.core.ai

import android.content.Context
import com.yy.common.mLog.LogHelper
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Comparator
import java.util.PriorityQueue
import org.tensorflow.lite.Interpreter

/**
 * Classifies text with TF Lite Model.
 */
 class TextClassifier(context: Context, numThreads: Int,modelPath: String,labelPath: String,private val vocabPath:String):Classifier<String>(context,numThreads,modelPath,labelPath) {
     companion object {
         /**
          * Builds the classifier only; loading happens later in start.
          */
         fun create(context: Context, numThreads: Int): Classifier<String> {
             val modelPath: String = ModelManager.getInstance().getTfliteModelPath()
             val labelPath: String = ModelManager.getInstance().getLabelsPath()
             val vocabPath: String = ModelManager.getInstance().getVocabPath()
             val classifier = TextClassifier(
                 context,
                 numThreads,
                 modelPath,
                 labelPath,
                 vocabPath
             )

             return classifier
         }
     }

    /**
     * Maps each vocabulary line to its zero-based line number.
     */
    private var vocab: MutableMap<String, Int> = HashMap()
    private var interpreter: Interpreter? = null
    /**
     * Written by loadModel and read by recognize; volatile so a reader on another thread sees the
     * latest value.
     */
    @Volatile
    private var modelReady = false
    private var failCount = 0

    private fun loadModel(context: Context, modelPath:String, labelPath:String, vocabPath: String) {
        try {
            val tmpBuffer = ModelManager.loadModelBuffer(context, modelPath)
            // Closes any earlier interpreter so a reload does not keep two open.
            interpreter?.close()
            interpreter = Interpreter(tmpBuffer, Interpreter.Options().setNumThreads(1))

            val tmpLabels = ModelManager.loadLabels(context, labelPath)
            labels = tmpLabels

            loadVocab(vocabPath!!)
            // Set only after model, labels and vocabulary all load, so recognize returns an empty
            // list until then.
            modelReady = true
            ModelManager.getInstance().setEnabledFlag(true)
            LogHelper.logVerbose("TFLiteTextClassifier", "load model success")
        } catch (e: Exception) {
            LogHelper.logError("TFLiteTextClassifier", "load model error, retry later", e)
            modelReady = false
            failCount++
            if (failCount > 5) {
                failCount = 0
                return
            }
            if (failCount == 3) {
                LogHelper.logVerbose("TFLiteTextClassifier", "load model error 3 times, start force update")
                ModelManager.getInstance().refresh()
            }
            // Retries with the same paths; without a handler no retry happens.
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    loadModel(context, modelPath, labelPath, vocabPath)
                }
            }, 5000L)
        }
    }

    @Throws(IOException::class)
    private fun loadVocab(vocabPath:String) {
        val inputStream = FileInputStream(vocabPath)
        val reader = BufferedReader(InputStreamReader(inputStream))

        var index = 0
        reader.use {
            // Lines "<PAD>", "a", "b" give ids 0, 1, 2; a repeated line keeps the id of its last
            // occurrence.
            while (reader.ready()) {
                val key = reader.readLine()
                vocab?.put(key, index++)
            }
        }


    }

    override fun recognize(classifyObject: String):List<Recognition> {
        LogHelper.logVerbose("TFLiteTextClassifier", "model ready $modelReady closed $closed")
        val resultMap = ArrayList<com.cynelix.core.ai.Recognition>()
        if (!modelReady || closed) {
            return resultMap
        }
        val words = tokenize(classifyObject)

        // creates result holder array with same size as label list
        var outputArray = Array(1) { FloatArray(labels!!.size) { 0F } }
        val interpreter = this.interpreter ?: return resultMap
        interpreter.run(words, outputArray)


        val pq = PriorityQueue(
            5,
            TextScoreComparator
        )

        for (i in labels!!.indices) {
            pq.add(
                Recognition(
                    "" + i,
                    labels!![i],
                    outputArray[0][i],
                    null
                )
            )
        }

        // Drains the whole queue, so every label is returned in descending score order, not just
        // five.
        while (pq.isNotEmpty()) {
            resultMap.add(pq.poll())
        }
        return resultMap
    }

     override fun start(listener: OnClassifyListener?) {
         super.start(listener)
         // Throws if the base classifier was built with a null context or null paths.
         loadModel(context!!, modelPath!!, labelPath!!, vocabPath)
     }

     override fun stop() {
         super.stop()
         if(null != interpreter)
         {
             interpreter!!.close()
             interpreter = null
         }
         ModelManager.getInstance().setEnabledFlag(false)
         LogHelper.logVerbose("TFLiteTextClassifier", "classifier closed")
     }

    private fun tokenize(text: String): Array<IntArray> {
        val tmpList = IntArray(600)
        for (i in 0 until 600) {
            tmpList[i] = 0
        }
        var cnt = 0
        for (c in text.toCharArray()) {
            // Text longer than 600 characters is cut at 600.
            if (cnt >= 600) break
            // Characters missing from the vocabulary get the <PAD> id; a vocabulary without
            // "<PAD>" makes this throw. With 'h' as id 5, 'i' unknown and <PAD> as 0, "hi" gives
            // 5, 0.
            tmpList[cnt++] = if (vocab.containsKey(c.toString())) vocab[c.toString()]!! else vocab["<PAD>"]!!

        }

        // padding
        if (cnt < 600) {
            // The end index is exclusive: with 10 chars, positions 10 to 599 get the <PAD> id.
            Arrays.fill(tmpList, cnt, 600, vocab["<PAD>"]!!)

        }
        // Wrapped as a batch of one row.
        return arrayOf(tmpList)
    }

    private object TextScoreComparator : Comparator<Recognition> {

        /**
         * Reverses the natural order so higher confidence sorts first.
         */
        override fun compare(o1: Recognition, o2: Recognition): Int {
            return o2.confidence.compareTo(o1.confidence)
        }
    }

}
