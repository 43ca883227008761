/*
 * Contract for loading a model with labels, recognizing bitmaps and closing.
 */
package com.cynelix.core.ai

import android.graphics.Bitmap

interface IClassifier {

    fun loadModel(modelPath: String, labelPath: List<String>)

    fun recognizeImage(image: Bitmap): List<Recognition?>

    fun close()

}
