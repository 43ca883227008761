// Stand-in for anko's common helpers: bundleOf builds a Bundle, find looks a view up by id.
package org.jetbrains.anko

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable

inline fun <reified T : View> View.find(id: Int): T = findViewById(id) as T

fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle value for $key: ${value.javaClass.name}")
        }
    }
    return bundle
}
