/*
 * Trims the typed amount in place while passing the text-change event through, so a stream filter
 * also works as an editor.
 */
package com.yy.onepiece.union

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Predicate

/**
 * Cuts the input down to at most two decimal places.
 */
object DecimalTrimPredicate : Predicate<Any> {
    override fun test(textViewAfterTextChangeEvent: Any): Boolean {
        return trimExcessDecimals(textViewAfterTextChangeEvent as TextViewAfterTextChangeEvent)
    }

    fun trimExcessDecimals(textViewAfterTextChangeEvent: TextViewAfterTextChangeEvent): Boolean {
        val editable = textViewAfterTextChangeEvent.editable ?: return false
        val keepDecimals = 2
        val decimalPointIndex = editable.toString().indexOf(".")
        // An index of 0 (leading point) is skipped; for "12.3456" the point is at 2, 2 < 7-3, so
        // characters 5..7 go, leaving "12.34".
        if (decimalPointIndex > 0) {
            if (decimalPointIndex < editable.length - keepDecimals - 1) {
                editable.delete(decimalPointIndex + keepDecimals + 1, editable.length)
            }
        }

        // Returns false only when the editable is null.
        return true
    }
}
