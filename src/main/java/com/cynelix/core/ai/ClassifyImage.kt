/*
 * Pairs a bitmap with its sensor orientation as classification input.
 */
package com.cynelix.core.ai

import android.graphics.Bitmap

data class ClassifyImage(val bitmap: Bitmap, val sensorOrientation: Int)
