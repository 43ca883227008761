/*
 * Holds one classifier result (id, title, confidence and an optional box) with value equality and
 * a readable string.
 */
package com.cynelix.core.ai

import android.annotation.SuppressLint
import android.graphics.RectF

/**
 * An immutable result returned by a Classifier describing what was recognized.
 */
class Recognition(
    private val id: String?,
    val title: String?,
    val confidence: Float,
    private var location: RectF?
) {

    /**
     * Joins only the non-null parts. For id "3", title "cat", confidence 0.873 and no location it
     * yields "[3] cat (87.3%)", and the final trim drops the trailing space.
     */
    override fun toString(): String {
        var resultString = ""
        if (id != null) {
            resultString += "[" + id + "] "
        }
        if (title != null) {
            resultString += "$title "
        }

        // Format confidence to one decimal place
        @SuppressLint("DefaultLocale")
        val confidencePercentage = String.format("(%.1f%%) ", confidence * 100.0f)

        resultString += confidencePercentage

        if (location != null) {
            resultString += "$location "
        }
        return resultString.trim { it <= ' ' }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Confidence is compared with Float.compareTo, so NaN equals NaN while 0.0 and -0.0
        // differ, which matches Float.hashCode below.
        return if (other is Recognition) {
            (id == other.id && title == other.title)
                && confidence.compareTo(other.confidence) == 0
                && location == other.location
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // A null id, title or location hashes to 0 through Kotlin's nullable hashCode.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + confidence.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }
}
